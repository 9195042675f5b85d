/*
 * Shows the ad network's ads as a plain list of strings.
 */
package com.syvadex.mobile.speechtrans;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.ads.AdNetwork;

/** Lists the ad network's ads, or says there are none. */
public class AdActivity extends ListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad);
		// ListActivity requires the activity_ad layout to hold a ListView with the id
		// android:id/list.
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, AdNetwork.getAds()));
	}
}
