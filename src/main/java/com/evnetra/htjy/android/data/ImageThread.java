/*
 * Posts the whole backing array of the given buffer to the given url on a background
 * thread. It then reports to the account API: true with the body when one came back, false with
 * null otherwise.
 */
package com.evnetra.htjy.android.data;

import android.util.Log;

import java.nio.ByteBuffer;

class ImageThread extends Thread {
	

	final ByteBuffer buffer;
	final String url;
	final AccountApi owner;
	ImageThread(AccountApi accountApi, ByteBuffer packet, String url) {
		this.owner = accountApi;
		this.buffer = packet;
		this.url = url;
	}

	@Override
	public void run() {
		byte[] body = this.owner.requester.postRaw(this.buffer.array(), this.url);
		Log.i("doitcoderesult",(body != null ? body.length : 0) + "--");
		if (body != null) this.owner.handleImageResponse(true, body);
		else this.owner.handleImageResponse(false, body);
	}
}
