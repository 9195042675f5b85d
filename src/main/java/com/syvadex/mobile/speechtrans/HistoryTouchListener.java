/*
 * Closes the history popup on any touch on the view it is attached to, if the popup exists and is
 * showing.
 */
package com.syvadex.mobile.speechtrans;

import android.view.MotionEvent;
import android.view.View;

class HistoryTouchListener implements View.OnTouchListener
{

    final MainHistoryActivity activity;

    HistoryTouchListener(MainHistoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        //dismiss view for PopupWindow
        if (activity.popupWindow != null && activity.popupWindow.isShowing())
        {
            activity.popupWindow.dismiss();
        }
        // Returning false leaves the touch unconsumed, so the view still scrolls or clicks as
        // usual.
        return false;
    }
}
