/*
 * Runs a one-screen pairs game. onCreate builds sixteen tagged image views, and newGame deals each
 * of the eight faces twice in shuffled order. Each tap goes through onClick, which turns a card up
 * and either records it as the first card of a move or compares it with that first card. A
 * mismatch is stored in turningBack and handed to the handler, whose delayed call to run turns
 * both cards down. The final pair opens a dialog whose buttons come back through the dialog
 * onClick.
 */
package com.telvalor.android.islamicessentials.memorygame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvalor.android.islamicessentials.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The memory game: sixteen face-down cards, eight pairs. Two cards are turned per move; a pair
 * stays up and two different cards turn back down after a second.
 */
public class Manager extends Activity implements View.OnClickListener, DialogInterface.OnClickListener, Runnable {
	private static final int[] FACES = { R.drawable.card1, R.drawable.card2, R.drawable.card3, R.drawable.card4,
			R.drawable.card5, R.drawable.card6, R.drawable.card7, R.drawable.card8 };
	private static final int CARDS = 16;
	private static final long TURN_BACK_DELAY = 1000;

	private final ImageView[] cardViews = new ImageView[CARDS];
	private final int[] cardFaces = new int[CARDS];
	private final boolean[] faceUp = new boolean[CARDS];
	private final Handler handler = new Handler();
	private TextView movesText;
	// The card turned first in the current move, or -1.
	private int firstCard;
	// The mismatched pair waiting to turn back; taps are ignored meanwhile.
	private int[] turningBack;
	private int moves;
	private int pairsFound;

	private void newGame() {
		List faces = new ArrayList();
		for (int i = 0; i < CARDS; i++) {
			// i / 2 maps cards 0 and 1 to the first face, cards 2 and 3 to the second and so on,
			// so each face appears exactly twice.
			faces.add(FACES[i / 2]);
		}
		Collections.shuffle(faces);
		for (int i = 0; i < CARDS; i++) {
			cardFaces[i] = (Integer) faces.get(i);
			showCard(i, false);
		}
		firstCard = -1;
		turningBack = null;
		moves = 0;
		pairsFound = 0;
		movesText.setText("Moves: 0");
	}

	private void showCard(int card, boolean up) {
		faceUp[card] = up;
		cardViews[card].setImageResource(up ? cardFaces[card] : R.drawable.card_back);
	}

	@Override
	public void onClick(View v) {
		int card = (Integer) v.getTag();
		// Blocks taps during the one-second wait and taps on cards already up, including the first
		// card of the current move.
		if (turningBack != null || faceUp[card]) {
			return;
		}
		showCard(card, true);
		if (firstCard < 0) {
			firstCard = card;
			return;
		}
		// A move counts only at the second card of a pair of taps; for example, four accepted taps
		// make two moves.
		moves++;
		movesText.setText("Moves: " + moves);
		if (cardFaces[firstCard] == cardFaces[card]) {
			firstCard = -1;
			pairsFound++;
			if (pairsFound == CARDS / 2) {
				new AlertDialog.Builder(this).setTitle("Well done!")
						.setMessage("You found every pair in " + moves + " moves.").setCancelable(false)
						.setPositiveButton("Play again", this).setNegativeButton("Menu", this).show();
			}
		} else {
			turningBack = new int[] { firstCard, card };
			firstCard = -1;
			// run is this object, so the handler calls it after TURN_BACK_DELAY milliseconds.
			handler.postDelayed(this, TURN_BACK_DELAY);
		}
	}

	/**
	 * Turns the mismatched pair back down.
	 */
	@Override
	public void run() {
		showCard(turningBack[0], false);
		showCard(turningBack[1], false);
		turningBack = null;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			newGame();
		} else {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.memorygame);
		movesText = (TextView) findViewById(R.id.moves);
		GridLayout board = (GridLayout) findViewById(R.id.board);
		for (int i = 0; i < CARDS; i++) {
			cardViews[i] = new ImageView(this);
			cardViews[i].setTag(i);
			cardViews[i].setPadding(4, 4, 4, 4);
			cardViews[i].setOnClickListener(this);
			board.addView(cardViews[i]);
		}
		newGame();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops a pending turn-back so that run does not fire after the activity is gone.
		handler.removeCallbacks(this);
	}
}
