/*
 * Drives the number puzzle through Robolectric. Each test opens DragImage from the main menu's
 * button and overwrites its public tiles array with a known layout. It then sends finger events to
 * the board's child views and checks the tile positions, the moves counter, the win dialog and the
 * score list. DragImage.scores is static, so it outlives every activity instance the tests build
 * and has to be emptied before each test.
 */
package com.telvalor.android.islamicessentials.numberspuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telvalor.android.islamicessentials.R;
import com.telvalor.android.islamicessentials.SplashActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DragImageTest {

	/**
	 * Runs before every test, so a score saved by one test cannot show up as an extra row in
	 * another.
	 */
	@Before
	public void noScores() {
		DragImage.scores.clear();
	}

	/**
	 * Reaches the puzzle the way a user does: the splash button's click fires an intent, and that
	 * captured intent builds DragImage, so it carries whatever extras the menu adds.
	 */
	private static DragImage open() {
		SplashActivity menu = Robolectric.buildActivity(SplashActivity.class).setup().get();
		menu.findViewById(R.id.numberPuzzleBtn).performClick();
		return Robolectric.buildActivity(DragImage.class, shadowOf(menu).getNextStartedActivity()).setup().get();
	}

	/** Puts the board one slide from solved: 1 to 14, the gap, then 15. */
	private static void nearlySolve(DragImage puzzle) {
		// Cells are numbered row by row in a 4x4 grid, and the value 0 marks the gap. For example,
		// cell 10 sits directly above cell 14 (10 + 4), and cell 15 is to the right of cell 14.
		for (int cell = 0; cell < 16; cell++) {
			puzzle.tiles[cell] = cell + 1;
		}
		// Moving tile 15 out of cell 14 leaves the gap there, so a leftward slide of the last cell
		// is the single move that solves the board.
		puzzle.tiles[14] = 0;
		puzzle.tiles[15] = 15;
	}

	/** A finger goes down on the cell's tile and lifts (dx, dy) pixels away. */
	private static void drag(DragImage puzzle, int cell, float dx, float dy) {
		View tile = ((ViewGroup) puzzle.findViewById(R.id.board)).getChildAt(cell);
		// Both events share one down time and differ only in the position of the lift, so the
		// direction comes from dx and dy alone. A drag of (0, 0) is a plain tap.
		long now = SystemClock.uptimeMillis();
		tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void solvedPuzzleAddsTheNamedScoreToTheList() {
		DragImage puzzle = open();
		assertFalse("shuffled", puzzle.isSolved());
		assertTrue(text(puzzle.getWindow().getDecorView(), R.id.time).matches("\\d\\d:\\d\\d"));
		nearlySolve(puzzle);
		// Cell 15 holds tile 15 and the gap is at cell 14, to its left. A 60-pixel drag to the
		// left slides the tile into the gap and completes the board in one move.
		drag(puzzle, 15, -60, 0);
		assertTrue(puzzle.isSolved());
		assertEquals("Moves: 1", text(puzzle.getWindow().getDecorView(), R.id.moves));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("Maryam");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the click posted on the main looper before the test reads the started
		// activity.
		shadowOf(Looper.getMainLooper()).idle();
		Intent scores = shadowOf(puzzle).getNextStartedActivity();
		assertEquals(ScoresListview.class.getName(), scores.getComponent().getClassName());

		ListView list = Robolectric.buildActivity(ScoresListview.class, scores).setup().get().getListView();
		ListAdapter rows = list.getAdapter();
		// Row 0 is a header of column labels, so a single saved score gives an adapter count of 2.
		assertEquals(2, rows.getCount());
		View header = rows.getView(0, null, list);
		assertEquals(Arrays.asList("Name ", "Time ", "Moves "), Arrays.asList(text(header, R.id.name), text(header, R.id.time), text(header, R.id.moves)));
		View row = rows.getView(1, null, list);
		assertEquals("Maryam", text(row, R.id.name));
		assertTrue(text(row, R.id.time).matches("\\d\\d:\\d\\d"));
		assertEquals("1", text(row, R.id.moves));
	}

	@Test
	public void onlyATileBesideTheGapMovesAndOnlyTowardIt() {
		DragImage puzzle = open();
		nearlySolve(puzzle);
		int[] before = puzzle.tiles.clone();
		// Three drags that must be rejected: cell 0 is far from the gap, cell 12 is too, and cell
		// 15 is beside the gap but is dragged right, away from it.
		drag(puzzle, 0, 0, 0);
		drag(puzzle, 12, 60, 0);
		drag(puzzle, 15, 60, 0);
		assertTrue("far tile and drag away: nothing moves", Arrays.equals(before, puzzle.tiles));
		// Cell 10 is above the gap at 14, so a tap slides tile 11 down into cell 14 and leaves the
		// gap at cell 10.
		drag(puzzle, 10, 0, 0);
		assertEquals("a tap slides a neighbour", 11, puzzle.tiles[14]);
		assertEquals(0, puzzle.tiles[10]);
		// Cell 6 is now above the gap at 10, so a downward drag moves tile 7 there. The count
		// reads 2 because the rejected drags earlier added nothing.
		drag(puzzle, 6, 0, 60);
		assertEquals(7, puzzle.tiles[10]);
		assertEquals("Moves: 2", text(puzzle.getWindow().getDecorView(), R.id.moves));
	}

	@Test
	public void solvedOnlyInOrderWithTheGapLast() {
		DragImage puzzle = open();
		nearlySolve(puzzle);
		assertFalse(puzzle.isSolved());
		// With tile 15 at cell 14 and the gap last, the board is solved. Swapping tiles 1 and 2
		// then breaks the order again.
		puzzle.tiles[14] = 15;
		puzzle.tiles[15] = 0;
		assertTrue(puzzle.isSolved());
		puzzle.tiles[0] = 2;
		puzzle.tiles[1] = 1;
		assertFalse(puzzle.isSolved());
	}

	@Test
	public void cancelLeavesTheScoresAsTheyWere() {
		DragImage puzzle = open();
		nearlySolve(puzzle);
		// Tile 11 slides down into cell 14 (gap now at 10), a tap brings it back (gap at 14), and
		// then tile 15 slides left. That makes three moves, and the dialog message reports all
		// three.
		drag(puzzle, 10, 0, 60);
		drag(puzzle, 14, 0, 0);
		drag(puzzle, 15, -60, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("3 moves"));
		// The negative button closes the dialog without saving a score or opening the list.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertTrue(DragImage.scores.isEmpty());
		assertNull(shadowOf(puzzle).getNextStartedActivity());
	}
}
