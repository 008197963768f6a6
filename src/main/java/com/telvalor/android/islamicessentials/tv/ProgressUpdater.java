/*
 * Runs on the surface view's message queue. It hides the panel once more than 3000 ms have passed
 * since the last action, and moves the timeline bar to the player position unless the stream is
 * down. It reposts hideRunnable every 1000 ms until playbackPending becomes true.
 */
package com.telvalor.android.islamicessentials.tv;

import android.os.SystemClock;

class ProgressUpdater implements Runnable {

	final RamiTvPlayer player;
	
	ProgressUpdater(RamiTvPlayer player) {
		this.player = player;
	}
	
	@Override
	public void run() {
		// A lastActionTime of 0 means no action has been stamped, so the panel is never
		// auto-hidden.
		if (player.lastActionTime > 0 && SystemClock.elapsedRealtime() - player.lastActionTime > 3000) {
			player.hidePanel(false);
		}
		
		if (player.mediaPlayer != null && !player.streamDown)
			player.timelineBar.setProgress((int)player.mediaPlayer.getCurrentPosition());
		
		if (!player.playbackPending)
			player.surfaceView.postDelayed(player.hideRunnable, 1000);		
	}
}
