package com.telvalor.android.islamicessentials;

/**
 * A fade listener of SplashActivity (see StartFadeInListener).
 */
class RestartFadeInListener extends StartFadeInListener {

	RestartFadeInListener(final SplashActivity activity) {
		super(activity);
	}
}
