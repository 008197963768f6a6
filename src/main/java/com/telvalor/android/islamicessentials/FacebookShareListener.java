/*
 * Click listener that forwards a tap to the owning SplashActivity's shareOnFacebook, which opens
 * the configured share link.
 */
package com.telvalor.android.islamicessentials;

import android.view.View;

class FacebookShareListener implements View.OnClickListener {
	final SplashActivity activity;
	
	FacebookShareListener(final SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.shareOnFacebook();
	}
}
