package com.telvalor.android.islamicessentials.tv;

import android.os.Looper;
import android.util.Log;

class UncaughtErrorHandler implements Thread.UncaughtExceptionHandler {

	// The handler in place before any RamiTvPlayer set its own.
	static final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
	final RamiTvPlayer player;
	
	UncaughtErrorHandler(RamiTvPlayer player) {
		this.player = player;
	}
	@Override
	public void uncaughtException(Thread thread, final Throwable e) {
        Log.e("MediaPlayerDemo", "Uncaught exception", e);
        
        // The main thread can show nothing more: its failure goes on to the previous handler.
        if (thread == Looper.getMainLooper().getThread() && previous != null) {
            previous.uncaughtException(thread, e);
            return;
        }
        player.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                player.showError(e);
            }
        });
	}
}
