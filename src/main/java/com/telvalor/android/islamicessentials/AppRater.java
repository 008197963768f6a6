package com.telvalor.android.islamicessentials;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pops up a rating dialog once the app has been launched a certain number of
 * times and a certain time has passed since its first launch.
 */
public class AppRater {
	private final static int DAYS_UNTIL_PROMPT = 1;
	private final static int LAUNCHES_UNTIL_PROMPT = 7;

	/**
	 * Counts one launch per call. The dialog shows once there are at least 7 launches and 1 day
	 * has passed since the first. Nothing happens after No, thanks is chosen.
	 */
	public static void rateIfDue(final Context mContext) {
		final SharedPreferences prefs = mContext.getSharedPreferences(
				"apprater", 0);
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}

		final SharedPreferences.Editor editor = prefs.edit();

		// Check the number of times we've (re)launched the app
		final long launchCount = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launchCount);

		// Check how long it has been since the first launch
		Long firstLaunchDate = prefs.getLong("date_firstlaunch", 0);
		// 0 means no first launch has been recorded yet. The current time is stored once and kept
		// from then on.
		if (firstLaunchDate.longValue() == 0) {
			firstLaunchDate = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", firstLaunchDate);
		}

		// If the number of launches and time since the first launch are above the
		// thresholds, prompt
		if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
			// 1 day = 24*60*60*1000 = 86,400,000 ms in int arithmetic. 24 days still fit, but 25
			// days (2,160,000,000) would overflow before widening to long.
			if (System.currentTimeMillis() >= firstLaunchDate + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
				// Once due, the dialog returns on every later launch until No, thanks is chosen,
				// since nothing resets the count.
				showRateDialog(mContext, editor);
			}
		}

		// The editor was handed to the dialog before this commit. NoThanksListener commits it
		// again when it adds dontshowagain.
		editor.commit();
	}

	/**
	 * Shows a dialog window asking the users to rate the application.
	 * 
	 * @param mContext
	 *            The context of your application.
	 * @param editor
	 *            The SharedPreferences editor used to save the user's
	 *            "No, thanks" answer; if null, the answer is not saved.
	 */
	public static void showRateDialog(final Context mContext,
			final SharedPreferences.Editor editor) {
		// Layout is built in code; the width of 240 and the padding are raw pixels.
		final Dialog dialog = new Dialog(mContext);
		dialog.setTitle("Rate IslamiCode");

		LinearLayout ll = new LinearLayout(mContext);
		ll.setOrientation(LinearLayout.VERTICAL);

		TextView tv = new TextView(mContext);
		tv.setText("If you enjoy using IslamiCode, please take a moment to rate it. Jazak Allah Khayran for your support!");
		tv.setWidth(240);
		tv.setPadding(4, 0, 4, 10);
		ll.addView(tv);

		Button b1 = new Button(mContext);
		b1.setText("Rate IslamiCode");
		b1.setOnClickListener(new RateAppListener(mContext, dialog));
		ll.addView(b1);

		Button b2 = new Button(mContext);
		b2.setText("Remind me later");
		b2.setOnClickListener(new RemindLaterListener(dialog));
		ll.addView(b2);

		Button b3 = new Button(mContext);
		b3.setText("No, thanks");
		b3.setOnClickListener(new NoThanksListener(editor, dialog));
		ll.addView(b3);

		dialog.setContentView(ll);
		dialog.show();
	}
}
