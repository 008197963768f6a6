/*
 * Handles the rating dialog's "No, thanks" button. When it has an editor, it stores dontshowagain
 * as true, which makes AppRater.rateIfDue return early on later launches, and then it closes the
 * dialog.
 */
package com.telvalor.android.islamicessentials;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class NoThanksListener implements View.OnClickListener {
	private final SharedPreferences.Editor editor;
	private final Dialog dialog;

	NoThanksListener(final SharedPreferences.Editor editor,
			final Dialog dialog) {
		this.editor = editor;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// A null editor, as the options menu's Rate Application item passes, only dismisses the
		// dialog and saves nothing.
		if (editor != null) {
			editor.putBoolean("dontshowagain", true);
			editor.commit();
		}

		dialog.dismiss();
	}
}
