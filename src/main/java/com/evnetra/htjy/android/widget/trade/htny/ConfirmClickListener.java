/*
 * Closes the QuickConfirmDialog's current popup when OK is tapped and, if its checkbox is ticked,
 * saves that choice in the NY user's preferences.
 */
package com.evnetra.htjy.android.widget.trade.htny;

import android.view.View;

/**
 * 弹出层的确定按钮的监听器
 */
class ConfirmClickListener implements View.OnClickListener {
    final QuickConfirmDialog dialog;

    ConfirmClickListener(QuickConfirmDialog tradeConfirmDialog) {
        this.dialog = tradeConfirmDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.popup.dismiss();
        //popup消失后根据checkbox选中状态设定tishi_style_quickprompt的值
        if (dialog.promptCheckBox.isChecked()) {
            // Both values are written and committed only when the box is ticked; leaving it
            // unticked keeps the earlier settings unchanged.
            dialog.prefsEditor.putBoolean("quickprompt", false);
            dialog.prefsEditor.putInt("tishi_style_quickprompt", 1);
            dialog.prefsEditor.commit();
        }
    }
}
