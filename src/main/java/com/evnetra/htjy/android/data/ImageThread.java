/*
 * Posts the whole backing array of the given buffer, together with the key, on a background
 * thread. It then reports to the account API: true with the body when one came back, false with
 * null otherwise.
 */
package com.evnetra.htjy.android.data;

import android.util.Log;

import java.nio.ByteBuffer;

class ImageThread extends Thread {
	

	final ByteBuffer buffer;
	final String key;
	final AccountApi owner;
	ImageThread(AccountApi accountApi, ByteBuffer packet, String object) {
		this.owner = accountApi;
		this.buffer = packet;
		this.key = object;
	}

	@Override
	public void run() {
		byte[] body = this.owner.requester.postRaw(this.buffer.array(), this.key);
		Log.i("doitcoderesult",(body != null ? body.length : 0) + "--");
		if (body != null) this.owner.handleImageResponse(true, body);
		else this.owner.handleImageResponse(false, body);
	}
}
