/*
 * Restarts the current channel by launching a new DeenTvPlayer with the same channelIndex and
 * finishing this one.
 */
package com.telvalor.android.islamicessentials.tv;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

class DeenTvRestartListener implements View.OnClickListener {
    final DeenTvPlayer player;

    DeenTvRestartListener(DeenTvPlayer activity) {
        this.player = activity;
    }

    @Override
    public void onClick(View view) {
        this.player.lastActionTime = SystemClock.elapsedRealtime();
        Intent intent = new Intent(this.player, DeenTvPlayer.class);
        intent.putExtra("channelIndex", this.player.channelIndex);
        // Pausing first stops the old stream before its replacement starts; a null or idle player
        // is skipped.
        if (this.player.mediaPlayer != null && this.player.mediaPlayer.isPlaying()) {
            this.player.mediaPlayer.pause();
        }
        this.player.finish();
        this.player.startActivity(intent);
    }
}
