/*
 * Dialog button handler that finishes the DeenTvPlayer activity when pressed, whatever button
 * index arrives.
 */
package com.telvalor.android.islamicessentials.tv;

import android.content.DialogInterface;

class DeenTvExitListener implements DialogInterface.OnClickListener {
    final DeenTvPlayer player;

    DeenTvExitListener(DeenTvPlayer activity) {
        this.player = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.player.finish();
    }
}
