/*
 * Runs the platform SpeechRecognizer for one utterance while a VoiceView shows the input level.
 * The recognizer is created and started in onCreate and destroyed in onDestroy. Every outcome,
 * whether result or error, finishes the activity, so the caller gets RESULT_OK with TRANSTEXT only
 * when a phrase was heard.
 */
package com.syvadex.mobile.speechtrans;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.syvadex.mobile.widget.VoiceView;

import java.util.ArrayList;

/**
 * Listens in the SPINNERLANGCODE language, shows the voice level, and returns the first phrase
 * heard as TRANSTEXT; an error or cancel returns nothing.
 */
public class ListeningDialog extends Activity implements RecognitionListener {
	private SpeechRecognizer recognizer;
	private VoiceView voiceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		voiceView = new VoiceView(this);
		setContentView(voiceView);

		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		// The caller's code, such as zh-CN or en, becomes the recognition language.
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, getIntent().getStringExtra("SPINNERLANGCODE"));
		recognizer = SpeechRecognizer.createSpeechRecognizer(this);
		recognizer.setRecognitionListener(this);
		recognizer.startListening(intent);
	}

	@Override
	protected void onDestroy() {
		// Releases the recognizer whether listening completed or the activity closed during it.
		recognizer.destroy();
		super.onDestroy();
	}

	@Override
	public void onRmsChanged(float rmsdB) {
		// Called repeatedly while listening; each level goes straight to the view.
		voiceView.setLevel(rmsdB);
	}

	@Override
	public void onResults(Bundle results) {
		// The list is ranked, so index 0 is the most likely phrase.
		ArrayList<String> phrases = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
		if (phrases != null && !phrases.isEmpty()) {
			setResult(RESULT_OK, new Intent().putExtra("TRANSTEXT", phrases.get(0)));
		}
		// Finishing without a setResult call leaves the default RESULT_CANCELED with no data.
		finish();
	}

	@Override
	public void onError(int error) {
		// Every error code ends the activity the same way, with no result.
		finish();
	}

	@Override
	public void onReadyForSpeech(Bundle params) {
	}

	@Override
	public void onBeginningOfSpeech() {
	}

	@Override
	public void onBufferReceived(byte[] buffer) {
	}

	@Override
	public void onEndOfSpeech() {
	}

	@Override
	public void onPartialResults(Bundle partialResults) {
	}

	@Override
	public void onEvent(int eventType, Bundle params) {
	}
}
