/*
 * Turns query failure codes into toasts on the handler's thread. Code 0 shows a fixed "no data"
 * message; code 1 carries a result map whose "message" text is shown.
 */
package com.evnetra.htjy.android.activity.trade;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

// 正负面消息处理
class PublicInfoHandler extends Handler {

	final PublicInfo info;
	
	PublicInfoHandler(PublicInfo info) {
		super();
		this.info = info;
	}

	@SuppressWarnings("unchecked")
	@SuppressLint("HandlerLeak")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		
		case 0: // 服务器请求失败
			Toast.makeText(info.context, "服务器返回数据失败", Toast.LENGTH_SHORT).show();
			break;
			
		case 1: // 服务器返回错误
			// The map must hold a String under "message". Codes other than 0 and 1 fall through
			// the switch and show nothing.
			HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;
			// 显示错误提示
			DialogUtil.showToast(info.context, (String) result.get("message"), Toast.LENGTH_SHORT);
			break;
		
		}
	}
	
}
