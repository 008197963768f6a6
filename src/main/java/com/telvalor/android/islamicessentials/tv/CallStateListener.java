/*
 * Call-state callback that TvPlayer.onCreate registers with the telephony service. It works
 * entirely through TvPlayer's static fields: ringing sets callRinging, releases the MediaPlayer
 * before the proxy, nulls both and finishes the activity. Going off hook clears callRinging, and
 * idle does nothing. Any exception in this handling is logged and answered with a top toast
 * instead of being rethrown.
 */
package com.telvalor.android.islamicessentials.tv;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.telvalor.android.islamicessentials.R;

   /**
    * Stops the stream and closes the player when the phone rings; nothing plays during the call. */
   class CallStateListener extends PhoneStateListener {

       /**
        * The activity closed on ringing; it also supplies the inflater, views and context for the
        * error toast.
        */
       final TvPlayer player;
       
       CallStateListener(TvPlayer player) {
           this.player = player;
       }

       @Override
       public void onCallStateChanged(int state, String incomingNumber) {
           try {
               Log.v("TAG", "onCallState " + "");
               switch (state) {
                   case TelephonyManager.CALL_STATE_IDLE:
                       break;
                   case TelephonyManager.CALL_STATE_RINGING:
                       // stop the stream while the phone is ringing
                       Log.v("TAG", "onCallStateRinging ");
                       TvPlayer.callRinging = true;
                       // The null checks let this run after an exit task or back press has already
                       // released the player.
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
                       // Finishing comes after both releases, so nothing is left holding the
                       // stream once the activity goes.
                       player.finish();
                       break;
                   case TelephonyManager.CALL_STATE_OFFHOOK:
                       Log.v("TAG", "onCallStateOfftheHook ");
                       TvPlayer.callRinging = false;
                       break;
                   default:
                       // Any other state is only logged.
                       Log.i("Default", "Unknown phone state=" + state);
               }
           } catch (Exception e) {
               // Release failures also land here, e.g. an IllegalStateException from stop() on a
               // player in a state that does not allow it.
               Log.i("Exception", "PhoneStateListener() e = " + e);
               LayoutInflater inflater = player.getLayoutInflater();
               View toastLayout = inflater.inflate(R.layout.toastlayout,
                       (ViewGroup) player.findViewById(R.id.toast_layout_root));
               TextView toastText = (TextView) toastLayout.findViewById(R.id.text);
               toastText.setText("Authenticating...");
               Toast toast = new Toast(player.getApplicationContext());
               toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
               toast.setDuration(Toast.LENGTH_LONG);
               toast.setView(toastLayout);
               toast.show();
           }
       }
   }
