package com.telvalor.android.islamicessentials.numberspuzzle;

/**
 * One solved puzzle: the player's name, the time taken (mm:ss) and the number of moves.
 */
class ScoreEntry {
	final String name;
	final String time;
	final int moves;

	ScoreEntry(String name, String time, int moves) {
		this.name = name;
		this.time = time;
		this.moves = moves;
	}
}
