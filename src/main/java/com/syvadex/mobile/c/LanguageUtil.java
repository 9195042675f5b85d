/*
 * Holds the fixed table of supported languages and the lookups into it by code or six-letter code,
 * plus flag drawables kept in the same row order. A row's index is the shared key: indexOf
 * produces it, and both getFlagBitmap and the language list screen consume it.
 */
package com.syvadex.mobile.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.syvadex.mobile.speechtrans.R;

import java.util.Locale;

/** The languages the app translates between. */
public class LanguageUtil {
	// code, six-letter code, name, input hint
	public static final String[][] LANGUAGES = {
			{ "zh-CN", "cmn_CHN", "中文(普通话)", "请输入中文" },
			{ "zh-TW", "cmn_TWN", "中文(台灣)", "請輸入中文" },
			{ "zh-HK", "yue_CHN", "粵語(香港)", "請輸入粵語" },
			{ "en", "eng_USA", "English", "Enter English" },
			{ "ja", "jpn_JPN", "日本語", "日本語を入力" },
			{ "fr", "fra_FRA", "Français", "Saisir en français" } };
	/**
	 * Must match LANGUAGES in order and length, since a row index picks the flag.
	 */
	private static final int[] FLAGS = { R.drawable.flag_zh_cn, R.drawable.flag_zh_tw,
			R.drawable.flag_zh_hk, R.drawable.flag_en, R.drawable.flag_ja, R.drawable.flag_fr };

	/**
	 * Returns the first row whose code equals the argument, or -1 when none does, including for
	 * null.
	 */
	public static int indexOf(String code) {
		for (int i = 0; i < LANGUAGES.length; i++) {
			if (LANGUAGES[i][0].equals(code)) {
				return i;
			}
		}
		return -1;
	}

	/** The code of the language whose six-letter code is given. */
	public static String toSpinnerCode(String codeSix) {
		// Returns null when no row has that six-letter code.
		for (String[] language : LANGUAGES) {
			if (language[1].equals(codeSix)) {
				return language[0];
			}
		}
		return null;
	}

	public static String getInputHint(String code) {
		// The code must be in the table. An unknown code makes indexOf return -1, and the array
		// access throws ArrayIndexOutOfBoundsException.
		return LANGUAGES[indexOf(code)][3];
	}

	public static String currentLanguage() {
		// Gives the device locale's language, such as en, which need not be a code from the table.
		return Locale.getDefault().getLanguage();
	}

	public static Bitmap getFlagBitmap(Context context, int flagCode) {
		// flagCode is a row index as given by indexOf or LanguageSetting.getFlagCode; -1 throws.
		return BitmapFactory.decodeResource(context.getResources(), FLAGS[flagCode]);
	}
}
