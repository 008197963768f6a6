/*
 * Dialog button listener that dismisses the dialog whenever any of its buttons is clicked,
 * whichever button it was.
 */
package com.telvalor.android.islamicessentials.numberspuzzle;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
        final DialogOwner owner;

        DialogDismissListener(DialogOwner owner)
        {
            super();
            this.owner = owner;
        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            dialog.dismiss();
        }
}
