/*
 * Routes the main translation screen's button clicks into MainActivity's shared fields. Each
 * speech button sets which side is speaking, then starts voice input in that side's language. Each
 * keyboard button swaps the voice bar for the text bar, sets the side and shows that language's
 * input hint. Each flag button opens LangsSpinnerActivity for a result. The voice-input button
 * swaps back to the voice bar, and the OK button submits the trimmed text through addTranslation.
 */
package com.syvadex.mobile.speechtrans;

import android.content.Intent;
import android.view.View;

import com.syvadex.mobile.c.LanguageUtil;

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
        // swapState records which side the next speech or typed text belongs to. 0 is the left
        // side (fromLang) and 1 is the right side (toLang).
        switch (view.getId())
        {
            case R.id.iv_left_speech:
            {
                //记录左边说的话的语言，0.为左边
                activity.swapState = 0;
                activity.startVoiceInput(activity.fromLang);
            }
            break;
            case R.id.iv_right_speech:
            {
                //记录右边说的话的语言，1.为右边
                activity.swapState = 1;
                activity.startVoiceInput(activity.toLang);
            }
            break;
            // The voice bar slides out and the text bar slides in. Then the field gets focus and
            // the keyboard opens, so typing can start at once. swapState 0 ties the typed text to
            // the left language.
            case R.id.iv_left_key:
            {
                activity.voiceBottomLayout.startAnimation(activity.slideOutAnim);
                activity.voiceBottomLayout.setVisibility(View.GONE);
                activity.inputBottomLayout.startAnimation(activity.slideInAnim);
                activity.inputBottomLayout.setVisibility(View.VISIBLE);
                activity.swapState = 0;

                activity.inputField.setHint(LanguageUtil.getInputHint(activity.fromLang.getLangCode()));
                activity.inputField.requestFocus();
                activity.toggleKeyboard(true);
            }
            break;
            // Mirrors the left keyboard button, but sets swapState 1 and uses the right language's
            // hint.
            case R.id.iv_right_key:
            {
                activity.voiceBottomLayout.startAnimation(activity.slideOutAnim);
                activity.voiceBottomLayout.setVisibility(View.GONE);
                activity.inputBottomLayout.startAnimation(activity.slideInAnim);
                activity.inputBottomLayout.setVisibility(View.VISIBLE);
                activity.swapState = 1;

                activity.inputField.setHint(LanguageUtil.getInputHint(activity.toLang.getLangCode()));
                activity.inputField.requestFocus();
                activity.toggleKeyboard(true);
            }
            break;
            // Request code 100 marks a left-language pick and 101 a right-language pick, so the
            // returned result can be matched to its side. SPINNERSHAREDKEY names the setting being
            // edited, and SPINNERLANGCODE carries the current choice so the list can start on it.
            case R.id.iv_left_flag:
            {
                Intent intent = new Intent(activity, LangsSpinnerActivity.class);
                intent.putExtra("SPINNERSHAREDKEY", "FROMLANG");
                intent.putExtra("SPINNERLANGCODE", activity.fromLang.getLangCode());
                activity.startActivityForResult(intent, 100);
            }
            break;
            case R.id.iv_right_flag:
            {
                Intent intent = new Intent(activity, LangsSpinnerActivity.class);
                intent.putExtra("SPINNERSHAREDKEY", "TOLANG");
                intent.putExtra("SPINNERLANGCODE", activity.toLang.getLangCode());
                activity.startActivityForResult(intent, 101);
            }
            break;
            // Clearing the field and hiding the keyboard means unsent typed text is dropped when
            // switching back to voice.
            case R.id.iv_voice_input:
            {
                activity.inputBottomLayout.startAnimation(activity.slideOutAnim);
                activity.inputBottomLayout.setVisibility(View.GONE);
                activity.voiceBottomLayout.startAnimation(activity.slideInAnim);
                activity.voiceBottomLayout.setVisibility(View.VISIBLE);

                activity.inputField.setText("");
                activity.toggleKeyboard(false);
            }
            break;
            // The keyboard is hidden before the check, so it closes even when nothing is sent.
            case R.id.iv_input_ok:
            {
                activity.toggleKeyboard(false);
                String content = activity.inputField.getText().toString().trim();

                // Text that is empty after trimming is ignored, so input of only spaces adds
                // nothing. The field is cleared only when text was actually submitted.
                if (!content.equals(""))
                {
                    activity.addTranslation(content);

                    activity.inputField.setText("");
                }
            }
            break;
        }
    }
}
