package com.telvalor.android.islamicessentials;

/**
 * A fade listener of SplashActivity (see StartFadeInListener).
 */
class PauseFadeInListener extends StartFadeInListener {

	PauseFadeInListener(final SplashActivity activity) {
		super(activity);
	}
}
