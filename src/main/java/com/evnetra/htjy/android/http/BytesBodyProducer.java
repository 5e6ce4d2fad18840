/*
 * Writes the stored byte array as the HttpClient request body for BytesRequester, flushing and
 * closing the output stream after the single write.
 */
package com.evnetra.htjy.android.http;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.ContentProducer;

class BytesBodyProducer implements ContentProducer {
	final byte[] body;
	final BytesRequester owner;

	BytesBodyProducer(BytesRequester owner, byte[] body) {
		this.body = body;
		this.owner = owner;
	}

	public void writeTo(OutputStream outStream) throws IOException {
		outStream.write(body);
		outStream.flush();
		outStream.close();
	}
}
