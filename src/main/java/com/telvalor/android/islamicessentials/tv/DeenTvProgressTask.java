package com.telvalor.android.islamicessentials.tv;

import android.os.SystemClock;

class DeenTvProgressTask implements Runnable {
    final DeenTvPlayer player;

    DeenTvProgressTask(DeenTvPlayer activity) {
        this.player = activity;
    }

    @Override
    public void run() {
        // lastActionTime stays 0 until a touch or button stamps it. The panel hides 3000 ms after
        // the last stamp.
        if (this.player.lastActionTime > 0 && SystemClock.elapsedRealtime() - this.player.lastActionTime > 3000) {
            this.player.hidePanel(false);
        }
        if (!(this.player.mediaPlayer == null || this.player.streamDown)) {
            // getCurrentPosition is in milliseconds and is narrowed to int for the bar.
            this.player.timelineBar.setProgress((int) this.player.mediaPlayer.getCurrentPosition());
        }
        // Rescheduling every 1000 ms continues only while playbackPending is false.
        if (!this.player.playbackPending) {
            this.player.surfaceView.postDelayed(this.player.hideRunnable, 1000);
        }
    }
}
