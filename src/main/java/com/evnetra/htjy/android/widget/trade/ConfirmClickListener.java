/*
 * Closes the TradeConfirmDialog's current popup when OK is tapped. If the dialog's checkbox is
 * ticked, that choice is saved in the per-user preferences.
 */
package com.evnetra.htjy.android.widget.trade;

import android.view.View;

/**
 * 弹出层的确定按钮的监听器
 */
class ConfirmClickListener implements View.OnClickListener {
    final TradeConfirmDialog dialog;

    ConfirmClickListener(TradeConfirmDialog tradeConfirmDialog) {
        this.dialog = tradeConfirmDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.popup.dismiss();
        //popup消失后根据checkbox选中状态设定tishi_style_quickprompt的值
        if (dialog.promptCheckBox.isChecked()) {
            // Both values are written and committed together, and only when the box is ticked; an
            // unticked box leaves the existing settings as they are.
            dialog.prefsEditor.putBoolean("quickprompt", false);
            dialog.prefsEditor.putInt("tishi_style_quickprompt", 1);
            dialog.prefsEditor.commit();
        }
    }
}
