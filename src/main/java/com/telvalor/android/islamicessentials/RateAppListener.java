/*
 * Click handler for the rating dialog: it starts a view intent for this package's store page,
 * built from the context's package name, and then dismisses the dialog it was given.
 */
package com.telvalor.android.islamicessentials;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's store page, then closes the rating dialog.
 */
class RateAppListener implements View.OnClickListener {
	private final Context context;
	private final Dialog dialog;

	RateAppListener(final Context context, final Dialog dialog) {
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + context.getPackageName())));
		dialog.dismiss();
	}
}
