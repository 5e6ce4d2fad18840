/*
 * Handles messages for the DoOpenAccount screen. Only what code 0 is acted on: its HashMap payload
 * goes to handleOpenAccountResult. Other codes are ignored.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

class DoOpenAccountHandler extends Handler {
	
	final DoOpenAccount account;
	
	DoOpenAccountHandler(DoOpenAccount account) {
		this.account = account;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			account.handleOpenAccountResult((HashMap)msg.obj);
			break;
		default:
			break;
		}
	}

}
