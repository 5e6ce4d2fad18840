/*
 * Logs the current session out through a fresh LoginSession, then broadcasts LOGOFF with the extra
 * LOGOFF_TO_LOGIN set to TRUE; the logout always finishes before the broadcast goes out.
 */
package com.evnetra.htjy.android.trade;

import android.content.Context;
import android.content.Intent;

import com.evnetra.htjy.android.network.protocol.LoginSession;

/**
 * 退出登录并发送广播
 * 
 */
final class LogoffRunnable implements Runnable {
	final Context context;

	LogoffRunnable (Context context) {
		this.context = context;
	}

	@Override
	public void run () {
		LoginSession loginSession = new LoginSession(context);
		loginSession.logout();
		sendLogoffBroadcast();
	}

	/**
	 * 发送退出登录广播，要求返回登录界面
	 */
	private void sendLogoffBroadcast () {
		Intent intent = new Intent();
		intent.setAction("LOGOFF");
		intent.putExtra("LOGOFF_TO_LOGIN", "TRUE");
		// Restricting the intent to this app's package keeps the broadcast from reaching other
		// apps.
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
}
