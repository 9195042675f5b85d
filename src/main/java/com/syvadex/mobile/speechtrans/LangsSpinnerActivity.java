/*
 * Shows the language names as a single-choice list with the caller's language checked. The picked
 * row's code and six-letter code are returned as SPINNERLANGCODE and SPINNERLANGCODESIX with
 * RESULT_OK.
 */
package com.syvadex.mobile.speechtrans;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syvadex.mobile.c.LanguageUtil;

/** Lists the languages, the current one checked; a pick returns its two codes. */
public class LangsSpinnerActivity extends ListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Names are taken in table order, so a list position is also a row index in LanguageUtil.
		String[] names = new String[LanguageUtil.LANGUAGES.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = LanguageUtil.LANGUAGES[i][2];
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, names));
		getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// The caller passes its current code under SPINNERLANGCODE, the same key the result uses.
		getListView().setItemChecked(LanguageUtil.indexOf(getIntent().getStringExtra("SPINNERLANGCODE")), true);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent data = new Intent();
		// The position maps straight to a table row because the adapter was filled in table order.
		data.putExtra("SPINNERLANGCODE", LanguageUtil.LANGUAGES[position][0]);
		data.putExtra("SPINNERLANGCODESIX", LanguageUtil.LANGUAGES[position][1]);
		setResult(RESULT_OK, data);
		finish();
	}
}
