/*
 * Supplies an EntityTemplate's body: writeTo writes the whole held byte array to the output
 * stream, then flushes and closes it.
 */
package com.evnetra.htjy.android.net.binary;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.ContentProducer;

class BytesContentProducer implements ContentProducer {
	final Encryptor encty;
	/**
	 * Held by reference, so changes made to the array before the request is sent change what is
	 * written.
	 */
	final byte[] PGPEncryptedByte;

	BytesContentProducer (Encryptor encty, byte[] PGPEncryptedByte) {
		this.encty = encty;
		this.PGPEncryptedByte = PGPEncryptedByte;
	}

	@Override
	public void writeTo (OutputStream outstream) throws IOException {
		outstream.write(PGPEncryptedByte);
		outstream.flush();
		outstream.close();
	}
}
