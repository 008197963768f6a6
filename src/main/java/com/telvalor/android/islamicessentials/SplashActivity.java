/*
 * Main menu screen. onCreate binds each menu button to this activity's onClick and wires the three
 * share image buttons to listener classes that call back into openMail, shareOnFacebook and
 * shareOnTwitter. It also starts the logo animation and lets AppRater count the launch. Play reads
 * the difficulty and question count from the SETTINGS preferences, loads matching questions from
 * the database, stores them as a QuizState on the Application object and starts QuestionActivity.
 * Other buttons start their own screens, and the options menu offers an emailed problem report and
 * the rating dialog.
 */
package com.telvalor.android.islamicessentials;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;

import com.telvalor.android.islamicessentials.database.DatabaseHelper;
import com.telvalor.android.islamicessentials.quiz.QuestionActivity;
import com.telvalor.android.islamicessentials.quiz.QuizState;
import com.telvalor.android.islamicessentials.tv.Channels;

import java.io.IOException;
import java.util.List;

public class SplashActivity extends Activity implements View.OnClickListener {
	
	private void sendReport()
	{
		// Builds a send intent with the recipient, subject and body filled in, then shows a
		// chooser so the user picks which app sends it.
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {
			"support@mail.example"
		});
		
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "IslamiCode - Report A Problem");
		sendIntent.setType("plain/text");

		sendIntent.putExtra(Intent.EXTRA_TEXT, "Dear IslamiCode, \nI am experiencing the following problem:\n \n\nSincerely, \nIslamiCode User");
		startActivity(Intent.createChooser(sendIntent, "Send Ticket (Email) in:"));
	}
    
    /**
     * Calls createDatabase and then openDatabase on a new DatabaseHelper before querying. An
     * IOException from createDatabase is rethrown as an Error, and an SQLException from
     * openDatabase passes through unchanged. The helper is closed before the question list is
     * returned.
     */
    private List loadQuestions() {

		int difficulty = getDifficulty();
		int numRounds = getNumRounds();

		DatabaseHelper db = new DatabaseHelper(this);
		try {
			db.createDatabase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}

		try {
			db.openDatabase();
		} catch (SQLException sqle) {
			throw sqle;
		}

		List questions = db.getQuestions(difficulty, numRounds);
		db.close();
		return questions;
	}
	
	/**
	 * Falls back to difficulty 2 when the DIFFICULTY key is absent.
	 */
	private int getDifficulty() {
		return getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
				.getInt("DIFFICULTY", 2);
	}

	/**
	 * Uses the same key and the same default of 25 as SettingsActivity, so both screens agree
	 * before anything has been saved.
	 */
	private int getNumRounds() {
		return getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
				.getInt("NUM_ROUNDS", 25);
	}
	
	// Sharing (social) features
	private ImageButton shareMessageButton;
	private ImageButton shareFacebookButton;
	private ImageButton shareTwitterButton;
	
	/**
	 * Must run after setContentView, because findViewById only finds views in the inflated layout.
	 * The transparent background leaves only the button images visible.
	 */
	private void findShareButtons() {
		shareMessageButton = (ImageButton) findViewById(R.id.button_share_msg);
		shareFacebookButton = (ImageButton) findViewById(R.id.button_share_fb);
		shareTwitterButton = (ImageButton) findViewById(R.id.button_share_twitter);
		
		shareMessageButton.setBackgroundColor(Color.TRANSPARENT);
		shareFacebookButton.setBackgroundColor(Color.TRANSPARENT);
		shareTwitterButton.setBackgroundColor(Color.TRANSPARENT);
	}
	
	/**
	 * Needs findShareButtons to have run first, or the fields are still null and this throws
	 * NullPointerException.
	 */
	private void setShareListeners() {
		shareMessageButton.setOnClickListener(new SendMailListener(this));
		shareFacebookButton.setOnClickListener(new FacebookShareListener(this));
		shareTwitterButton.setOnClickListener(new TwitterShareListener(this));
	}
	
	/**
	 * Package-private so the listener classes in this package can call it.
	 */
	final void openMail() {
		Intent sendMailIntent = new Intent(this, SendMail.class);
		startActivity(sendMailIntent);
	}
	
	/**
	 * The share URL comes from a string resource, and ACTION_VIEW lets the device pick the app
	 * that opens it. startActivity throws ActivityNotFoundException if no app can handle it.
	 */
	final void shareOnFacebook() {
		String facebookLink = getString(R.string.url_facebookshare);
		
		Intent sendWebIntent = new Intent(Intent.ACTION_VIEW);
		sendWebIntent.setData(Uri.parse(facebookLink));
		startActivity(sendWebIntent);
	}
	
	final void shareOnTwitter() {
		String twitterLink = getString(R.string.url_twittershare);
		
		Intent sendWebIntent = new Intent(Intent.ACTION_VIEW);
		sendWebIntent.setData(Uri.parse(twitterLink));
		startActivity(sendWebIntent);
	}

	// Implement listeners
	@Override
	public void onClick(View v) {
		// Buttons are told apart by view id. Each target gets its own request code: 2 for the
		// quiz, 1 for TV, 6 for settings, 4 for the memory game and 5 for the number puzzle.
		int id = v.getId();

		switch (id) {
		case R.id.playBtn:
			// Loads the questions on the UI thread on each tap. The session is put on the
			// Application so other screens can fetch it with getQuizState().
			List data = loadQuestions();
			QuizState state = new QuizState();
			state.setQuestions(data);
			// The total comes from the saved setting, not from the size of the loaded list.
			state.setTotalQuestions(getNumRounds());
			IslamicEssentialsApplication app = (IslamicEssentialsApplication) getApplication();
			app.setQuizSession(state);
            startActivityForResult(new Intent(this, QuestionActivity.class), 2);
			break;
		case R.id.tvBtn:
			Intent i = new Intent(this, Channels.class);
            startActivityForResult(i, 1);
			break;
		case R.id.settingsBtn:
			Intent i1 = new Intent(this, SettingsActivity.class);
			startActivityForResult(i1, 6);
			break;
		case R.id.memoryGameBtn:
            startActivityForResult(new Intent(this, com.telvalor.android.islamicessentials.memorygame.Manager.class), 4);
			break;
		case R.id.numberPuzzleBtn:
            startActivityForResult(new Intent(this, com.telvalor.android.islamicessentials.numberspuzzle.DragImage.class), 5);
			break;
		case R.id.exitBtn:
			// Closes only this activity.
			finish();
			break;
		}
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.welcome);
		// Sizes the window to fill the screen in both directions; FILL_PARENT is the older name
		// for MATCH_PARENT.
		this.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		
		Button tv = (Button) this.findViewById(R.id.tvBtn);
		tv.setOnClickListener(this);
		
		Button play = (Button) this.findViewById(R.id.playBtn);
		play.setOnClickListener(this);
		
		Button setting = (Button) this.findViewById(R.id.settingsBtn);
		setting.setOnClickListener(this);
		
		Button memory = (Button) this.findViewById(R.id.memoryGameBtn);
		memory.setOnClickListener(this);
		
		Button number = (Button) this.findViewById(R.id.numberPuzzleBtn);
		number.setOnClickListener(this);
		
		Button exit = (Button) this.findViewById(R.id.exitBtn);
		exit.setOnClickListener(this);
		
		// Rotate the logo
		Animation animation = AnimationUtils.loadAnimation(this, R.drawable.rotate);
		// Replaces the duration from the loaded animation resource with 1.5 seconds, and
		// setAnimation attaches it to the logo view.
		animation.setDuration(1500);
		View tvView = findViewById(R.id.logo);
		tvView.setAnimation(animation);
		
		// Add social buttons
		findShareButtons();
		// Runs after findShareButtons has filled the button fields.
		setShareListeners();
		
		// Rate the app if due
		AppRater.rateIfDue(this);
		}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		// Item ids 0 and 1 are the values onOptionsItemSelected switches on, and the order values
		// FIRST and FIRST + 1 put the report item above the rate item.
		menu.add(Menu.FIRST, 0, Menu.FIRST, "Report a Problem");
		
		menu.add(Menu.FIRST, 1, Menu.FIRST + 1, "Rate Application");
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			sendReport();
			break;
			
		case 1:
			// Passes null as the editor, so a "No, thanks" answer given here is not saved and the
			// automatic prompt can still appear on later launches.
			AppRater.showRateDialog(this, null);
			
			break;
		}
		
		return false;
	}
	
	@Override
	protected void onPause() {
		super.onStart();

		AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeIn.setDuration(10000);
		fadeIn.setAnimationListener(new PauseFadeInListener(this));

		AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
		fadeOut.setDuration(30000);
		fadeOut.setAnimationListener(new PauseFadeOutListener(this));
	}
	
	@Override
	protected void onRestart() {
		super.onStart();

		AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeIn.setDuration(10000);
		fadeIn.setAnimationListener(new RestartFadeInListener(this));

		AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
		fadeOut.setDuration(30000);
		fadeOut.setAnimationListener(new RestartFadeOutListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Builds a 10-second fade-in and a 30-second fade-out, each with its own listener class
		// that receives this activity.
		AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeIn.setDuration(10000);
		fadeIn.setAnimationListener(new StartFadeInListener(this));

		AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
		fadeOut.setDuration(30000);
		fadeOut.setAnimationListener(new StartFadeOutListener(this));
	}
}
