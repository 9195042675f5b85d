package com.syvadex.mobile.speechtrans;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener
{

    final MainHistoryActivity activity;

    /**
     * 历史会话 ListView item click listener
     *
     * @param activity
     */
    HistoryItemClickListener(MainHistoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {

        // The tapped session's id goes back to MainActivity and this screen closes. position
        // indexes sessions directly, so the list must match the adapter's order.
        Intent data = new Intent(activity, MainActivity.class);
        data.putExtra("SESSIONID", activity.sessions.get(position).getId());
        activity.setResult(Activity.RESULT_OK, data);

        activity.finish();
    }
}
