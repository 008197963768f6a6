/*
 * Click listener that forwards a tap to SplashActivity.openMail, which starts the SendMail
 * activity.
 */
package com.telvalor.android.islamicessentials;

import android.view.View;

class SendMailListener implements View.OnClickListener {
	final SplashActivity activity;
	
	SendMailListener(final SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.openMail();
	}
}
