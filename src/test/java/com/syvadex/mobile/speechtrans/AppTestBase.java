/*
 * Base for Robolectric tests of MainActivity. Before each test it starts a TranslationServer,
 * points AppConfig at it and fixes the country; after each test it stops the server. Its helpers
 * drive the screen as a user would and read the chat list through its adapter.
 */
package com.syvadex.mobile.speechtrans;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.syvadex.mobile.c.AppConfig;
import com.syvadex.mobile.e.TranslationRecord;
import com.translation.server.TranslationServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Runs the translation stand-in on this machine and the app's tasks in step with the test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	TranslationServer server;

	@Before
	public void startServer() throws Exception {
		// The URL is taken from the server rather than fixed, so AppConfig follows wherever the
		// server listens.
		server = new TranslationServer(0);
		AppConfig.translateUrl = server.getUrl();
		// A value other than CN keeps the tests off the iFlytek recognizer.
		AppConfig.country = "US";
		// Task bodies run on the calling thread, so a request finishes inside execute.
		// onPostExecute still waits for the main looper, which idle runs.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static MainActivity startMain() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Types text on one side as a user would: key icon, text, OK. */
	static void type(MainActivity activity, int keyIcon, String text) {
		activity.findViewById(keyIcon).performClick();
		activity.inputField.setText(text);
		activity.okIcon.performClick();
		// Runs queued main-thread work so the translated row is in the list when type returns.
		idle();
	}

	static TranslationRecord row(MainActivity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.lv_chartlist);
		// Reads the adapter's item rather than a row view, so the list need not be laid out.
		return (TranslationRecord) list.getAdapter().getItem(position);
	}

	static int rows(MainActivity activity) {
		return ((ListView) activity.findViewById(R.id.lv_chartlist)).getAdapter().getCount();
	}
}
