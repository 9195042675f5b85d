/*
 * Translates the typed text from the stored left language into every other language in
 * LanguageUtil's table at once, with one TranslateTask per target. Results reach the TaskCallback
 * methods on the main thread and are appended in the order replies finish, not table order. Each
 * click clears the list before starting. A failed target shows a toast and adds no row.
 */
package com.syvadex.mobile.speechtrans;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.syvadex.mobile.b.TranslationAdapter;
import com.syvadex.mobile.c.LanguageUtil;
import com.syvadex.mobile.c.NetworkUtil;
import com.syvadex.mobile.e.TranslationRecord;
import com.syvadex.mobile.f.TaskCallback;
import com.syvadex.mobile.g.TranslateTask;

import java.util.ArrayList;
import java.util.List;

/** Translates one text from the left language into every other language, a row each. */
public class MuLangActivity extends Activity implements TaskCallback, View.OnClickListener {
	private EditText inputField;
	/**
	 * Backs the adapter, so every change must be followed by notifyDataSetChanged.
	 */
	private List<TranslationRecord> records = new ArrayList<TranslationRecord>();
	private TranslationAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mulang);
		inputField = (EditText) findViewById(R.id.et_mulang_content);
		findViewById(R.id.btn_mulang_translate).setOnClickListener(this);
		adapter = new TranslationAdapter(this, records);
		((ListView) findViewById(R.id.lv_mulang)).setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		String text = inputField.getText().toString().trim();
		// Input that is empty after trimming is ignored without a message.
		if (text.equals("")) {
			return;
		}
		if (!NetworkUtil.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.error_disnet, Toast.LENGTH_SHORT).show();
			return;
		}
		records.clear();
		adapter.notifyDataSetChanged();
		// The left language comes from the WOLWALTRANSLATEDATA preferences and defaults to zh-CN.
		// With zh-CN, five tasks start, one for each other row of the table.
		String fromLang = getSharedPreferences("WOLWALTRANSLATEDATA", Context.MODE_PRIVATE).getString("FROMLANG", "zh-CN");
		for (String[] language : LanguageUtil.LANGUAGES) {
			// Skips the source language so that no text is translated into itself.
			if (!language[0].equals(fromLang)) {
				TranslationRecord record = new TranslationRecord();
				record.setFromLang(fromLang);
				record.setToLang(language[0]);
				record.setSourceText(text);
				new TranslateTask(record, this).execute();
			}
		}
	}

	@Override
	public void onTaskSuccess(Object result) {
		// The result is the record this activity created, now carrying the target text the task
		// set.
		records.add((TranslationRecord) result);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onTaskNothing(Object result) {
	}

	@Override
	public void onTaskFailure(Object result) {
		// One toast per failed target, so several failures show several toasts.
		Toast.makeText(this, R.string.error_translate, Toast.LENGTH_SHORT).show();
	}
}
