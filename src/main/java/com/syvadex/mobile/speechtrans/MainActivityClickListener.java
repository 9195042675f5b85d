package com.syvadex.mobile.speechtrans;

import android.content.Intent;
import android.view.View;

import com.syvadex.mobile.util.LangUtils;

class MainActivityClickListener implements View.OnClickListener
{
    final MainActivity activity;

    MainActivityClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // currentSide records which side the next speech or typed text belongs to. 0 is the left
        // side (fromLanguage) and 1 is the right side (toLanguage).
        switch (view.getId())
        {
            case R.id.iv_left_speech:
            {
                //记录左边说的话的语言，0.为左边
                activity.currentSide = 0;
                activity.startSpeech(activity.fromLanguage);
            }
            break;
            case R.id.iv_right_speech:
            {
                //记录右边说的话的语言，1.为右边
                activity.currentSide = 1;
                activity.startSpeech(activity.toLanguage);
            }
            break;
            case R.id.iv_left_key:
            {
                // Switching to keyboard input hides the voice panel, shows the text panel and sets
                // the hint in that side's language.
                activity.voiceLayout.startAnimation(activity.hideAnimation);
                activity.voiceLayout.setVisibility(View.GONE);
                activity.inputLayout.startAnimation(activity.showAnimation);
                activity.inputLayout.setVisibility(View.VISIBLE);
                activity.currentSide = 0;

                activity.inputEditText.setHint(LangUtils.getInputHint(activity.fromLanguage.getCode()));
                // The box gets focus before the soft keyboard is shown, so typing lands in it.
                activity.inputEditText.requestFocus();
                activity.setSoftInputShown(true);
            }
            break;
            case R.id.iv_right_key:
            {
                activity.voiceLayout.startAnimation(activity.hideAnimation);
                activity.voiceLayout.setVisibility(View.GONE);
                activity.inputLayout.startAnimation(activity.showAnimation);
                activity.inputLayout.setVisibility(View.VISIBLE);
                activity.currentSide = 1;

                activity.inputEditText.setHint(LangUtils.getInputHint(activity.toLanguage.getCode()));
                activity.inputEditText.requestFocus();
                activity.setSoftInputShown(true);
            }
            break;
            case R.id.iv_left_flag:
            {
                Intent intent = new Intent(activity, LangsSpinnerActivity.class);
                intent.putExtra("SPINNERSHAREDKEY", "FROMLANG");
                intent.putExtra("SPINNERLANGCODE", activity.fromLanguage.getCode());
                // Request code 100 marks a result for the left (from) language and 101 one for the
                // right (to) language. The extras name the setting to change and pass the current
                // code.
                activity.startActivityForResult(intent, 100);
            }
            break;
            case R.id.iv_right_flag:
            {
                Intent intent = new Intent(activity, LangsSpinnerActivity.class);
                intent.putExtra("SPINNERSHAREDKEY", "TOLANG");
                intent.putExtra("SPINNERLANGCODE", activity.toLanguage.getCode());
                activity.startActivityForResult(intent, 101);
            }
            break;
            case R.id.iv_voice_input:
            {
                activity.inputLayout.startAnimation(activity.hideAnimation);
                activity.inputLayout.setVisibility(View.GONE);
                activity.voiceLayout.startAnimation(activity.showAnimation);
                activity.voiceLayout.setVisibility(View.VISIBLE);

                // Leaving text input discards any unsent text.
                activity.inputEditText.setText("");
                activity.setSoftInputShown(false);
            }
            break;
            case R.id.iv_input_ok:
            {
                // The keyboard is hidden even when nothing gets submitted.
                activity.setSoftInputShown(false);
                String content = activity.inputEditText.getText().toString().trim();

                // Blank or whitespace-only input is not submitted and stays in the box.
                if (!content.equals(""))
                {
                    activity.submitInputText(content);

                    activity.inputEditText.setText("");
                }
            }
            break;
        }
    }
}
