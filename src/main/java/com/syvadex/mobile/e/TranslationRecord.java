/*
 * Carries one translated utterance between the screens, TranslateTask and SessionDao, field for
 * field with a row of the records table.
 */
package com.syvadex.mobile.e;

/** One entry of a conversation: the source text, its translation and the two languages. */
public class TranslationRecord {
	/**
	 * Zero until SessionDao.saveRecord sets it from the inserted row.
	 */
	private int id;
	/**
	 * Zero asks saveRecord to start a new session; afterwards the field holds the id of that
	 * session's first record.
	 */
	private int sessionId;
	private String fromLang;
	/**
	 * The six-letter form from the second column of LanguageUtil's table, kept beside the plain
	 * code.
	 */
	private String fromLangSix;
	private String toLang;
	private String toLangSix;
	private String sourceText;
	/**
	 * Filled by TranslateTask from the server's reply body, and null before that.
	 */
	private String targetText;
	// 0: spoken or typed on the left side, otherwise on the right
	private int swapState;
	private String currentLanguage;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getSessionId() {
		return sessionId;
	}

	public void setSessionId(int sessionId) {
		this.sessionId = sessionId;
	}

	public String getFromLang() {
		return fromLang;
	}

	public void setFromLang(String fromLang) {
		this.fromLang = fromLang;
	}

	public String getFromLangSix() {
		return fromLangSix;
	}

	public void setFromLangSix(String fromLangSix) {
		this.fromLangSix = fromLangSix;
	}

	public String getToLang() {
		return toLang;
	}

	public void setToLang(String toLang) {
		this.toLang = toLang;
	}

	public String getToLangSix() {
		return toLangSix;
	}

	public void setToLangSix(String toLangSix) {
		this.toLangSix = toLangSix;
	}

	public String getSourceText() {
		return sourceText;
	}

	public void setSourceText(String sourceText) {
		this.sourceText = sourceText;
	}

	public String getTargetText() {
		return targetText;
	}

	public void setTargetText(String targetText) {
		this.targetText = targetText;
	}

	public int getSwapState() {
		return swapState;
	}

	public void setSwapState(int swapState) {
		this.swapState = swapState;
	}

	public String getCurrentLanguage() {
		return currentLanguage;
	}

	public void setCurrentLanguage(String currentLanguage) {
		this.currentLanguage = currentLanguage;
	}
}
