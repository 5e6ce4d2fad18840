/*
 * Closes the editor without saving and without setting the refresh flag, so the formula list is
 * not reloaded.
 */
package com.evnetra.htjy.android.zdygs;

import android.content.DialogInterface;

class DiscardExitListener implements DialogInterface.OnClickListener{
    final AddQuatoActivity activity;

    DiscardExitListener(AddQuatoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
