package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/** Stand-in for the AVOS Cloud analytics service (not served): it only logs what it is told. */
public class AVAnalytics {
	private static final String TAG = "AVAnalytics";

	public static void onEvent(Context context, String event) {
		Log.i(TAG, "event " + event);
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "resume " + activity.getLocalClassName());
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "pause " + activity.getLocalClassName());
	}
}
