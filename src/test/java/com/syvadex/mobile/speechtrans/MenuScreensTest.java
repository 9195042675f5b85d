/*
 * Opens each menu screen from MainActivity under Robolectric and checks it: the multi-language
 * screen against the local translation server, the country setting that chooses between the speech
 * recognizers, and the ad list. Each screen is built from the intent MainActivity fired, and
 * results are handed back by hand with receiveResult.
 */
package com.syvadex.mobile.speechtrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.ListPreference;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.syvadex.mobile.e.TranslationRecord;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MenuScreensTest extends AppTestBase {
	@Test
	public void multiLanguageTranslatesIntoEveryOtherLanguage() {
		MainActivity main = startMain();
		shadowOf(main).clickMenuItem(R.id.menu_mulang);
		MuLangActivity mulang = Robolectric.buildActivity(MuLangActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ListView list = (ListView) mulang.findViewById(R.id.lv_mulang);
		((EditText) mulang.findViewById(R.id.et_mulang_content)).setText("你好");
		mulang.findViewById(R.id.btn_mulang_translate).performClick();
		idle();
		// The one input yields 5 tagged results, and row 3 is the one sent to ja.
		assertEquals(5, list.getCount());
		assertEquals("[ja] 你好", ((TranslationRecord) list.getItemAtPosition(3)).getTargetText());

		// With the server stopped the earlier results are cleared rather than kept, and
		// error_translate is shown.
		server.stop();
		mulang.findViewById(R.id.btn_mulang_translate).performClick();
		idle();
		assertEquals(0, list.getCount());
		assertEquals(mulang.getString(R.string.error_translate), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void countrySettingPicksTheRecognizer() {
		MainActivity main = startMain();
		// CN is set first, then OTHER; each pass saves the preference, returns to MainActivity
		// with RESULT_CANCELED and no data, and taps the left speech icon, so the setting must be
		// read even though the screen gave no result.
		for (String country : new String[] { "CN", "OTHER" }) {
			shadowOf(main).clickMenuItem(R.id.menu_settings);
			Intent settings = shadowOf(main).getNextStartedActivity();
			SettingActivity screen = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
			((ListPreference) screen.findPreference("country")).setValue(country);
			shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
			main.findViewById(R.id.iv_left_speech).performClick();
		}
		// The CN pass showed the iFlytek dialog, an AlertDialog here, and the OTHER pass started
		// ListeningDialog.
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(ListeningDialog.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void adListShowsItsEmptyView() {
		MainActivity main = startMain();
		shadowOf(main).clickMenuItem(R.id.menu_ad);
		AdActivity ads = Robolectric.buildActivity(AdActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// The ad list comes out empty, so its empty view is shown.
		assertEquals(0, ads.getListView().getCount());
		assertEquals(View.VISIBLE, ads.getListView().getEmptyView().getVisibility());
	}
}
