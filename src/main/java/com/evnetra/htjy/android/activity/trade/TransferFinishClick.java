/*
 * Finishes the BankOperateTransfer activity when its close view is clicked, leaving the transfer
 * form.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class TransferFinishClick implements View.OnClickListener {
    final BankOperateTransfer activity;

    TransferFinishClick(BankOperateTransfer bankOperateTransfer) {
        this.activity = bankOperateTransfer;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
