/*
 * Runs a history deletion off the main thread through SessionDao, then closes the caller's
 * progress dialog and reports the outcome on the main thread.
 */
package com.syvadex.mobile.task;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.syvadex.mobile.a.SessionDao;
import com.syvadex.mobile.b.HistoryAdapter;
import com.syvadex.mobile.c.DbHelper;
import com.syvadex.mobile.f.TaskCallback;

/**
 * Deletes history behind the progress dialog: code 2 deletes every session, code 3 the session
 * given. Whether it deleted goes to onTaskNothing.
 */
public class HistoryTask extends AsyncTask<Integer, Void, Boolean> {
	private final ProgressDialog progressDialog;
	private final HistoryAdapter adapter;
	private final TaskCallback callback;

	public HistoryTask(ProgressDialog progressDialog, HistoryAdapter adapter, TaskCallback callback) {
		this.progressDialog = progressDialog;
		this.adapter = adapter;
		this.callback = callback;
	}

	@Override
	protected Boolean doInBackground(Integer... params) {
		// The adapter is used only for its Context, to open the database.
		DbHelper dbHelper = new DbHelper(adapter.getContext());
		// Code 3 also needs the session id in params[1]. Any other code deletes nothing and
		// reports false.
		switch (params[0]) {
		case 2:
			return SessionDao.deleteAll(dbHelper);
		case 3:
			return SessionDao.deleteSession(dbHelper, params[1]);
		default:
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean deleted) {
		// The dialog closes on every outcome, including false, before the callback runs.
		progressDialog.dismiss();
		callback.onTaskNothing(deleted);
	}
}
