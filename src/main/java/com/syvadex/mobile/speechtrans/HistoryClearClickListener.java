/*
 * Handles the confirm button of the clear-history dialog. It shows the history screen's progress
 * dialog, then starts a HistoryTask in mode 2, passing that dialog, the list adapter and the
 * activity.
 */
package com.syvadex.mobile.speechtrans;

import android.content.DialogInterface;

import com.syvadex.mobile.task.HistoryTask;

class HistoryClearClickListener implements DialogInterface.OnClickListener
{

    final MainHistoryActivity activity;

    HistoryClearClickListener(MainHistoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.progressDialog.show();

        //执行删除
        HistoryTask deleteTask = new HistoryTask(activity.progressDialog, activity.adapter, activity);
        deleteTask.execute(2);//清空历史纪录
    }
}
