/*
 * Starts TvPlayer with listitemselected set to Iqraa, replacing its AlResala default channel name.
 * Channels shows the player layout first and is finished once the new activity is started.
 */
package com.telvalor.android.islamicessentials.tv;

import android.content.Intent;
import android.view.View;

import com.telvalor.android.islamicessentials.R;

// onclick for iqraa
class IqraaOnClick implements View.OnClickListener {

        final Channels channels;

        IqraaOnClick(Channels channels) {
                this.channels = channels;
        }

        @Override
        public void onClick(View v) {
                channels.setContentView(R.layout.player);
                Intent mpintent = new Intent(channels, TvPlayer.class);
                mpintent.putExtra("listitemselected", "Iqraa");
                channels.startActivity(mpintent);
                channels.finish();
        }
}
