/*
 * Logs that a broadcast arrived and does nothing else.
 */
package com.evnetra.htjy.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evnetra.htjy.android.AppLog;

public class SystemBootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		AppLog.info("SystemBootReceiver...onReceive");
				
	}

}
