/*
 * Delivers server results to the verification screen on the handler's thread. Message code 0
 * carries a HashMap, which is passed to handleResponse; every other code is ignored.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

// 消息处理
class MessageVerifyHandler extends Handler {

	final MessageVerify verify;
	
	MessageVerifyHandler(MessageVerify verify) {
		this.verify = verify;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		
		case 0: // 返回服务器的结果
			verify.handleResponse((HashMap<String, Object>) msg.obj);
			break;
		
		}
	}

}
