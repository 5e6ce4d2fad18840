/*
 * For what == 1, passes the message's HashMap of strings to the owner's updateView on the
 * handler's looper thread; all other codes are ignored.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

class ResultHandler extends Handler {

	final DropAppointPriceFragment owner;

	ResultHandler(DropAppointPriceFragment owner) {
		this.owner = owner;
	}

	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			HashMap<String, String> results = (HashMap<String, String>) msg.obj;
			owner.updateView(results);
			break;
		}
	}
}
