/*
 * Cancel-button listener for the transfer confirmation dialog; it runs nothing, so the dialog
 * closes and no transfer is submitted.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.DialogInterface;

class CancelClick implements DialogInterface.OnClickListener {
    final TransferSubmitClick submitClick;

    CancelClick(TransferSubmitClick transferSubmitClick) {
        this.submitClick = transferSubmitClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int arg1) {

    }
}
