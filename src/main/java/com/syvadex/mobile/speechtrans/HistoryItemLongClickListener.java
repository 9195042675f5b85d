/*
 * On a long press in the history list, saves the pressed position in the activity so the popup's
 * delete button can find the session. It then has the activity build its popup and shows it
 * horizontally centred, just above the pressed item.
 */
package com.syvadex.mobile.speechtrans;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.syvadex.mobile.util.Utils;

class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener
{

    final MainHistoryActivity activity;

    HistoryItemLongClickListener(MainHistoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        //按住的item的位置
        activity.selectedPosition = position;

        //初始化popup window
        activity.initPopupWindow();

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The y offset lifts the popup above the item's top edge by the pixel value that
        // Utils.dip2px returns for 42.
        activity.popupWindow.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, location[0], location[1] - Utils.dip2px(activity, 42.0F));
        // Returning true consumes the long press, so the normal item click does not also fire and
        // close the screen.
        return true;
    }
}
