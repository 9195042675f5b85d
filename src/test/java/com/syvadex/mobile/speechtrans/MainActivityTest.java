/*
 * Runs MainActivity under Robolectric and checks the conversation screen end to end: default
 * languages, typed and keyboard entries going through the local translation server into rows and
 * the database, the blank, no-network and server-down paths, new sessions, language picks that
 * outlast a restart, the double-back quit and the overflow menu colors. Each test starts the
 * activity with startMain() from AppTestBase and reads the list through rows() and row(). A second
 * startMain() stands for a restart, so anything it still shows must have come back from storage.
 */
package com.syvadex.mobile.speechtrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvadex.mobile.a.SessionDao;
import com.syvadex.mobile.e.SessionInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends AppTestBase {
	@Test
	public void startsWithDefaultLanguagesAndVoiceBar() {
		MainActivity activity = startMain();
		// The left side starts at zh-CN by its short code and the right side at eng_USA by its
		// six-letter code; the right flag image must already be set and the list empty before
		// anything is typed.
		assertEquals("zh-CN", activity.fromLang.getLangCode());
		assertEquals("eng_USA", activity.toLang.getLangCodeSix());
		assertEquals(View.VISIBLE, activity.voiceBottomLayout.getVisibility());
		assertNotNull(((ImageView) activity.findViewById(R.id.iv_right_flag)).getDrawable());
		assertEquals(0, rows(activity));
	}

	@Test
	public void typedEntriesOnBothSidesAreTranslatedSavedAndReloaded() {
		MainActivity activity = startMain();
		type(activity, R.id.iv_left_key, "你好");
		type(activity, R.id.iv_left_key, "谢谢");
		type(activity, R.id.iv_right_key, "Good night");
		// Three entries give three rows in typed order; the target texts carry the server's
		// "[language] text" tag, so row 0 went to en and row 2, typed on the right, went to zh-CN.
		assertEquals(3, rows(activity));
		assertEquals("[en] 你好", row(activity, 0).getTargetText());
		assertEquals("[zh-CN] Good night", row(activity, 2).getTargetText());
		// Entries typed on the right side are marked with swap state 1.
		assertEquals(1, row(activity, 2).getSwapState());

		List<SessionInfo> sessions = new ArrayList<SessionInfo>();
		// All three rows share one session, as nothing asked for a new one.
		SessionDao.loadSessions(activity.getDbHelper(), sessions);
		assertEquals(1, sessions.size());

		// The new activity must rebuild the rows from the database in the same order: row 1 is
		// still the second left entry.
		MainActivity restarted = startMain();
		assertEquals(3, rows(restarted));
		assertEquals("谢谢", row(restarted, 1).getSourceText());
	}

	@Test
	public void keyboardActionSubmitsAndVoiceIconGoesBack() {
		MainActivity activity = startMain();
		// The right keyboard icon swaps the voice bar for the text input, with a hint naming the
		// right side's language.
		activity.findViewById(R.id.iv_right_key).performClick();
		assertEquals(View.VISIBLE, activity.inputBottomLayout.getVisibility());
		assertEquals("Enter English", activity.inputField.getHint().toString());
		activity.inputField.setText("Hello");
		// The keyboard's action key submits the text as a right-side entry, so after idle() it is
		// tagged for zh-CN.
		activity.inputField.onEditorAction(0);
		idle();
		assertEquals("[zh-CN] Hello", row(activity, 0).getTargetText());

		// Text left unsent in the box is dropped when the voice icon switches back to the voice
		// bar.
		activity.inputField.setText("unsent");
		activity.findViewById(R.id.iv_voice_input).performClick();
		assertEquals(View.VISIBLE, activity.voiceBottomLayout.getVisibility());
		assertEquals("", activity.inputField.getText().toString());
	}

	@Test
	public void blankNoNetworkAndFailedTranslationAddNothing() {
		MainActivity activity = startMain();
		// Whitespace-only input counts as blank and adds no row.
		type(activity, R.id.iv_left_key, "   ");
		assertEquals(0, rows(activity));

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is kept so it can be put back after the no-network check.
		android.net.NetworkInfo network = cm.getActiveNetworkInfo();
		// With no active network the entry is refused with the error_disnet toast and no row.
		shadowOf(cm).setActiveNetworkInfo(null);
		type(activity, R.id.iv_left_key, "你好");
		assertEquals(0, rows(activity));
		assertEquals(activity.getString(R.string.error_disnet), ShadowToast.getTextOfLatestToast());

		shadowOf(cm).setActiveNetworkInfo(network);
		// Stopping the server makes the request fail; that shows error_translate and still adds no
		// row.
		server.stop();
		type(activity, R.id.iv_left_key, "你好");
		assertEquals(0, rows(activity));
		assertEquals(activity.getString(R.string.error_translate), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newConversationStartsANewSession() {
		MainActivity activity = startMain();
		type(activity, R.id.iv_left_key, "一");
		// The new-conversation menu item empties the list, so the next entry opens a second
		// session.
		shadowOf(activity).clickMenuItem(R.id.menu_newchart);
		assertEquals(0, rows(activity));
		type(activity, R.id.iv_left_key, "二");
		List<SessionInfo> sessions = new ArrayList<SessionInfo>();
		SessionDao.loadSessions(activity.getDbHelper(), sessions);
		assertEquals(2, sessions.size());
		// The newest session comes first, and its text is built as "from / to: source text".
		assertEquals("zh-CN / en: 二", sessions.get(0).getText());
	}

	@Test
	public void chosenLanguagesSetFlagsAndSurviveRestart() {
		MainActivity activity = startMain();
		activity.findViewById(R.id.iv_left_flag).performClick();
		// Tapping the left flag opens the language list with FROMLANG under SPINNERSHAREDKEY.
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals("FROMLANG", pick.getStringExtra("SPINNERSHAREDKEY"));
		LangsSpinnerActivity list = Robolectric.buildActivity(LangsSpinnerActivity.class, pick).setup().get();
		// Backing out of the list yields a result that is fed to the main activity by hand and
		// leaves the left language at zh-CN.
		list.onBackPressed();
		shadowOf(activity).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertEquals("zh-CN", activity.fromLang.getLangCode());

		list = Robolectric.buildActivity(LangsSpinnerActivity.class, pick).setup().get();
		// A fresh list has the current left language checked at position 0; picking item 4 sets
		// the left side to jpn_JPN, as the restart below shows.
		assertEquals(0, list.getListView().getCheckedItemPosition());
		shadowOf(list.getListView()).performItemClick(4);
		shadowOf(activity).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

		activity.findViewById(R.id.iv_right_flag).performClick();
		// The right side's result is built by hand with fr and fra_FRA instead of going through
		// the list.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), MainActivity.RESULT_OK,
				new Intent().putExtra("SPINNERLANGCODE", "fr").putExtra("SPINNERLANGCODESIX", "fra_FRA"));

		// After a restart both picks hold: a left entry is tagged for fr, and the input hint now
		// follows the left side's language.
		MainActivity restarted = startMain();
		assertEquals("jpn_JPN", restarted.fromLang.getLangCodeSix());
		type(restarted, R.id.iv_left_key, "こんにちは");
		assertEquals("[fr] こんにちは", row(restarted, 0).getTargetText());
		assertEquals("日本語を入力", restarted.inputField.getHint().toString());
	}

	@Test
	public void backTwiceWithinTwoSecondsQuits() {
		MainActivity activity = startMain();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first press only shows the toast_quit hint.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(activity.isFinishing());
		assertEquals(activity.getString(R.string.toast_quit), ShadowToast.getTextOfLatestToast());
		// Moving the first press 2500 ms into the past puts the second press outside the
		// two-second window, so it counts as a new first press and only toasts again.
		activity.lastBackPressTime -= 2500;
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(activity.isFinishing());

		// The third press comes right after the second, so it quits through System.exit(0); this
		// security manager turns the exit into a SecurityException so the test JVM keeps running,
		// and lets every other permission check pass so nothing else is blocked.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission permission) {
			}
		});
		try {
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
			fail("no exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// The manager is removed even when no exit happened, so later tests run without it.
			System.setSecurityManager(null);
		}
		// The activity was already finishing when exit was called.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void overflowMenuItemsAreWhiteOnTheirBackground() {
		MainActivity activity = startMain();
		ArrayList<View> found = new ArrayList<View>();
		// The overflow button is found by its content description.
		activity.getWindow().getDecorView().findViewsWithText(found, "More options", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		found.get(0).performClick();
		idle();
		found.clear();
		// The opened menu sits in a popup window of its own, so every window's root is searched,
		// not just the activity's decor view.
		for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
			root.findViewsWithText(found, "History", View.FIND_VIEWS_WITH_TEXT);
		}
		TextView title = (TextView) found.get(0);
		assertEquals(Color.WHITE, title.getCurrentTextColor());
		View item = title;
		// Climbs from the title to the enclosing ListMenuItemView, which carries the item
		// background.
		while (!item.getClass().getSimpleName().equals("ListMenuItemView")) {
			item = (View) item.getParent();
		}
		// getCurrent() takes the drawable for the item's present state, which must be plain black.
		assertEquals(Color.BLACK, ((ColorDrawable) item.getBackground().getCurrent()).getColor());
	}
}
