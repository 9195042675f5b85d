package com.syvadex.mobile.c;

import java.util.Locale;

/** Settings of the app. */
public class AppConfig {
	// "CN" picks the iFlytek recognizer; SettingsUtil sets it from the settings screen
	public static String country = Locale.getDefault().getCountry();
	// the translation server, on this machine
	public static String translateUrl = "http://localhost:8080/translate";
}
