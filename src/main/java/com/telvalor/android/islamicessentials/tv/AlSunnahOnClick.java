/*
 * Click handler for the Channels screen. It swaps in the player layout and starts TvPlayer with
 * listitemselected set to AlSunnah, which TvPlayer takes as its channel name. It then finishes the
 * Channels activity.
 */
package com.telvalor.android.islamicessentials.tv;

import android.content.Intent;
import android.view.View;

import com.telvalor.android.islamicessentials.R;

class AlSunnahOnClick implements View.OnClickListener {

        final Channels channels;

        AlSunnahOnClick(Channels channels) {
                this.channels = channels;
        }

        @Override
        public void onClick(View v) {
                channels.setContentView(R.layout.player);
                Intent mpintent = new Intent(channels, TvPlayer.class);
                mpintent.putExtra("listitemselected", "AlSunnah");
                channels.startActivity(mpintent);
                channels.finish();
        }
}
