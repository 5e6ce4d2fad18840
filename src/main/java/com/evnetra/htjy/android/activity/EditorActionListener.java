/*
 * Makes the keyboard's Done action submit a form: it hides the soft keyboard, then clicks the
 * given button as if the user had tapped it.
 */
package com.evnetra.htjy.android.activity;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {

    final BaseTradeHtnyActivity activity;
    final Button button;

    EditorActionListener(final BaseTradeHtnyActivity base, final Button btn) {
        this.activity = base;
        this.button = btn;
    }

    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            final InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Activity
                    .INPUT_METHOD_SERVICE);
            if(inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }

            // Runs after the keyboard is hidden, so the button's click handler starts with the
            // keyboard already gone. Any other action returns false and is left to the text view.
            button.performClick();
            handled = true;
        }

        return handled;
    }

}
