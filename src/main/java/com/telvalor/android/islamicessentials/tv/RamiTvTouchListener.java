package com.telvalor.android.islamicessentials.tv;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

class RamiTvTouchListener implements TapListener {
    final RamiTvPlayer player;

    RamiTvTouchListener(RamiTvPlayer activity) {
        this.player = activity;
    }

    /**
     * Each tap shows bottomPanel and stamps lastActionTime with elapsedRealtime, a clock unaffected
     * by wall-clock changes.
     */
    @Override
    public void onTap(MotionEvent event) {
        this.player.lastActionTime = SystemClock.elapsedRealtime();
        this.player.bottomPanel.setVisibility(View.VISIBLE);
    }
}
