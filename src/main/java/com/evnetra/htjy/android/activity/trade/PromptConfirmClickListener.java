package com.evnetra.htjy.android.activity.trade;

import android.content.SharedPreferences;
import android.view.View;

/**
 * Handles the confirm button of the trade prompt popup. It closes the popup, then proceeds with
 * the order through refreshAfterLoad, and stores the don't-ask-again choice when the checkbox is
 * ticked.
 */
class PromptConfirmClickListener implements View.OnClickListener {
    PromptConfirmClickListener(AppointPriceFragment fragment) {
        this.fragment = fragment;
    }

    final AppointPriceFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.confirmWidget.getPopup().dismiss();
        fragment.refreshAfterLoad();

        //提示勾选状态
        if (fragment.confirmWidget.getPromptCheckBox().isChecked()) {
            //保存勾选状态，不再提示
            SharedPreferences.Editor editor = fragment.confirmWidget.getPrefsEditor();
            // TRADEPROMPT is the key TradeSubmitClickListener reads as buildFlag; an unticked
            // confirm leaves the stored value unchanged.
            editor.putBoolean("TRADEPROMPT", false);
            editor.putInt("tishi_style_tradeprompt", 1);
            editor.commit();
        }
    }
}
