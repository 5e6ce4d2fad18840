/*
 * Keeps a reference to the receiver it was built with; running it does nothing.
 */
package com.evnetra.htjy.android.activity;

class TimeoutDialogListener implements Runnable {

    final EmpMainTabActivity.NyBroadcastReciver receiver;

    TimeoutDialogListener(EmpMainTabActivity.NyBroadcastReciver nyBroadcastReciver) {
        receiver = nyBroadcastReciver;
    }

    public void run() {
        // Intentionally does nothing.
    }
}
