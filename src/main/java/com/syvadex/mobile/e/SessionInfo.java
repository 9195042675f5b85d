/*
 * Carries one session as SessionDao reads it: the id its records share, the languages of its first
 * record, and the line HistoryAdapter shows.
 */
package com.syvadex.mobile.e;

/** A saved session: its id and the languages of its first record, and the text its history row shows. */
public class SessionInfo {
	/**
	 * Equals the id of the session's first record, which is also the session_id of every record in
	 * the session.
	 */
	private int id;
	private String fromLang;
	private String fromLangSix;
	private String toLang;
	private String toLangSix;
	/**
	 * Built by SessionDao.readSession as from / to: source text; it has no column of its own.
	 */
	private String text;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
