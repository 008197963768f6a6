package com.telvalor.android.islamicessentials.numberspuzzle;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import com.telvalor.android.islamicessentials.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The numbers puzzle: tiles 1 to 15 and a gap on a 4x4 board. A tile beside the gap that is tapped
 * or dragged toward the gap slides into it. Solved, 1 to 15 in order with the gap last, it asks
 * for the player's name for the scores list.
 */
public class DragImage extends Activity implements View.OnTouchListener, Runnable {
	/** The scores of this process's games. */
	static List scores = new ArrayList();

	private static final int SIZE = 4;
	private static final int SHUFFLE_MOVES = 200;
	// A finger that moves less than this many pixels taps.
	private static final float TAP_SLOP = 10;

	private final Button[] tileViews = new Button[SIZE * SIZE];
	// tiles[cell] is the number on that cell, 0 for the gap.
	final int[] tiles = new int[SIZE * SIZE];
	private final Handler handler = new Handler();
	private final Random random = new Random();
	private TextView movesText;
	private TextView timeText;
	private int moves;
	private long startTime;
	private boolean solved;
	private float downX, downY;

	private int gap() {
		for (int cell = 0;; cell++) {
			if (tiles[cell] == 0) {
				return cell;
			}
		}
	}

	private boolean besideGap(int cell) {
		int gap = gap();
		return Math.abs(cell / SIZE - gap / SIZE) + Math.abs(cell % SIZE - gap % SIZE) == 1;
	}

	boolean isSolved() {
		for (int cell = 0; cell < tiles.length - 1; cell++) {
			if (tiles[cell] != cell + 1) {
				return false;
			}
		}
		return true;
	}

	private void slide(int cell) {
		int gap = gap();
		tiles[gap] = tiles[cell];
		tiles[cell] = 0;
	}

	private void newGame() {
		for (int cell = 0; cell < tiles.length; cell++) {
			tiles[cell] = (cell + 1) % tiles.length;
		}
		// Random legal moves from the solved board keep the puzzle solvable.
		for (int i = 0; i < SHUFFLE_MOVES || isSolved(); i++) {
			int cell = random.nextInt(tiles.length);
			if (besideGap(cell)) {
				slide(cell);
			}
		}
		moves = 0;
		solved = false;
		startTime = SystemClock.elapsedRealtime();
		showBoard();
		run();
	}

	private void showBoard() {
		for (int cell = 0; cell < tiles.length; cell++) {
			tileViews[cell].setText(tiles[cell] == 0 ? "" : String.valueOf(tiles[cell]));
			tileViews[cell].setVisibility(tiles[cell] == 0 ? View.INVISIBLE : View.VISIBLE);
		}
		movesText.setText("Moves: " + moves);
	}

	private String elapsedTime() {
		long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}

	/**
	 * Whether a finger that went from (0, 0) to (dx, dy) on the cell taps it or drags it toward
	 * the gap.
	 */
	private boolean towardGap(int cell, float dx, float dy) {
		if (Math.abs(dx) < TAP_SLOP && Math.abs(dy) < TAP_SLOP) {
			return true;
		}
		int gap = gap();
		if (Math.abs(dx) > Math.abs(dy)) {
			return Math.signum(dx) == Integer.signum(gap % SIZE - cell % SIZE);
		}
		return Math.signum(dy) == Integer.signum(gap / SIZE - cell / SIZE);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getRawX();
			downY = event.getRawY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			int cell = (Integer) v.getTag();
			if (!solved && besideGap(cell) && towardGap(cell, event.getRawX() - downX, event.getRawY() - downY)) {
				slide(cell);
				moves++;
				showBoard();
				if (isSolved()) {
					solved = true;
					handler.removeCallbacks(this);
					new DialogOwner(this, elapsedTime(), moves).show();
				}
			}
		}
		return true;
	}

	/**
	 * Shows the elapsed time, every second until the puzzle is solved.
	 */
	@Override
	public void run() {
		timeText.setText(elapsedTime());
		handler.postDelayed(this, 1000);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.numberspuzzle);
		movesText = (TextView) findViewById(R.id.moves);
		timeText = (TextView) findViewById(R.id.time);
		GridLayout board = (GridLayout) findViewById(R.id.board);
		for (int cell = 0; cell < tileViews.length; cell++) {
			tileViews[cell] = new Button(this);
			tileViews[cell].setTag(cell);
			tileViews[cell].setOnTouchListener(this);
			GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(cell / SIZE, 1f), GridLayout.spec(cell % SIZE, 1f));
			params.width = 0;
			board.addView(tileViews[cell], params);
		}
		newGame();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(this);
	}
}
