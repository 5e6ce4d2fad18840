/*
 * Confirms an order from the DropFragment prompt popup: the popup is dismissed and the order is
 * submitted. If the prompt checkbox is ticked, it stores TRADEPROMPT false and
 * tishi_style_tradeprompt 1 with a synchronous commit.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.SharedPreferences;
import android.view.View;

class PromptConfirmClickListener implements View.OnClickListener {
    final DropFragment owner;

    PromptConfirmClickListener(DropFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.confirmDialog.getPopup().dismiss();
        owner.submitOrder();

        if (owner.confirmDialog.getPromptCheckBox().isChecked()) {
            SharedPreferences.Editor editor = owner.confirmDialog.getPrefsEditor();

            // TRADEPROMPT is the same key name that OrderSubmitClickListener reads to decide
            // whether to show a confirmation.
            editor.putBoolean("TRADEPROMPT", false);
            editor.putInt("tishi_style_tradeprompt", 1);

            editor.commit();
        }
    }
}
