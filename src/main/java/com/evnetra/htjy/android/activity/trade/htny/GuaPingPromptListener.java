/*
 * Confirm button of the GuaPing order dialog. It closes the popup and calls refreshData to go on.
 * If the prompt checkbox is ticked, it also commits TRADEPROMPT as false and prompt style 1 to the
 * dialog's preferences.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.SharedPreferences;
import android.view.View;

class GuaPingPromptListener implements View.OnClickListener {
    private final GuaPingFragment fragment;

    GuaPingPromptListener(GuaPingFragment f) {
        this.fragment = f;
    }

    public void onClick(View v) {
        fragment.orderDialog.getPopup().dismiss();
        fragment.refreshData();
        if (fragment.orderDialog.getPromptCheckBox().isChecked()) {
            SharedPreferences.Editor prefsEditor = fragment.orderDialog.getPrefsEditor();
            prefsEditor.putBoolean("TRADEPROMPT", false);
            prefsEditor.putInt("tishi_style_tradeprompt", 1);
            prefsEditor.commit();
        }
    }
}
