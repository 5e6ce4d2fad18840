/*
 * Hides the soft keyboard when the Done action is pressed in a fragment's text field, and consumes
 * that action.
 */
package com.evnetra.htjy.android.activity;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class FragmentEditorActionListener implements TextView.OnEditorActionListener {

    final BaseFragment fragment;

    FragmentEditorActionListener(BaseFragment baseFragment) {
        fragment = baseFragment;
    }

    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        if(actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Hiding is skipped while the input method manager reports that it is not active.
            if(inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
            handled = true;
        }

        // Returns true only for Done; any other action returns false, so the text view's default
        // handling still runs.
        return handled;
    }

}
