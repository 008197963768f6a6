package com.telvalor.android.islamicessentials.tv;

import android.os.Looper;
import android.util.Log;

class DeenTvExceptionHandler implements Thread.UncaughtExceptionHandler {
    // The handler in place before any DeenTvPlayer set its own.
    static final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
    final DeenTvPlayer player;

    DeenTvExceptionHandler(DeenTvPlayer activity) {
        this.player = activity;
    }

    @Override
    public void uncaughtException(Thread thread, final Throwable e) {
        // Logs under the tag MediaPlayerDemo. A failure of the main thread, which can show nothing
        // more, goes on to the previous handler; any other is shown by showError on the main thread.
        Log.e("MediaPlayerDemo", "Uncaught exception", e);
        if (thread == Looper.getMainLooper().getThread() && previous != null) {
            previous.uncaughtException(thread, e);
            return;
        }
        this.player.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                player.showError(e);
            }
        });
    }
}
