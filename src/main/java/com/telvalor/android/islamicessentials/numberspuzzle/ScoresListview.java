package com.telvalor.android.islamicessentials.numberspuzzle;

import android.app.ListActivity;
import android.graphics.Typeface;
import android.os.Bundle;

/**
 * The numbers puzzle's scores: a header row, then one row for each score in DragImage.scores.
 */
public class ScoresListview extends ListActivity {
	int screenWidth;
	Typeface typeface;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		typeface = Typeface.MONOSPACE;
		setListAdapter(new ScoresAdapter(this, this));
	}
}
