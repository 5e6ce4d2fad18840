/*
 * Negative-answer handler for the delete confirmation that only closes the dialog and leaves the
 * account untouched.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.content.DialogInterface;

/*package*/
class DismissListener implements DialogInterface.OnClickListener {
    final DeleteConfirmListener confirmListener;


    DismissListener(DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
