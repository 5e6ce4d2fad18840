/*
 * Handles the confirm button of the order prompt: it closes the popup and submits the order. If
 * the prompt's check box is ticked, it stores TRADEPROMPT as false, the same key
 * StopPriceClickListener reads to decide whether to skip this prompt.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.SharedPreferences;
import android.view.View;

class PromptConfirmListener implements View.OnClickListener {
    final DropAppointPriceFragment fragment;
    PromptConfirmListener(DropAppointPriceFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        this.fragment.confirmDialog.getPopup().dismiss();
        this.fragment.submitOrder();
        if (this.fragment.confirmDialog.getPromptCheckBox().isChecked()) {
            SharedPreferences.Editor editor = this.fragment.confirmDialog.getPrefsEditor();
            editor.putBoolean("TRADEPROMPT", false);
            editor.putInt("tishi_style_tradeprompt", 1);
            editor.commit();
        }
    }
}
