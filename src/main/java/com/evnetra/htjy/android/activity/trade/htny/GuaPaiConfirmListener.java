package com.evnetra.htjy.android.activity.trade.htny;

import android.content.SharedPreferences;
import android.view.View;

class GuaPaiConfirmListener implements View.OnClickListener {
    private final GuaPaiFragment fragment;

    GuaPaiConfirmListener(GuaPaiFragment activity) {
        fragment = activity;
    }

    public void onClick(View v) {
        fragment.orderDialog.getDialog().dismiss();
        fragment.refreshQuote();
        if (fragment.orderDialog.getCheckBox().isChecked()) {
            SharedPreferences.Editor prefsEditor = fragment.orderDialog.getEditor();
            prefsEditor.putBoolean("TRADEPROMPT", false);
            prefsEditor.putInt("tishi_style_tradeprompt", 1);
            prefsEditor.commit();
        }
    }
}
