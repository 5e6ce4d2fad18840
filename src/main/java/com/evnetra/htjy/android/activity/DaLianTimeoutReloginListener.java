/*
 * Holds the receiver it was constructed with; its run method is empty, so posting it has no
 * effect.
 */
package com.evnetra.htjy.android.activity;

class DaLianTimeoutReloginListener implements Runnable {
    final DaLianMainTabActivity.NyBroadcastReciver receiver;

    DaLianTimeoutReloginListener(DaLianMainTabActivity.NyBroadcastReciver nyBroadcastReciver) {
        receiver = nyBroadcastReciver;
    }

    public void run() {
        // Intentionally does nothing.
    }

}
