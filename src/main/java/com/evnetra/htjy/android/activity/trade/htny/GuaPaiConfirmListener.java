/*
 * Confirm button of the GuaPai order dialog. It closes the popup and refreshes the quote. If the
 * prompt checkbox is ticked, it also commits TRADEPROMPT as false and prompt style 1 to the
 * dialog's preferences.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.SharedPreferences;
import android.view.View;

class GuaPaiConfirmListener implements View.OnClickListener {
    private final GuaPaiFragment fragment;

    GuaPaiConfirmListener(GuaPaiFragment activity) {
        fragment = activity;
    }

    public void onClick(View v) {
        fragment.orderDialog.getPopup().dismiss();
        fragment.refreshQuote();
        if (fragment.orderDialog.getPromptCheckBox().isChecked()) {
            SharedPreferences.Editor prefsEditor = fragment.orderDialog.getPrefsEditor();
            prefsEditor.putBoolean("TRADEPROMPT", false);
            prefsEditor.putInt("tishi_style_tradeprompt", 1);
            prefsEditor.commit();
        }
    }
}
