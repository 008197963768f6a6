/*
 * Opens TvPlayer on the Huda channel, so its stream path ends in Huda_ plus the quality, e.g.
 * Huda_Low. Channels first shows the player layout and is finished after the start.
 */
package com.telvalor.android.islamicessentials.tv;

import android.content.Intent;
import android.view.View;

import com.telvalor.android.islamicessentials.R;

class HudaOnClick implements View.OnClickListener {

        final Channels channels;

        HudaOnClick(Channels channels) {
                this.channels = channels;
        }

        @Override
        public void onClick(View v) {
                channels.setContentView(R.layout.player);
                Intent mpintent = new Intent(channels, TvPlayer.class);
                mpintent.putExtra("listitemselected", "Huda");
                channels.startActivity(mpintent);
                channels.finish();
        }
}
