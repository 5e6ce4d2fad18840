/*
 * Encrypts the whole backing array of the buffer with the given key through the owner's encoder,
 * off the calling thread. It then reports to handleValidCodeResponse with true and the bytes, or
 * with false when encryption returned null.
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
        byte[] encrypted = this.owner.encoder.encrypt(this.buffer.array(), this.cipherKey);
        if (encrypted != null) {
            this.owner.handleValidCodeResponse(true, encrypted);
        }else{
            this.owner.handleValidCodeResponse(false, encrypted);
        }
    }
}
