/*
 * Ends the session locally. logout sends an encrypted logout request when the user id and device
 * key are both set, stops the heartbeat and auto-refresh services and marks the user as logged
 * out. logoutAndNotify also broadcasts LOGOUT within the app's own package.
 */
package com.evnetra.htjy.android.data;

import android.content.Context;
import android.content.Intent;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.service.AutoRefreshService;
import com.evnetra.htjy.android.service.HeartBeatService;

import java.util.HashMap;
import java.util.Map;

public class ForceLogout extends BaseRequest {
	Context context;
	MyApplication app;
	
	public ForceLogout(Context context) {
		super(context);
		this.context = context;
		app = (MyApplication) context.getApplicationContext();
	}
	
	public void logout() {
		Map<String, String> params = new HashMap<String, String>();
		
		if (app.getCommonTrade().getRequestInfo().getUserId() != null && 
				app.getCommonTrade().getRequestInfo().getVersion() != null) 
		{
			// requester and fieldReader are inherited, and the parameter map passed along is
			// empty.
			requester.sendAsync(fieldReader.buildEncryptedRequest(params, R.raw.logout));
		}
		
		// The services are stopped and the login flag cleared even when no request was sent.
		Intent intent = new Intent(context,HeartBeatService.class);
		context.stopService(intent);
		
		//关闭自刷新
		Intent intentRefresh =  new Intent(context,AutoRefreshService.class);
		context.stopService(intentRefresh);
		
		// 修改登录状态
		((MyApplication) context.getApplicationContext()).getSession().setLoggedIn(false);
		app.initialized = false; // the trade tab asks for the login again
	}
	
	public void logoutAndNotify() {
		logout();
		
		// 通知程序
		Intent intent = new Intent();
		intent.setAction("LOGOUT");
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
}
