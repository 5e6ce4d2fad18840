/*
 * Handler for ShuMessageVerify that passes the result map carried by a what = 0 message to
 * handleResult; other codes are ignored. handleResult runs on the thread of the handler's looper.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

class VerifyHandler extends Handler{
	VerifyHandler(ShuMessageVerify verify){
		this.verify = verify;
	}
	final ShuMessageVerify verify;
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
			case 0:
				@SuppressWarnings("unchecked")
				HashMap<String,Object> resultMap = (HashMap<String, Object>) msg.obj;
				verify.handleResult(resultMap);
				break;
			default:
				break;
		}
	}
}
