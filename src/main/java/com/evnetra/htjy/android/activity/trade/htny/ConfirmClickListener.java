package com.evnetra.htjy.android.activity.trade.htny;

import android.content.SharedPreferences;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    private final ConditionalOrderPanel panel;

    ConfirmClickListener(ConditionalOrderPanel panel) {
        this.panel = panel;
    }

    public void onClick(View v) {
        panel.confirmDialog.getDialog().dismiss();
        panel.submitOrder();
        if (panel.confirmDialog.getCheckBox().isChecked()) {
            SharedPreferences.Editor edt = panel.confirmDialog.getEditor();
            edt.putBoolean("TRADEPROMPT", false);
            edt.putInt("tishi_style_tradeprompt", 1);
            edt.commit();
        }
    }
}
