/*
 * Reloads RamiTvPlayer's video quality whenever the video_quality preference changes; changes to
 * other keys are ignored.
 */
package com.telvalor.android.islamicessentials.tv;

import android.content.SharedPreferences;

class VideoQualityListener implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	final RamiTvPlayer player;
	
	VideoQualityListener(RamiTvPlayer player) {
		this.player = player;
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		if (key.equals("video_quality"))
			player.loadVideoQuality();
	}
}
