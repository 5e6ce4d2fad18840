/*
 * Forwards the map carried in the "RESULT" extra of a matching broadcast to the handler given at
 * construction, as the obj of a Message that targets that handler.
 */
package com.evnetra.htjy.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

public class OpenAccountReceiver extends BroadcastReceiver {
	private Handler handler;

	public OpenAccountReceiver(Handler handler) {
		this.handler = handler;
	}

	public OpenAccountReceiver() {
		
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("evnetra.com.openaccountreceiver")) {
			HashMap<String, Object> result = (HashMap<String, Object>) intent
					.getSerializableExtra("RESULT");
			// When built with the no-argument constructor, the handler is null and the result is
			// dropped.
			if (handler != null) {
				Message message = Message.obtain(handler);
				message.obj = result;
				handler.sendMessage(message);
			}

		}
	}
}
