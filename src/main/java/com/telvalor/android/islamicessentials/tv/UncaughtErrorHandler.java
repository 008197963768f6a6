package com.telvalor.android.islamicessentials.tv;

import android.util.Log;

class UncaughtErrorHandler implements Thread.UncaughtExceptionHandler {

	final RamiTvPlayer player;
	
	UncaughtErrorHandler(RamiTvPlayer player) {
		this.player = player;
	}
	@Override
	public void uncaughtException(Thread thread, Throwable e) {
        Log.e("MediaPlayerDemo", "Uncaught exception", e);
        
        player.showError(e);
	}
}
