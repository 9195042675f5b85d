/*
 * Tests the history screen against a real MainActivity. Sessions are made by typing, the history
 * opens through the menu, and each result is handed back with receiveResult to check
 * MainActivity's chat list afterwards. Setup makes three sessions, each after the new-chat menu
 * item, so the history lists three rows, newest first.
 */
package com.syvadex.mobile.speechtrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class HistoryTest extends AppTestBase {
	MainActivity main;
	Intent open;
	MainHistoryActivity history;
	ListView list;

	/** Three sessions, typed as a user would, then the history screen from the menu. */
	@Before
	public void openHistory() {
		main = startMain();
		type(main, R.id.iv_left_key, "一");
		shadowOf(main).clickMenuItem(R.id.menu_newchart);
		type(main, R.id.iv_right_key, "two");
		shadowOf(main).clickMenuItem(R.id.menu_newchart);
		type(main, R.id.iv_left_key, "三");
		shadowOf(main).clickMenuItem(R.id.menu_history);
		// Keeps the intent MainActivity started, so tests can build more history screens from it
		// and return results for it.
		open = shadowOf(main).getNextStartedActivity();
		history = Robolectric.buildActivity(MainHistoryActivity.class, open).setup().get();
		list = (ListView) history.findViewById(R.id.lv_sessionlist);
	}

	private void returnToMain() {
		// Delivers the history screen's result code and data to MainActivity as if the screen had
		// returned.
		shadowOf(main).receiveResult(open, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
	}

	@Test
	public void listsSessionsNewestFirstAndOpensOne() {
		// The first row is the newest session, the third one typed, shown with its languages and
		// source text.
		assertEquals(3, list.getCount());
		assertEquals("zh-CN / en: 三", ((android.widget.TextView) list.getChildAt(0)).getText().toString());
		// Position 1 is the middle session, typed on the right side in English. The test expects
		// opening it to load its one record, with the reply "[zh-CN] two", and to set the left
		// language to eng_USA.
		shadowOf(list).performItemClick(1);
		assertTrue(history.isFinishing());
		returnToMain();
		assertEquals(1, rows(main));
		assertEquals("[zh-CN] two", row(main, 0).getTargetText());
		assertEquals("eng_USA", main.fromLang.getLangCodeSix());
	}

	@Test
	public void newButtonAndHomeCloseTheScreen() {
		// After the new button, MainActivity's list is empty, and the next typed record starts its
		// own session, so its id equals its session id.
		history.findViewById(R.id.btn_new).performClick();
		assertTrue(history.isFinishing());
		returnToMain();
		assertEquals(0, rows(main));
		type(main, R.id.iv_left_key, "四");
		assertEquals(row(main, 0).getId(), row(main, 0).getSessionId());

		// A second screen built from the same intent checks that the home action finishes too.
		MainHistoryActivity again = Robolectric.buildActivity(MainHistoryActivity.class, open).setup().get();
		shadowOf(again).clickMenuItem(android.R.id.home);
		assertTrue(again.isFinishing());
	}

	@Test
	public void longPressDeletesOneSession() {
		// A long press on the middle row opens the popup, and a touch dispatched to its content
		// must close it with nothing deleted.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 0);
		history.popupWindow.getContentView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertFalse(history.popupWindow.isShowing());
		// The popup is opened again, this time to press its delete item.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 0);
		assertTrue(history.popupWindow.isShowing());
		history.popupWindow.getContentView().findViewById(R.id.item_delete).performClick();
		// The deletion runs as a task whose result is posted to the main looper.
		idle();
		assertEquals(2, list.getCount());
		assertEquals(2, history.sessions.size());
		// With the middle session gone, the oldest session moves up to position 1.
		assertEquals("zh-CN / en: 一", history.sessions.get(1).getText());
		history.finish();
		returnToMain();
		// Returning after finish leaves MainActivity's chat list empty.
		assertEquals(0, rows(main));
	}

	@Test
	public void clearAllDeletesEverySessionAndCancelKeepsThem() {
		shadowOf(history).clickMenuItem(R.id.menu_delete);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// Cancel in the confirmation dialog deletes nothing.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(3, list.getCount());

		shadowOf(history).clickMenuItem(R.id.menu_delete);
		// Confirming starts the delete-all task. idle then delivers its result, which empties the
		// list and closes the progress dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0, list.getCount());
		assertTrue(!history.progressDialog.isShowing());
		// A freshly built screen reads the database again, showing the rows are gone from storage
		// and not only from the list.
		MainHistoryActivity reopened = Robolectric.buildActivity(MainHistoryActivity.class, open).setup().get();
		assertEquals(0, reopened.sessions.size());
		history.finish();
		returnToMain();
		assertEquals(0, rows(main));
	}
}
