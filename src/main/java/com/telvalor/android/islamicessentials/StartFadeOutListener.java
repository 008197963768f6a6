package com.telvalor.android.islamicessentials;

/**
 * A fade listener of SplashActivity (see StartFadeInListener).
 */
class StartFadeOutListener extends StartFadeInListener {

	StartFadeOutListener(final SplashActivity activity) {
		super(activity);
	}
}
