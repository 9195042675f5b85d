/*
 * Closes the history screen with RESULT_OK and a SESSIONID extra of 0, which MainActivity receives
 * in place of a real session id when the user asks for a new session.
 */
package com.syvadex.mobile.speechtrans;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 创建一个新的会话
 */
class HistoryNewSessionClickListener implements View.OnClickListener
{

    final MainHistoryActivity activity;

    HistoryNewSessionClickListener(MainHistoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent data = new Intent(activity, MainActivity.class);
        data.putExtra("SESSIONID", 0);
        activity.setResult(Activity.RESULT_OK, data);

        activity.finish();
    }
}
