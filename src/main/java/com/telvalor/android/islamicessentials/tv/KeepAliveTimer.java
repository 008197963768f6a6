/*
 * On construction, starts a Timer whose KeepAliveTask first runs after 300000 ms and then every
 * seconds × 1000 ms. TvPlayer passes 300, so the period is 5 minutes.
 */
package com.telvalor.android.islamicessentials.tv;

import java.util.Timer;

public class KeepAliveTimer {

	final TvPlayer player;
	Timer timer;
	
	public KeepAliveTimer(TvPlayer player, int seconds) {
		this.player = player;
		timer = new Timer();
		timer.schedule(new KeepAliveTask(this), 300000, seconds * 1000);
	}
}
