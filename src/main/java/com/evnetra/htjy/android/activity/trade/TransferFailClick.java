/*
 * OK-button listener for the failed-transfer dialog; it adds no action, so pressing it only closes
 * the dialog.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.DialogInterface;

class TransferFailClick implements DialogInterface.OnClickListener {
    final TransferTask transferTask;

    TransferFailClick(TransferTask transferTask) {
        this.transferTask = transferTask;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
    }
}
