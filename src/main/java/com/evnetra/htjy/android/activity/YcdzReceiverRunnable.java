/*
 * Keeps a reference to the receiver it was built with; running it does nothing.
 */
package com.evnetra.htjy.android.activity;

class YcdzReceiverRunnable implements Runnable {

    final YcdzMainTabActivity.NyBroadcastReciver receiver;

    YcdzReceiverRunnable(YcdzMainTabActivity.NyBroadcastReciver nyBroadcastReciver) {
        receiver = nyBroadcastReciver;
    }

    public void run() {
        // Intentionally does nothing.
    }

}
