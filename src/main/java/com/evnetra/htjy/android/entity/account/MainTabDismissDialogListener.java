/*
 * Handles cancel on the delete dialog: it only dismisses the dialog and leaves the account record
 * untouched.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.DialogInterface;

class MainTabDismissDialogListener implements DialogInterface.OnClickListener {
    final DeleteAccountClickListener parent;

    MainTabDismissDialogListener(DeleteAccountClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        dlg.dismiss();
    }
}
