package com.telvalor.android.islamicessentials;

/**
 * A fade listener of SplashActivity (see StartFadeInListener).
 */
class PauseFadeOutListener extends StartFadeInListener {

	PauseFadeOutListener(final SplashActivity activity) {
		super(activity);
	}
}
