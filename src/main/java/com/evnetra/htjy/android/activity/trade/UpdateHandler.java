/*
 * Turns timer messages into screen refreshes: what = 1 calls the fragment's refreshPrices on this
 * handler's thread once stuffCode is set; other codes are ignored.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
	final AppointPriceFragment fragment;

	UpdateHandler(AppointPriceFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (fragment.stuffCode != null) {
				fragment.refreshPrices();
			}
			break;
		default:
		}
	}
}
