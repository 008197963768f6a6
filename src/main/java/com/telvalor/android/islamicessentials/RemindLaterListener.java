/*
 * Closes the rating dialog without saving anything, so rateIfDue can show it again on a later
 * launch.
 */
package com.telvalor.android.islamicessentials;

import android.app.Dialog;
import android.view.View;

class RemindLaterListener implements View.OnClickListener {
	private final Dialog dialog;

	RemindLaterListener(final Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
