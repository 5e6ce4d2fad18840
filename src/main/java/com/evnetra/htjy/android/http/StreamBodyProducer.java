/*
 * Supplies the request body for the HttpClient path of RequestEncryptor: writeTo copies the stored
 * byte array into the connection's stream, then flushes and closes it.
 */
package com.evnetra.htjy.android.http;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.ContentProducer;

class StreamBodyProducer implements ContentProducer {
	final byte[] body;
	final RequestEncryptor owner;

	StreamBodyProducer(RequestEncryptor owner, byte[] body) {
		this.body = body;
		this.owner = owner;
	}

	public void writeTo(OutputStream outStream) throws IOException {
		outStream.write(body);
		outStream.flush();
		outStream.close();
	}
}
