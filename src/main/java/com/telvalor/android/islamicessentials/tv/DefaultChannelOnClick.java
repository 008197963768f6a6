/*
 * Click handler that opens TvPlayer on whatever Channels holds in currentChannel at click time,
 * passed as listitemselected. A null or empty value leaves TvPlayer on its AlResala default.
 * Channels gets the player layout and is then finished.
 */
package com.telvalor.android.islamicessentials.tv;

import android.content.Intent;
import android.view.View;

import com.telvalor.android.islamicessentials.R;

class DefaultChannelOnClick implements View.OnClickListener {

        final Channels channels;

        DefaultChannelOnClick(Channels channels) {
                this.channels = channels;
        }

        @Override
        public void onClick(View v) {
                channels.setContentView(R.layout.player);
                Intent mpintent = new Intent(channels, TvPlayer.class);
                mpintent.putExtra("listitemselected", channels.currentChannel);
                channels.startActivity(mpintent);
                channels.finish();
        }
}
