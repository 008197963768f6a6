/*
 * Restarts RamiTvPlayer with channelIndex minus one, e.g. 3 becomes 2, pausing playing media and
 * finishing this instance first. At index 0 nothing happens except stamping lastActionTime, so the
 * index never goes below 0 here.
 */
package com.telvalor.android.islamicessentials.tv;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

class PreviousChannelOnClick implements View.OnClickListener {

	final RamiTvPlayer player;
	
	PreviousChannelOnClick(RamiTvPlayer player) {
		this.player = player;
	}

	@Override
	public void onClick(View v) {	
		player.lastActionTime = SystemClock.elapsedRealtime();

		Intent intent = new Intent(player, RamiTvPlayer.class);
		if(player.channelIndex != 0){
		intent.putExtra("channelIndex", player.channelIndex - 1);
		
		if (player.mediaPlayer != null && player.mediaPlayer.isPlaying())
			player.mediaPlayer.pause();

		player.finish();
		player.startActivity(intent);
		}
	}
}
