package com.evnetra.htjy.android.activity.service;

import android.content.DialogInterface;

/* Used to cancel an AsyncTask when the progress dialog is cancelled. */
class  LoginDialogCancelListener implements DialogInterface.OnCancelListener{
    final LoginTask task;

    LoginDialogCancelListener(LoginTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.task.cancel(true);
    }

}
