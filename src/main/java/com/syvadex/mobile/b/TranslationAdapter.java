/*
 * Binds translation records to two-line rows and aligns both lines by the side each record came
 * from.
 */
package com.syvadex.mobile.b;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syvadex.mobile.e.TranslationRecord;

import java.util.List;

/** A row per record: the source text over its translation, on the side it was entered on. */
public class TranslationAdapter extends ArrayAdapter<TranslationRecord> {
	public TranslationAdapter(Context context, List<TranslationRecord> records) {
		// Naming text1 as the field lets the superclass bind the row. getView then overwrites both
		// lines with the record's texts.
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, records);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		TranslationRecord record = getItem(position);
		TextView source = (TextView) row.findViewById(android.R.id.text1);
		TextView target = (TextView) row.findViewById(android.R.id.text2);
		source.setText(record.getSourceText());
		target.setText(record.getTargetText());
		// Gravity is set on every call, because a recycled row keeps the alignment of the record
		// it showed before.
		int gravity = record.getSwapState() == 0 ? Gravity.LEFT : Gravity.RIGHT;
		source.setGravity(gravity);
		target.setGravity(gravity);
		return row;
	}
}
