package com.telvalor.android.islamicessentials.numberspuzzle;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

/**
 * The dialog that asks a player who solved the puzzle for a name. OK adds the score and opens the
 * scores list; Cancel only closes the dialog.
 */
class DialogOwner implements DialogInterface.OnClickListener {
	final DragImage puzzle;
	final String time;
	final int moves;
	EditText nameInput;

	DialogOwner(DragImage puzzle, String time, int moves) {
		this.puzzle = puzzle;
		this.time = time;
		this.moves = moves;
	}

	void show() {
		nameInput = new EditText(puzzle);
		new AlertDialog.Builder(puzzle).setTitle("Solved!")
				.setMessage("Solved in " + time + " with " + moves + " moves. Your name:").setView(nameInput)
				.setPositiveButton("OK", this).setNegativeButton("Cancel", new DialogDismissListener(this)).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DragImage.scores.add(new ScoreEntry(nameInput.getText().toString(), time, moves));
		puzzle.startActivity(new Intent(puzzle, ScoresListview.class));
	}
}
