/*
 * Dialog button handler that closes the dialog. It then shows a progress dialog with an empty
 * message and keeps it in loadingDialog on the screen reached through VerifyClickListener.owner.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.DialogInterface;

import com.evnetra.htjy.android.util.DialogUtil;

class RegisterDialogWaitListener implements DialogInterface.OnClickListener {
    final VerifyClickListener owner;

    RegisterDialogWaitListener(VerifyClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.owner.loadingDialog = DialogUtil.showProgressDialog(owner.owner.context, "");
    }
}
