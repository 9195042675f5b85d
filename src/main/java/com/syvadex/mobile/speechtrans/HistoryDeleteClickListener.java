/*
 * Handles the delete button inside the long-press popup of the history list. It shows the progress
 * dialog and starts a HistoryTask in mode 3 with the id of the session at
 * activity.selectedPosition, then closes the popup.
 */
package com.syvadex.mobile.speechtrans;

import android.view.View;

import com.syvadex.mobile.task.HistoryTask;

/**
 * 删除当前历史纪录的响应
 */
class HistoryDeleteClickListener implements View.OnClickListener
{

    final MainHistoryActivity activity;

    HistoryDeleteClickListener(MainHistoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Only item_delete is acted on; clicks from any other view id fall through and do nothing.
        switch (v.getId())
        {
            case R.id.item_delete:
            {
                //更新界面
                activity.progressDialog.show();
                //执行删除
                HistoryTask deleteTask = new HistoryTask(activity.progressDialog, activity.adapter, activity);
                // 删除历史会话
                deleteTask.execute(3, activity.sessions.get(activity.selectedPosition).getId());
                // The session id was read before this line. selectedPosition is set by the
                // long-click handler before the popup opens.
                activity.popupWindow.dismiss();
            }
            break;
        }
    }
}
