package com.telvalor.android.islamicessentials.tv;

import android.os.SystemClock;
import android.view.View;

import com.telvalor.android.islamicessentials.R;

class DeenTvPlayPauseListener implements View.OnClickListener {
    final DeenTvPlayer player;

    DeenTvPlayPauseListener(DeenTvPlayer activity) {
        this.player = activity;
    }

    @Override
    public void onClick(View view) {
        // Stamping lastActionTime first keeps the bottom panel visible for another 3000 ms, because
        // DeenTvProgressTask hides it only after that gap.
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
