/*
 * Stores translation records in the records table of DbHelper's database and reads them back as
 * record lists or session summaries. A session has no table of its own: saveRecord gives a record
 * of session 0 its own id as session_id, so the first record of each session is the one row where
 * id = session_id, and later records carry that id. loadSessions and loadSession find sessions
 * through that equality, while loadRecords and deleteSession go by session_id. Each method gets
 * its database from the helper it is given and closes its cursor before returning.
 */
package com.syvadex.mobile.a;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syvadex.mobile.c.DbHelper;
import com.syvadex.mobile.e.SessionInfo;
import com.syvadex.mobile.e.TranslationRecord;

import java.util.List;

/** Saves and loads the records of the sessions. A session's id is the id of its first record. */
public class SessionDao {
	/** Opens the database, creating it on first use. */
	public static void prepare(DbHelper dbHelper) {
		// The returned database is not kept; the call only makes SQLiteOpenHelper create or open
		// the file, which runs DbHelper.onCreate the first time.
		dbHelper.getWritableDatabase();
	}

	/** Saves the record; one of session 0 starts a new session. Returns the record's id. */
	public static int saveRecord(DbHelper dbHelper, TranslationRecord record) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("session_id", record.getSessionId());
		values.put("from_lang", record.getFromLang());
		values.put("from_lang_six", record.getFromLangSix());
		values.put("to_lang", record.getToLang());
		values.put("to_lang_six", record.getToLangSix());
		values.put("source_text", record.getSourceText());
		values.put("target_text", record.getTargetText());
		values.put("swap_state", record.getSwapState());
		values.put("current_language", record.getCurrentLanguage());
		// insert returns the new row's AUTOINCREMENT id as a long, narrowed here to the int the
		// record holds.
		int id = (int) db.insert("records", null, values);
		record.setId(id);
		// A new session takes the id of its first record. For example, a first record inserted as
		// id 7 gets session_id 7 in the object and, through the update, in the row, so
		// loadSessions will list it. Until the update runs, the row holds session_id 0.
		if (record.getSessionId() == 0) {
			record.setSessionId(id);
			values.clear();
			values.put("session_id", id);
			db.update("records", values, "id = ?", new String[] { String.valueOf(id) });
		}
		return id;
	}

	/** Adds the records of the session to the list, oldest first. */
	public static void loadRecords(DbHelper dbHelper, List<TranslationRecord> records, int sessionId) {
		// Appends to whatever the list already holds, so a caller that wants only this session
		// must clear it first. Ordering by id gives insertion order because AUTOINCREMENT ids only
		// grow.
		Cursor c = dbHelper.getReadableDatabase().rawQuery(
				"SELECT * FROM records WHERE session_id = ? ORDER BY id", new String[] { String.valueOf(sessionId) });
		while (c.moveToNext()) {
			TranslationRecord record = new TranslationRecord();
			record.setId(c.getInt(c.getColumnIndexOrThrow("id")));
			// The WHERE clause makes the column equal sessionId, so the parameter is used in place
			// of reading it.
			record.setSessionId(sessionId);
			record.setFromLang(c.getString(c.getColumnIndexOrThrow("from_lang")));
			record.setFromLangSix(c.getString(c.getColumnIndexOrThrow("from_lang_six")));
			record.setToLang(c.getString(c.getColumnIndexOrThrow("to_lang")));
			record.setToLangSix(c.getString(c.getColumnIndexOrThrow("to_lang_six")));
			record.setSourceText(c.getString(c.getColumnIndexOrThrow("source_text")));
			record.setTargetText(c.getString(c.getColumnIndexOrThrow("target_text")));
			record.setSwapState(c.getInt(c.getColumnIndexOrThrow("swap_state")));
			record.setCurrentLanguage(c.getString(c.getColumnIndexOrThrow("current_language")));
			records.add(record);
		}
		c.close();
	}

	/** Fills the session from its first record. */
	public static void loadSession(DbHelper dbHelper, SessionInfo session, int sessionId) {
		// Matches id rather than session_id because a session's id is its first record's id. With
		// no such row, the SessionInfo is left as it was passed in.
		Cursor c = dbHelper.getReadableDatabase().rawQuery("SELECT * FROM records WHERE id = ?",
				new String[] { String.valueOf(sessionId) });
		if (c.moveToFirst()) {
			readSession(c, session);
		}
		c.close();
	}

	/** Adds one entry per session to the list, newest first. */
	public static void loadSessions(DbHelper dbHelper, List<SessionInfo> sessions) {
		// Only first records satisfy id = session_id, so each session yields exactly one row.
		// Descending id puts the most recently started session first.
		Cursor c = dbHelper.getReadableDatabase().rawQuery(
				"SELECT * FROM records WHERE id = session_id ORDER BY id DESC", null);
		while (c.moveToNext()) {
			SessionInfo session = new SessionInfo();
			readSession(c, session);
			sessions.add(session);
		}
		c.close();
	}

	/**
	 * Copies the language columns and builds the row text as from / to: source. A first record
	 * from zh-CN to en with source text hi gives "zh-CN / en: hi".
	 */
	private static void readSession(Cursor c, SessionInfo session) {
		session.setId(c.getInt(c.getColumnIndexOrThrow("id")));
		session.setFromLang(c.getString(c.getColumnIndexOrThrow("from_lang")));
		session.setFromLangSix(c.getString(c.getColumnIndexOrThrow("from_lang_six")));
		session.setToLang(c.getString(c.getColumnIndexOrThrow("to_lang")));
		session.setToLangSix(c.getString(c.getColumnIndexOrThrow("to_lang_six")));
		session.setText(session.getFromLang() + " / " + session.getToLang() + ": "
				+ c.getString(c.getColumnIndexOrThrow("source_text")));
	}

	/** Deletes the records of one session; false when it had none. */
	public static boolean deleteSession(DbHelper dbHelper, int sessionId) {
		// delete returns the number of rows removed, so false means no record had this session_id.
		return dbHelper.getWritableDatabase().delete("records", "session_id = ?",
				new String[] { String.valueOf(sessionId) }) > 0;
	}

	/** Deletes every session. */
	public static boolean deleteAll(DbHelper dbHelper) {
		// The result is true whether or not any rows existed.
		dbHelper.getWritableDatabase().delete("records", null, null);
		return true;
	}
}
