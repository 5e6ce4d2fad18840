package com.evnetra.htjy.android.activity.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/** Shows the "msg" text of each message that TradeIntentService sends it as a toast. */
class MessageToastHandler extends Handler {

	private final TradeIntentService service;

	MessageToastHandler(TradeIntentService service) {
		super(Looper.getMainLooper());
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		Toast.makeText(service.getApplicationContext(), msg.getData().getString("msg"),
				Toast.LENGTH_LONG).show();
	}
}
