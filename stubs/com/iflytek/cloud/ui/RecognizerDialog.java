package com.iflytek.cloud.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the iFlytek recognizer dialog (the SDK, the microphone and the server are not had):
 * a plain dialog whose text box stands in for the microphone. OK hands the typed words to the
 * listener as one final result in the SDK's JSON form; cancel hands nothing.
 */
public class RecognizerDialog {
	private final Context context;
	private final Map<String, String> parameters = new HashMap<String, String>();
	private RecognizerDialogListener listener;

	public RecognizerDialog(Context context, InitListener initListener) {
		this.context = context;
		if (initListener != null) {
			initListener.onInit(0);
		}
	}

	public void setParameter(String key, String value) {
		parameters.put(key, value);
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	public void show() {
		final EditText words = new EditText(context);
		// Only the language parameter is read here, as the box's hint; other parameters are stored
		// and ignored, while the iFlytek SDK applies them to recognition.
		words.setHint(parameters.get("language"));
		new AlertDialog.Builder(context).setView(words)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							JSONObject word = new JSONObject().put("w", words.getText().toString());
							JSONObject ws = new JSONObject().put("cw", new JSONArray().put(word));
							String json = new JSONObject().put("ws", new JSONArray().put(ws)).toString();
							listener.onResult(new RecognizerResult(json), true);
						} catch (JSONException e) {
							throw new IllegalStateException(e);
						}
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}
}
