/*
 * Starts TvPlayer for the Assadissa channel when the view is tapped, passing that key as the
 * listitemselected extra and finishing Channels.
 */
package com.telvalor.android.islamicessentials.tv;

import android.content.Intent;
import android.view.View;

import com.telvalor.android.islamicessentials.R;

class AssadissaClickListener implements View.OnClickListener {
    final Channels channels;

    AssadissaClickListener(Channels activity) {
        this.channels = activity;
    }

    @Override
    public void onClick(View view) {
        this.channels.setContentView(R.layout.player);
        Intent intent = new Intent(this.channels, TvPlayer.class);
        intent.putExtra("listitemselected", "Assadissa");
        // startActivity runs before finish so the intent still has a live context to launch from.
        this.channels.startActivity(intent);
        this.channels.finish();
    }
}
