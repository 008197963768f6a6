/*
 * Caches a score row's three text views so recycled rows skip findViewById lookups.
 */
package com.telvalor.android.islamicessentials.numberspuzzle;

import android.widget.TextView;

class ViewHolder {
	final ScoresAdapter adapter;
	TextView nameView;
	TextView timeView;
	TextView movesView;

	ViewHolder(ScoresAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}
}
