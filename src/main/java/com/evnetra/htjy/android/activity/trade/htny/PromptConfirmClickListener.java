package com.evnetra.htjy.android.activity.trade.htny;

import android.content.SharedPreferences;
import android.view.View;

class PromptConfirmClickListener implements View.OnClickListener {
    final DropFragment owner;

    PromptConfirmClickListener(DropFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.confirmDialog.getDialog().dismiss();
        owner.submitOrder();

        if (owner.confirmDialog.getCheckBox().isChecked()) {
            SharedPreferences.Editor editor = owner.confirmDialog.getEditor();

            editor.putBoolean("TRADEPROMPT", false);
            editor.putInt("tishi_style_tradeprompt", 1);

            editor.commit();
        }
    }
}
