/*
 * Shows message as a short toast on the activity when run, so a toast can be handed to other code
 * as a Runnable.
 */
package com.evnetra.htjy.android.activity;

import android.widget.Toast;

class ToastRunnable implements Runnable {

    final BaseActivity activity;
    final String message;

    ToastRunnable(BaseActivity activity,String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        Toast.makeText(activity,message,Toast.LENGTH_SHORT).show();
    }
}
