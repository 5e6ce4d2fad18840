/*
 * Runs its optional click callback only for NotificationOnclick.ACTION, the broadcast
 * RongAidActivity sends; any other action, or a null callback, is ignored.
 */
package com.evnetra.htjy.android.communicate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RongNotificationOnclickReceiver extends BroadcastReceiver {

	private Runnable clickCallback;
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("NotificationOnclick.ACTION".equals(action)) {
			if (clickCallback != null)
				clickCallback.run();
		}
	}
}
