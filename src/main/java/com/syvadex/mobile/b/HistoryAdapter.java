/*
 * Shows saved sessions in a ListView with one single-line row each.
 */
package com.syvadex.mobile.b;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syvadex.mobile.e.SessionInfo;

import java.util.List;

/** A row per saved session. */
public class HistoryAdapter extends ArrayAdapter<SessionInfo> {
	public HistoryAdapter(Context context, List<SessionInfo> sessions) {
		super(context, android.R.layout.simple_list_item_1, sessions);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The platform layout's root is a TextView, so the cast holds. Setting the text here shows
		// SessionInfo.getText in place of the item's toString.
		TextView row = (TextView) super.getView(position, convertView, parent);
		row.setText(getItem(position).getText());
		return row;
	}
}
