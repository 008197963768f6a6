/*
 * Reloads the player's video quality whenever the shared preference stored under video_quality
 * changes; changes to any other key are ignored.
 */
package com.telvalor.android.islamicessentials.tv;

import android.content.SharedPreferences;

class DeenTvQualityListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final DeenTvPlayer player;

    DeenTvQualityListener(DeenTvPlayer activity) {
        this.player = activity;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals("video_quality")) {
            this.player.loadVideoQuality();
        }
    }
}
