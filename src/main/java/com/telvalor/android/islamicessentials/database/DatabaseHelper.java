/*
 * Copies the pipe-separated question file from the assets into an SQLite table the first time
 * createDatabase runs, then serves random questions by difficulty. Callers run createDatabase,
 * then openDatabase, then getQuestions any number of times, and close at the end. getQuestions
 * reads through the read-only handle that openDatabase stores in the database field, so
 * openDatabase must come first.
 */
package com.telvalor.android.islamicessentials.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.telvalor.android.islamicessentials.quiz.Question;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's SQLite question database, built once from the data file in the assets. Each line of
 * that file is difficulty|question|option 1|option 2|option 3|option 4|answer.
 */
public class DatabaseHelper {
	private static final String DATABASE_NAME = "questions.db";
	private static final String DATA_FILE = "questions.txt";

	private final Context context;
	private SQLiteDatabase database;

	public DatabaseHelper(Context context) {
		this.context = context;
	}

	/**
	 * Builds the database from the data file unless it is there already.
	 */
	public void createDatabase() throws IOException {
		// An existing database file ends the call at once, so edits to the asset file take effect
		// only when that file is not there.
		File file = context.getDatabasePath(DATABASE_NAME);
		if (file.exists()) {
			return;
		}
		// The whole asset is read before the database file is made, so a read failure leaves no
		// file behind.
		List rows = new ArrayList();
		BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(DATA_FILE), "UTF-8"));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				// split takes a regular expression, so the pipe is escaped. Fields map to columns
				// by position, and any field past the seventh is ignored.
				rows.add(line.split("\\|"));
			}
		} finally {
			reader.close();
		}

		file.getParentFile().mkdirs();
		SQLiteDatabase created = SQLiteDatabase.openOrCreateDatabase(file, null);
		// All inserts commit together: unless setTransactionSuccessful is reached, endTransaction
		// rolls back the table and its rows.
		created.beginTransaction();
		try {
			created.execSQL("CREATE TABLE QUESTIONS (ID INTEGER PRIMARY KEY, DIFFICULTY INTEGER, QUESTION TEXT, "
					+ "OPTION1 TEXT, OPTION2 TEXT, OPTION3 TEXT, OPTION4 TEXT, ANSWER TEXT)");
			String[] columns = { "DIFFICULTY", "QUESTION", "OPTION1", "OPTION2", "OPTION3", "OPTION4", "ANSWER" };
			for (Object row : rows) {
				String[] fields = (String[]) row;
				ContentValues values = new ContentValues();
				for (int i = 0; i < columns.length; i++) {
					values.put(columns[i], fields[i].trim());
				}
				created.insertOrThrow("QUESTIONS", null, values);
			}
			created.setTransactionSuccessful();
		} finally {
			created.endTransaction();
			created.close();
		}
	}

	public void openDatabase() throws SQLException {
		database = SQLiteDatabase.openDatabase(context.getDatabasePath(DATABASE_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
	}

	/**
	 * Up to numRounds questions of the given difficulty, in random order.
	 */
	public List getQuestions(int difficulty, int numRounds) {
		List questions = new ArrayList();
		// ORDER BY RANDOM() shuffles the matching rows and LIMIT keeps at most numRounds of them;
		// fewer matching rows give a shorter list, and none give an empty one.
		Cursor cursor = database.rawQuery("SELECT QUESTION, OPTION1, OPTION2, OPTION3, OPTION4, ANSWER FROM QUESTIONS "
				+ "WHERE DIFFICULTY = ? ORDER BY RANDOM() LIMIT ?",
				new String[] { String.valueOf(difficulty), String.valueOf(numRounds) });
		try {
			while (cursor.moveToNext()) {
				questions.add(new Question(cursor.getString(0),
						Arrays.asList(cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4)),
						cursor.getString(5)));
			}
		} finally {
			cursor.close();
		}
		return questions;
	}

	public void close() {
		if (database != null) {
			database.close();
		}
	}
}
