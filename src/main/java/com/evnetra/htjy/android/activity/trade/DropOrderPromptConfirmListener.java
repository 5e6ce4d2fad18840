/*
 * Confirms the order prompt: it dismisses the popup, has the owning fragment submit, then records
 * the checkbox choice in preferences.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.SharedPreferences;
import android.view.View;

/**
 * Click listener: Submit order after confirming.
 */
class DropOrderPromptConfirmListener implements View.OnClickListener {
    /**
     * The containing fragment.
     */
    final DropOrderFragment owner;

    /**
     * Constructor.
     */
    DropOrderPromptConfirmListener(DropOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Closed first, before the fragment's submitOrder runs.
        owner.confirmDialog.getPopup().dismiss();
        owner.submitOrder();
        // A ticked box sets TRADEPROMPT to false and tishi_style_tradeprompt to 1, and commit
        // writes both synchronously.
        if (owner.confirmDialog.getPromptCheckBox().isChecked()) {
            SharedPreferences.Editor editor = owner.confirmDialog.getPrefsEditor();
            editor.putBoolean("TRADEPROMPT", false);
            editor.putInt("tishi_style_tradeprompt", 1);
            editor.commit();
        }
    }
}
