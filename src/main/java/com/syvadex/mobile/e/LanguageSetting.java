/*
 * Holds one side's language code and six-letter code, and derives from the code its row in
 * LanguageUtil's table and whether the iFlytek recognizer covers it.
 */
package com.syvadex.mobile.e;

import com.syvadex.mobile.c.LanguageUtil;

/** The language of one side of the conversation. */
public class LanguageSetting {
	private String langCode;
	private String langCodeSix;

	public String getLangCode() {
		return langCode;
	}

	public void setLangCode(String langCode) {
		this.langCode = langCode;
	}

	public String getLangCodeSix() {
		return langCodeSix;
	}

	public void setLangCodeSix(String langCodeSix) {
		this.langCodeSix = langCodeSix;
	}

	/** The row of LanguageUtil's table that holds this language, which picks its flag. */
	public int getFlagCode() {
		// Gives -1 when the code is not in the table.
		return LanguageUtil.indexOf(langCode);
	}

	/** The languages the iFlytek recognizer takes. */
	public boolean isXunfeiSupported() {
		// langCode must be set first; a null code throws NullPointerException here.
		return langCode.equals("zh-CN") || langCode.equals("en") || langCode.equals("zh-TW")
				|| langCode.equals("zh-HK");
	}
}
