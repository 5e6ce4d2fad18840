/*
 * Closes the QuickConfirmDialog's current popup when Cancel is tapped and writes no preferences.
 */
package com.evnetra.htjy.android.widget.trade.htny;

import android.view.View;

/**
 * 弹出层的取消按钮的监听器
 */
class CancelClickListener implements View.OnClickListener {
    final QuickConfirmDialog dialog;

    CancelClickListener(QuickConfirmDialog tradeConfirmDialog) {
        this.dialog = tradeConfirmDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.popup.dismiss();
    }
}
