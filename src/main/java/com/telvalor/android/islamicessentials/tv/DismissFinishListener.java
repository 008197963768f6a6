/*
 * Dialog button handler that finishes the RamiTvPlayer activity, whichever button was pressed.
 */
package com.telvalor.android.islamicessentials.tv;

import android.content.DialogInterface;

class DismissFinishListener implements DialogInterface.OnClickListener{

	final RamiTvPlayer player;
	
	DismissFinishListener(RamiTvPlayer player) {
		this.player = player;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		player.finish();
	}
}
