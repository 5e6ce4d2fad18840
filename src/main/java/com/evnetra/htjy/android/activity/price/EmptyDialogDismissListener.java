/*
 * Dialog dismiss listener that holds PriceActivity but takes no action when the dialog is
 * dismissed.
 */
package com.evnetra.htjy.android.activity.price;

import android.content.DialogInterface;

class EmptyDialogDismissListener implements DialogInterface.OnDismissListener {
    final PriceActivity activity;

    EmptyDialogDismissListener(PriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {}
}
