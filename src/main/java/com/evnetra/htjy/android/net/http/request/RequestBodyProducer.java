/*
 * Writes a fixed byte array as an HTTP request body, for the EntityTemplate built by
 * HttpRequester.
 */
package com.evnetra.htjy.android.net.http.request;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.ContentProducer;

class RequestBodyProducer implements ContentProducer 
{
	final byte[] body;
	
	RequestBodyProducer(byte[] post)
	{
		this.body = post;
	}

	@Override
	public void writeTo(OutputStream output) throws IOException 
	{
		output.write(body);
		output.flush();
		output.close();
	}

}
