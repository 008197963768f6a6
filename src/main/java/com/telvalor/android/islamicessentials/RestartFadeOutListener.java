package com.telvalor.android.islamicessentials;

/**
 * A fade listener of SplashActivity (see StartFadeInListener).
 */
class RestartFadeOutListener extends StartFadeInListener {

	RestartFadeOutListener(final SplashActivity activity) {
		super(activity);
	}
}
