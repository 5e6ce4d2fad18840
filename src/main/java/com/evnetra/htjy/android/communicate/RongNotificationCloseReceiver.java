/*
 * Runs its optional close callback only for the RongNotificationClose.ACTION broadcast; any other
 * action, or a null callback, makes the receiver do nothing.
 */
package com.evnetra.htjy.android.communicate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RongNotificationCloseReceiver extends BroadcastReceiver {

	private Runnable closeCallback;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("RongNotificationClose.ACTION".equals(action)) {
			if (closeCallback != null)
				closeCallback.run();
		}
	}
}
