/*
 * Wraps one Robolectric test in a nested class so a main method can run it through JUnitCore and
 * turn the outcome into the exit status, 0 on success and 1 otherwise. The test starts a
 * TranslationServer, points AppConfig at it, builds MainActivity through its full lifecycle and
 * reads its state before drawing the window.
 */
package com.syvadex.mobile.speechtrans;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.syvadex.mobile.c.AppConfig;
import com.syvadex.mobile.e.TranslationRecord;
import com.translation.server.TranslationServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app: the translation stand-in on this machine, then MainActivity under Robolectric;
 * prints what the screen shows and saves it as target/screenshot.png.
 */
public class Launcher {
	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(App.class).wasSuccessful() ? 0 : 1);
	}

	/**
	 * NATIVE graphics mode makes Robolectric render real pixels, which the screenshot at the end
	 * needs.
	 */
	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class App {
		@Test
		public void start() throws Exception {
			TranslationServer server = new TranslationServer(0);
			AppConfig.translateUrl = server.getUrl();
			// setup runs create, start and resume, so the list already holds whatever MainActivity
			// loads at startup.
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			System.out.println("left language: " + activity.fromLang.getLangCode());
			System.out.println("right language: " + activity.toLang.getLangCode());
			System.out.println("voice bar shown: " + (activity.voiceBottomLayout.getVisibility() == View.VISIBLE));
			ListView list = (ListView) activity.findViewById(R.id.lv_chartlist);
			System.out.println("rows of the stored session: " + list.getCount());
			for (int i = 0; i < list.getCount(); i++) {
				TranslationRecord row = (TranslationRecord) list.getItemAtPosition(i);
				System.out.println("  " + row.getSourceText() + " -> " + row.getTargetText());
			}
			View screen = activity.getWindow().getDecorView();
			// The bitmap takes the decor view's laid-out size, and drawing into it renders the
			// whole window.
			Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(shot));
			// The target directory must exist; otherwise FileOutputStream throws and the test
			// fails.
			try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
				shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screenshot: target/screenshot.png");
			server.stop();
		}
	}
}
