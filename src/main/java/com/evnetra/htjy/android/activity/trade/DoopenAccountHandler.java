/*
 * Handler that passes the result map in msg.obj to DoopenAccount.handleResult when msg.what is 0;
 * any other code is ignored.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

//开户结果（OpenAccountReceiver 转来）
class DoopenAccountHandler extends Handler{
	DoopenAccountHandler(DoopenAccount account){
		this.account = account;
	}
	final DoopenAccount account;
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			account.handleResult((HashMap<String, Object>) msg.obj);
		}
	}
}
