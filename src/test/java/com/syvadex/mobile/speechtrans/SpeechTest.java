/*
 * Drives both speech paths from MainActivity's speech icons under Robolectric: with country CN the
 * iFlytek RecognizerDialog, whose text box stands for the microphone, and otherwise the
 * ListeningDialog activity over Android's SpeechRecognizer, fed through ShadowSpeechRecognizer.
 * Recognized words must become translated rows tagged by the local translation server, while
 * cancel, a recognizer error or a missing network add nothing.
 */
package com.syvadex.mobile.speechtrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.syvadex.mobile.c.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

public class SpeechTest extends AppTestBase {
	@Test
	public void iflytekWordsBecomeATranslatedRecordAndCancelAddsNothing() {
		// Set before startMain() so the left speech icon opens the iFlytek dialog instead of
		// ListeningDialog.
		AppConfig.country = "CN";
		MainActivity activity = startMain();
		activity.findViewById(R.id.iv_left_speech).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("你好");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("[en] 你好", row(activity, 0).getTargetText());
		assertTrue(row(activity, 0).getId() > 0);

		activity.findViewById(R.id.iv_left_speech).performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("再见");
		// Cancel sends nothing, so the row count stays at 1.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(1, rows(activity));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void listeningDialogShowsTheLevelAndReturnsRightSideWords() {
		MainActivity activity = startMain();
		activity.findViewById(R.id.iv_right_speech).performClick();
		Intent listen = shadowOf(activity).getNextStartedActivity();
		ActivityController<ListeningDialog> dialog = Robolectric.buildActivity(ListeningDialog.class, listen).setup();
		ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
		// The right speech icon asks the recognizer for en, the right side's language.
		assertEquals("en", recognizer.getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

		// A level of 8 is reported; the middle of the dialog's drawn view must then show the level
		// color.
		recognizer.triggerOnRmsChanged(8f);
		View voiceView = ((ViewGroup) dialog.get().findViewById(android.R.id.content)).getChildAt(0);
		Bitmap drawn = Bitmap.createBitmap(voiceView.getWidth(), voiceView.getHeight(), Bitmap.Config.ARGB_8888);
		voiceView.draw(new Canvas(drawn));
		assertEquals(Color.parseColor("#43a047"), drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));

		Bundle results = new Bundle();
		results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(Arrays.asList("Good morning")));
		// One recognized phrase finishes the dialog at once; its result is passed back by hand and
		// becomes a right-side row tagged for zh-CN with swap state 1.
		recognizer.triggerOnResults(results);
		assertTrue(dialog.get().isFinishing());
		shadowOf(activity).receiveResult(listen, shadowOf(dialog.get()).getResultCode(), shadowOf(dialog.get()).getResultIntent());
		idle();
		assertEquals("[zh-CN] Good morning", row(activity, 0).getTargetText());
		assertEquals(1, row(activity, 0).getSwapState());
		// Destroying the dialog must also destroy its recognizer.
		dialog.destroy();
		assertTrue(recognizer.isDestroyed());
	}

	@Test
	public void recognizerErrorAndNoNetworkAddNothing() {
		MainActivity activity = startMain();
		activity.findViewById(R.id.iv_left_speech).performClick();
		Intent listen = shadowOf(activity).getNextStartedActivity();
		ListeningDialog dialog = Robolectric.buildActivity(ListeningDialog.class, listen).setup().get();
		// ERROR_NO_MATCH closes the dialog without a result intent, so nothing comes back to
		// MainActivity.
		shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
		assertTrue(dialog.isFinishing());
		assertNull(shadowOf(dialog).getResultIntent());

		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no network the right speech icon starts no activity and only shows error_disnet.
		shadowOf(cm).setActiveNetworkInfo(null);
		activity.findViewById(R.id.iv_right_speech).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.error_disnet), ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(activity));
	}
}
