/*
 * Handles the confirm button of the order dialog: it closes the popup and starts the order
 * submission. If the dialog's checkbox is ticked, it then commits preferences that turn
 * TRADEPROMPT off and set the prompt style to 1.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.SharedPreferences;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    private final ConditionalOrderPanel panel;

    ConfirmClickListener(ConditionalOrderPanel panel) {
        this.panel = panel;
    }

    public void onClick(View v) {
        panel.confirmDialog.getPopup().dismiss();
        panel.submitOrder();
        if (panel.confirmDialog.getPromptCheckBox().isChecked()) {
            SharedPreferences.Editor edt = panel.confirmDialog.getPrefsEditor();
            edt.putBoolean("TRADEPROMPT", false);
            edt.putInt("tishi_style_tradeprompt", 1);
            edt.commit();
        }
    }
}
