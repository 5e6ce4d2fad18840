/*
 * Dialog button handler that only dismisses the dialog it is attached to; no account data or
 * stored record changes.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final AccountListDeleteClickListener parent;

    DeleteCancelListener(AccountListDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
