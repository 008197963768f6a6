/*
 * Dialog button listener that keeps a reference to ListChannel; its click handler has an empty
 * body and takes no action.
 */
package com.telvalor.android.islamicessentials.tv;

import android.content.DialogInterface;

class ListChannelDialogListener implements DialogInterface.OnClickListener {
    final ListChannel listChannel;

    ListChannelDialogListener(ListChannel listChannelActivity) {
        this.listChannel = listChannelActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
