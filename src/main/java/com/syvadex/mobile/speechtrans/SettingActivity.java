/*
 * Shows the preference screen defined in R.xml.settings; SettingsUtil.applySettings reads the
 * values it saves.
 */
package com.syvadex.mobile.speechtrans;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** The settings: the country that picks the speech recognizer. */
public class SettingActivity extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
