/*
 * Copies the country preference into AppConfig.country and keeps the current value when none is
 * stored.
 */
package com.syvadex.mobile.c;

import android.app.Activity;
import android.preference.PreferenceManager;

public class SettingsUtil {
	/** Takes the country that picks the speech recognizer from the settings screen. */
	public static void applySettings(Activity activity) {
		AppConfig.country = PreferenceManager.getDefaultSharedPreferences(activity)
				.getString("country", AppConfig.country);
	}
}
