/*
 * Closes the dialog it is attached to when the user clicks a dialog button, whichever button it
 * was.
 */
package com.syvadex.mobile.speechtrans;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener
{

    final MainHistoryActivity activity;

    DismissDialogClickListener(MainHistoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
