package com.telvalor.android.islamicessentials.tv;

import android.util.Log;

class DeenTvExceptionHandler implements Thread.UncaughtExceptionHandler {
    final DeenTvPlayer player;

    DeenTvExceptionHandler(DeenTvPlayer activity) {
        this.player = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // Logs under the tag MediaPlayerDemo, then hands the throwable to showError.
        Log.e("MediaPlayerDemo", "Uncaught exception", e);
        this.player.showError(e);
    }
}
