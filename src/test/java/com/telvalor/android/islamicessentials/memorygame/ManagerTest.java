/*
 * Plays the memory game through clicks on the board's image views. Each card's face is read from
 * the resource its drawable was made from, so the tests can see which cards are up. The main
 * looper is idled to let the one-second turn-back run.
 */
package com.telvalor.android.islamicessentials.memorygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvalor.android.islamicessentials.R;
import com.telvalor.android.islamicessentials.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ManagerTest {

	/**
	 * Opens the game through the menu's memory button so the activity gets the intent the menu
	 * sends.
	 */
	private static Manager open() {
		SplashActivity menu = Robolectric.buildActivity(SplashActivity.class).setup().get();
		menu.findViewById(R.id.memoryGameBtn).performClick();
		return Robolectric.buildActivity(Manager.class, shadowOf(menu).getNextStartedActivity()).setup().get();
	}

	private static ImageView card(Manager game, int i) {
		return (ImageView) ((ViewGroup) game.findViewById(R.id.board)).getChildAt(i);
	}

	private static int face(Manager game, int i) {
		// getCreatedFromResId gives card_back for a face-down card and the face resource for a
		// card that is up.
		return shadowOf(card(game, i).getDrawable()).getCreatedFromResId();
	}

	/** Turns each card up once to learn its face; a mismatch turns back after the delay. */
	private static int[] learnFaces(Manager game) {
		int[] faces = new int[16];
		// Tapping pairs 0-1, 2-3 and so on makes exactly eight moves. A pair that happens to match
		// stays up, and later code spots it because its face is not card_back.
		for (int i = 0; i < 16; i += 2) {
			card(game, i).performClick();
			card(game, i + 1).performClick();
			faces[i] = face(game, i);
			faces[i + 1] = face(game, i + 1);
			// Idling one second runs the delayed turn-back before the next pair is tapped, since
			// the game ignores taps while it waits.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		return faces;
	}

	private static String moves(Manager game) {
		return ((TextView) game.findViewById(R.id.moves)).getText().toString();
	}

	@Test
	public void findingEveryPairEndsWithTheMoveCount() {
		Manager game = open();
		assertEquals(16, ((ViewGroup) game.findViewById(R.id.board)).getChildCount());
		int[] faces = learnFaces(game);
		// Starts at the eight moves that learnFaces made.
		int moves = 8;
		boolean[] found = new boolean[16];
		for (int i = 0; i < 16; i++) {
			for (int j = i + 1; j < 16 && !found[i]; j++) {
				// Cards still face down are the unmatched ones, and each matched pair clicked here
				// adds one move.
				if (!found[j] && faces[i] == faces[j] && face(game, i) == R.drawable.card_back) {
					card(game, i).performClick();
					card(game, j).performClick();
					found[i] = found[j] = true;
					moves++;
				}
			}
		}
		assertEquals("Moves: " + moves, moves(game));
		AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(end.isShowing());
		assertTrue(shadowOf(end).getMessage().toString().contains(moves + " moves"));
		end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Flushes the main looper after the button click, before the board is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("play again: a new game", "Moves: 0", moves(game));
		assertEquals(R.drawable.card_back, face(game, 0));
	}

	@Test
	public void mismatchTurnsBackAfterTheDelayAndTapsMeanwhileAreIgnored() {
		Manager game = open();
		int[] faces = learnFaces(game);
		int first = 0, other = 0, third = 0;
		while (face(game, first) != R.drawable.card_back) {
			first++;
		}
		// other must have a different face and must be face down, so tapping it after first makes
		// a mismatch.
		while (other == first || faces[other] == faces[first] || face(game, other) != R.drawable.card_back) {
			other++;
		}
		while (third == first || third == other || face(game, third) != R.drawable.card_back) {
			third++;
		}
		card(game, first).performClick();
		card(game, first).performClick();
		assertEquals("a card already up does nothing", "Moves: 8", moves(game));
		card(game, other).performClick();
		assertEquals("Moves: 9", moves(game));
		card(game, third).performClick();
		assertEquals("ignored while turning back", R.drawable.card_back, face(game, third));
		assertNotEquals(R.drawable.card_back, face(game, other));
		// One TURN_BACK_DELAY later, both cards of the mismatch are face down again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(R.drawable.card_back, face(game, first));
		assertEquals(R.drawable.card_back, face(game, other));
	}
}
