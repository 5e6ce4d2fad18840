/*
 * Posts the whole backing array of the buffer to the given URL through the owner's store, off the
 * calling thread. It then reports to handleValidCodeResponse with true and the reply, or with
 * false when no reply came back.
 */
package com.evnetra.htjy.android.network.protocol;

import java.nio.ByteBuffer;

class HandshakeThread extends Thread {
    final ServerProtocol owner;
    final ByteBuffer buffer;
    final String cipherKey;

    HandshakeThread(ServerProtocol serverProtocol,
                    ByteBuffer buffer, String cipherKey) {
        this.owner = serverProtocol;
        this.buffer = buffer;
        this.cipherKey = cipherKey;
    }

    @Override
    public void run() {
        byte[] encrypted = this.owner.store.postBytes(this.buffer.array(), this.cipherKey);
        if (encrypted != null) {
            this.owner.handleValidCodeResponse(true, encrypted);
        }else{
            this.owner.handleValidCodeResponse(false, encrypted);
        }
    }
}
