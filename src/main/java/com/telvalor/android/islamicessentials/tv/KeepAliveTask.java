/*
 * Periodic task that KeepAliveTimer schedules, holding a reference back to that timer.
 */
package com.telvalor.android.islamicessentials.tv;

import java.util.TimerTask;

class KeepAliveTask extends TimerTask {

	final KeepAliveTimer owner;
	
	KeepAliveTask(KeepAliveTimer owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
	}
}
