/*
 * Holds the receiver it was constructed with; its run method is empty, so posting it has no
 * effect.
 */
package com.evnetra.htjy.android.activity;

class JinShanTimeoutDialogListener implements Runnable {

    final JinShanMainTabActivity.NyBroadcastReciver receiver;

    JinShanTimeoutDialogListener(JinShanMainTabActivity.NyBroadcastReciver nyBroadcastReciver) {
        receiver = nyBroadcastReciver;
    }

    public void run() {
        // Intentionally does nothing.
    }

}
