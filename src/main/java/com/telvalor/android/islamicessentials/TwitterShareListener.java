/*
 * Click listener that forwards a tap to SplashActivity.shareOnTwitter, which opens the configured
 * share link with a view intent.
 */
package com.telvalor.android.islamicessentials;

import android.view.View;

class TwitterShareListener implements View.OnClickListener {
	final SplashActivity activity;
	
	TwitterShareListener(final SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.shareOnTwitter();
	}
}
