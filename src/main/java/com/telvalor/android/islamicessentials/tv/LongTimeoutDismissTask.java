/*
 * Dismisses TvPlayer's static buffering dialog; startPlayback schedules this 90 s out on a slow
 * connection.
 */
package com.telvalor.android.islamicessentials.tv;

import java.util.TimerTask;

class LongTimeoutDismissTask extends TimerTask {
       final TvPlayer player;

       LongTimeoutDismissTask(TvPlayer player) {
           this.player = player;
       }

       @Override
       public void run() {
           TvPlayer.bufferingDialog.dismiss();
       }
   }
