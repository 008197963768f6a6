/*
 * Shows the player's bottom panel on every tap and stamps lastActionTime with elapsedRealtime, the
 * moment of the latest user interaction.
 */
package com.telvalor.android.islamicessentials.tv;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

class DeenTvTouchListener implements TapListener {
    final DeenTvPlayer player;

    DeenTvTouchListener(DeenTvPlayer activity) {
        this.player = activity;
    }

    @Override
    public void onTap(MotionEvent event) {
        this.player.lastActionTime = SystemClock.elapsedRealtime();
        this.player.bottomPanel.setVisibility(View.VISIBLE);
    }
}
