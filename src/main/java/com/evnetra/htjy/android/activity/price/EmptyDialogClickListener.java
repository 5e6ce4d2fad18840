/*
 * Dialog button listener that holds PriceActivity but takes no action on any click, whichever
 * button was pressed.
 */
package com.evnetra.htjy.android.activity.price;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final PriceActivity activity;

    EmptyDialogClickListener(PriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
