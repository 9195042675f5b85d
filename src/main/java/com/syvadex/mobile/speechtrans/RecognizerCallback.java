/*
 * Parses each iFlytek result as JSON and appends its words to MainActivity's shared textBuffer, so
 * parts accumulate across calls until the one marked last.
 */
package com.syvadex.mobile.speechtrans;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects the words of the iFlytek results into MainActivity's textBuffer; the last result turns
 * the text into a translated record.
 */
class RecognizerCallback implements RecognizerDialogListener
{
    final MainActivity activity;

    RecognizerCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(RecognizerResult results, boolean isLast)
    {
        try
        {
            // The result object's ws array holds one entry per word, and each entry's cw array
            // holds candidates with their text in w.
            JSONArray words = new JSONObject(results.getResultString()).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++)
            {
                // the first candidate of each word
                activity.textBuffer.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
            }
        } catch (JSONException e)
        {
            // A malformed part is only printed. Words appended before the failure stay in the
            // buffer, and the last-result step still runs.
            e.printStackTrace();
        }
        if (isLast)
        {
            // The buffer is not cleared here.
            activity.addTranslation(activity.textBuffer.toString().trim());
        }
    }

    @Override
    public void onError(SpeechError error)
    {
        // nothing was heard: no record
    }
}
