package com.telvalor.android.islamicessentials.tv;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

class DeenTvPreviousChannelListener implements View.OnClickListener {
    final DeenTvPlayer player;

    DeenTvPreviousChannelListener(DeenTvPlayer activity) {
        this.player = activity;
    }

    @Override
    public void onClick(View view) {
        // This restarts the panel's auto-hide countdown.
        this.player.lastActionTime = SystemClock.elapsedRealtime();
        Intent intent = new Intent(this.player, DeenTvPlayer.class);
        // Index 0 is the first channel, so a tap there stays on it.
        if (this.player.channelIndex != 0) {
            intent.putExtra("channelIndex", this.player.channelIndex - 1);
            // A playing stream is paused before finishing, so the old stream stops while the new
            // DeenTvPlayer starts.
            if (this.player.mediaPlayer != null && this.player.mediaPlayer.isPlaying()) {
                this.player.mediaPlayer.pause();
            }
            this.player.finish();
            this.player.startActivity(intent);
        }
    }
}
