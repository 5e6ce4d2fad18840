/*
 * Each tick posts message 101 to the client's handler, which shows the next deal notice on the
 * handler's thread.
 */
package com.evnetra.htjy.android.data;

import android.os.Message;

import java.util.TimerTask;

class MessageTimerTask extends TimerTask {
	final HeartBeatClient owner;

	MessageTimerTask(HeartBeatClient heartBeatClient) {
		this.owner = heartBeatClient;
	}


	@Override
	public void run() {
		Message message =new Message();
		message.what = 101;
		this.owner.handler.sendMessage(message);
	}
}
