/*
 * Confirm-button listener for the transfer dialog; it calls submitTransfer on the activity after
 * TransferSubmitClick has already filled the activity's items array.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.DialogInterface;

class ConfirmClick implements DialogInterface.OnClickListener {
    final TransferSubmitClick submitClick;

    ConfirmClick(TransferSubmitClick transferSubmitClick) {
        this.submitClick = transferSubmitClick;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        submitClick.activity.submitTransfer();
    }
}
