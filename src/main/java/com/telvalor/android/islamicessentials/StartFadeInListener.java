package com.telvalor.android.islamicessentials;

import android.view.animation.Animation;

/**
 * Listens to a fade animation that SplashActivity builds; the fade needs nothing done at its
 * steps. The other fade listeners are this one under the names SplashActivity gives them.
 */
class StartFadeInListener implements Animation.AnimationListener {
	final SplashActivity activity;

	StartFadeInListener(final SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
