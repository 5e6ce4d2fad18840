/*
 * Closes the TradeConfirmDialog's current popup when Cancel is tapped and leaves the stored
 * preferences untouched.
 */
package com.evnetra.htjy.android.widget.trade;

import android.view.View;

/**
 * 弹出层的取消按钮的监听器
 */
class CancelClickListener implements View.OnClickListener {
    final TradeConfirmDialog dialog;

    CancelClickListener(TradeConfirmDialog tradeConfirmDialog) {
        this.dialog = tradeConfirmDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.popup.dismiss();
    }
}
