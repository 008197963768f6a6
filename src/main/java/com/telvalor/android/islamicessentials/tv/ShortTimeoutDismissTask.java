/*
 * Dismisses the static buffering dialog; startPlayback schedules this 10 s after starting on a
 * fast connection.
 */
package com.telvalor.android.islamicessentials.tv;

import java.util.TimerTask;

class ShortTimeoutDismissTask extends TimerTask {
       final TvPlayer player;
       
       ShortTimeoutDismissTask(TvPlayer player) {
           this.player = player;
       }

       @Override
       public void run() {
           TvPlayer.bufferingDialog.dismiss();
       }
   }
