/*
 * Supplies an EntityTemplate's body: writeTo writes the whole held byte array to the output
 * stream, then flushes and closes it.
 */
package com.evnetra.htjy.android.net.binary;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.ContentProducer;

class BytesContentProducer implements ContentProducer {
	final Encryptor encryptor;
	/**
	 * Held by reference, so changes made to the array before the request is sent change what is
	 * written.
	 */
	final byte[] body;

	BytesContentProducer (Encryptor encryptor, byte[] body) {
		this.encryptor = encryptor;
		this.body = body;
	}

	@Override
	public void writeTo (OutputStream outstream) throws IOException {
		outstream.write(body);
		outstream.flush();
		outstream.close();
	}
}
