/*
 * Runs one send-only request off the caller's thread, using sendViaSender on SDK 8 and below and
 * sendFireAndForget otherwise; any reply is discarded.
 */
package com.evnetra.htjy.android.network;

import android.os.Build;

class AsyncSendThread extends Thread {

    final NetworkClient owner;
    final byte[] data;

    AsyncSendThread(NetworkClient owner, byte[] data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT <= 8) {
            owner.sendViaSender(data);
        } else {
            owner.sendFireAndForget(data);
        }
    }
}
