/*
 * Timer task that TvPlayer.onCreate schedules 4 s after the token fetch comes back empty. On the
 * Timer's thread it releases the static MediaPlayer and then the proxy, nulls both, and finishes
 * the player.
 */
package com.telvalor.android.islamicessentials.tv;

import java.util.TimerTask;

class AuthFailureExitTask extends TimerTask {
       final TvPlayer player;

       AuthFailureExitTask(TvPlayer player) {
           this.player = player;
       }

       @Override
       public void run() {
           if (TvPlayer.mediaPlayer != null) {
               TvPlayer.mediaPlayer.stop();
               TvPlayer.mediaPlayer.release();
               TvPlayer.mediaPlayer = null;
           }
           if (TvPlayer.proxy != null) {
               TvPlayer.proxy.stop();
               TvPlayer.proxy.release();
               TvPlayer.proxy = null;
           }
           player.finish();
       }
   }
