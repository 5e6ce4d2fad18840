/*
 * Writes one fixed byte array as the body of an EntityTemplate built by NetworkClient, then
 * flushes and closes the output stream it was given.
 */
package com.evnetra.htjy.android.network;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.ContentProducer;

class BodyProducer implements ContentProducer {

    final NetworkClient owner;
    final byte[] data;

    BodyProducer(NetworkClient owner, byte[] data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void writeTo(OutputStream os) throws IOException {
        os.write(data);
        os.flush();
        os.close();
    }
}
