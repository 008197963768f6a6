/*
 * Feeds a ListView of puzzle scores from the static DragImage.scores list. The row count is one
 * more than the list size: row 0 is a column header, and row n shows the ScoreEntry at index n-1.
 * Rows are inflated once and then recycled, with a ViewHolder tag caching the name, time and moves
 * views. Each call resets text, size and typeface, because a recycled view may have been either
 * kind of row. Font size and typeface come from the owning ScoresListview.
 */
package com.telvalor.android.islamicessentials.numberspuzzle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvalor.android.islamicessentials.R;

class ScoresAdapter extends BaseAdapter {

	/**
	 * Supplies the screenWidth and typeface that every row uses.
	 */
	final ScoresListview listview;
	public ScoresAdapter(ScoresListview listview, Context context)
	{
		super();
		this.listview = listview;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * The extra row is the header, so with no scores the list still shows the header alone.
	 */
	public int getCount() {
		return DragImage.scores.size() + 1;
	}

	/**
	 * Items are identified by position only; getView reads the score data directly from
	 * DragImage.scores.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.scoreslistview, null);
			// Each new row takes the full width of the list and a fixed height of 80 pixels.
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, 80));
			viewholder = new ViewHolder(this);
			viewholder.nameView = (TextView) convertView.findViewById(R.id.name);
			viewholder.timeView = (TextView) convertView.findViewById(R.id.time);
			viewholder.movesView = (TextView) convertView.findViewById(R.id.moves);
			convertView.setTag(viewholder);
		} else
		{
			viewholder = (ViewHolder)convertView.getTag();
		}
		// Row 0 is the header, the others show one score each
		if(position == 0)
		{
			// Screen widths of exactly 320 or 240 get smaller text (20 for the header, 18 for
			// score rows); any other width uses 28 for both.
			if (listview.screenWidth == 320 || listview.screenWidth == 240) {
				viewholder.nameView.setTextSize(20F);
				viewholder.timeView.setTextSize(20F);
				viewholder.movesView.setTextSize(20F);
			} else {
				viewholder.nameView.setTextSize(28F);
				viewholder.timeView.setTextSize(28F);
				viewholder.movesView.setTextSize(28F);
			}
			viewholder.nameView.setText("Name ");
			viewholder.nameView.setTypeface(listview.typeface);
			viewholder.timeView.setText("Time ");
			viewholder.timeView.setTypeface(listview.typeface);
			viewholder.movesView.setText("Moves ");
			viewholder.movesView.setTypeface(listview.typeface);
		} else
		{
			if (listview.screenWidth == 320 || listview.screenWidth == 240) {
				viewholder.nameView.setTextSize(18F);
				viewholder.timeView.setTextSize(18F);
				viewholder.movesView.setTextSize(18F);
			} else {
				viewholder.nameView.setTextSize(28F);
				viewholder.timeView.setTextSize(28F);
				viewholder.movesView.setTextSize(28F);
			}
			// Rows are shifted past the header, so position 1 shows scores index 0.
			viewholder.nameView.setText(((ScoreEntry) DragImage.scores.get(position - 1)).name);
			viewholder.nameView.setTypeface(listview.typeface);
			viewholder.timeView.setText(((ScoreEntry) DragImage.scores.get(position - 1)).time);
			viewholder.timeView.setTypeface(listview.typeface);
			viewholder.movesView.setText((new StringBuilder()).append(((ScoreEntry) DragImage.scores.get(position - 1)).moves).toString());
			viewholder.movesView.setTypeface(listview.typeface);
		}
		return convertView;
	}

	/**
	 * Built once from the constructor's context and reused for every newly inflated row.
	 */
	private LayoutInflater inflater;
}
