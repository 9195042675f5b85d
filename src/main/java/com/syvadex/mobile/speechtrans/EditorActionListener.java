/*
 * Makes the keyboard's editor action on MainActivity's input run the OK icon's click handler.
 */
package com.syvadex.mobile.speechtrans;

import android.view.KeyEvent;
import android.widget.TextView;

/** The keyboard's action does what the OK icon does. */
class EditorActionListener implements TextView.OnEditorActionListener
{
    final MainActivity activity;

    EditorActionListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Returns performClick's result, which is true when the icon has a click listener, so the
        // action counts as handled.
        return activity.okIcon.performClick();
    }
}
