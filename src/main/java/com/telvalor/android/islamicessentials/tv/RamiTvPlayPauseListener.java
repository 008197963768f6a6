package com.telvalor.android.islamicessentials.tv;

import android.os.SystemClock;
import android.view.View;

import com.telvalor.android.islamicessentials.R;

class RamiTvPlayPauseListener implements View.OnClickListener {
    final RamiTvPlayer player;

    RamiTvPlayPauseListener(RamiTvPlayer activity) {
        this.player = activity;
    }

    @Override
    public void onClick(View view) {
        // lastActionTime is stamped on every press, even when playback is not toggled;
        // elapsedRealtime keeps it monotonic across wall-clock changes.
        this.player.lastActionTime = SystemClock.elapsedRealtime();
        if (this.player.mediaPlayer != null) {
            if (this.player.mediaPlayer.isPlaying()) {
                this.player.mediaButton.setImageResource(R.drawable.big_image22);
                this.player.mediaPlayer.pause();
                return;
            }
            this.player.mediaButton.setImageResource(R.drawable.big_image17);
            this.player.mediaPlayer.start();
        }
    }
}
