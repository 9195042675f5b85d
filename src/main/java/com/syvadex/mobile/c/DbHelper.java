/*
 * Creates and opens the app's SQLite database at version 1, holding the single records table that
 * SessionDao reads and writes.
 */
package com.syvadex.mobile.c;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The database of saved records: one table, a session being the records that share session_id. */
public class DbHelper extends SQLiteOpenHelper {
	public DbHelper(Context context) {
		super(context, "speechtrans.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// session_id carries no constraint. SessionDao sets it to the id of the session's first
		// record, which AUTOINCREMENT keeps unique and increasing.
		db.execSQL("CREATE TABLE records (id INTEGER PRIMARY KEY AUTOINCREMENT, session_id INTEGER,"
				+ " from_lang TEXT, from_lang_six TEXT, to_lang TEXT, to_lang_six TEXT, source_text TEXT,"
				+ " target_text TEXT, swap_state INTEGER, current_language TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
