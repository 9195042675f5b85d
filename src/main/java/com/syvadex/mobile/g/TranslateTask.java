/*
 * Sends one record's languages and source text to the translation server as a GET query and stores
 * the reply body as the record's translation. The request runs in doInBackground; onPostExecute
 * then hands the same record to the callback on the main thread as success or failure. This task
 * never calls onTaskNothing.
 */
package com.syvadex.mobile.g;

import android.os.AsyncTask;

import com.syvadex.mobile.c.AppConfig;
import com.syvadex.mobile.e.TranslationRecord;
import com.syvadex.mobile.f.TaskCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/** Asks the translation server for the record's translation, then tells the callback. */
public class TranslateTask extends AsyncTask<Void, Void, Boolean> {
	/**
	 * Shared with the caller, which sees the target text this task writes into it.
	 */
	private final TranslationRecord record;
	private final TaskCallback callback;

	public TranslateTask(TranslationRecord record, TaskCallback callback) {
		this.record = record;
		this.callback = callback;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			// Each value is URL-encoded as UTF-8, so a text such as "a b" travels as a+b, and
			// non-ASCII letters travel as percent escapes.
			URL url = new URL(AppConfig.translateUrl + "?from=" + URLEncoder.encode(record.getFromLang(), "UTF-8")
					+ "&to=" + URLEncoder.encode(record.getToLang(), "UTF-8")
					+ "&text=" + URLEncoder.encode(record.getSourceText(), "UTF-8"));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			try {
				// Any status other than 200 counts as failure and leaves the target text as it
				// was.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return false;
				}
				InputStream in = connection.getInputStream();
				// The whole body is read and decoded as UTF-8.
				record.setTargetText(new String(in.readAllBytes(), "UTF-8"));
				return true;
			} finally {
				// Runs on every return path, so the connection is released after success, a bad
				// status or a read error.
				connection.disconnect();
			}
		} catch (IOException e) {
			// Malformed URLs and network errors, including an unreachable server, also end as
			// failure.
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean translated) {
		if (translated) {
			callback.onTaskSuccess(record);
		} else {
			callback.onTaskFailure(record);
		}
	}
}
