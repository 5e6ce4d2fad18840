/*
 * Counts down idle seconds and broadcasts TIMEOUT when they run out, and picks a quote refresh
 * interval from per-account preferences named "set" plus the current account id. start must run
 * first, because it loads those preferences, starts the countdown and registers a receiver.
 * USERTOUCH restarts the countdown and SETOUTTIME reloads the timeout first, while IdleCheckTask
 * decrements it on the Timer's thread.
 */
package com.evnetra.htjy.android.trade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.network.protocol.TradeRequest;
import com.evnetra.htjy.android.net.http.request.HttpRequester;
import com.evnetra.htjy.android.util.XmlFieldReader;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 长时间不操作后发送超时广播
 * 
 */
public class TimeoutManager {

	/**
	 * Replaced in start by the "refreshTime" setting: index 0 to 4 gives 1, 3, 5, 10 or 30
	 * seconds, and any other index keeps 1000.
	 */
	public int refreshInterval = 1000;// 行情刷新间隔（毫秒）

	Context context;
	TradeRequest tradeRequest;

	private MyApplication app;
	private SharedPreferences prefs;
	HttpRequester requestClient;

	/**
	 * Reset by restartTimer and loadOutTime, decremented once per tick by IdleCheckTask.
	 */
	int remainingSeconds;
	private int outTimeSeconds;

	Timer timer;
	TimerTask idleTask;
	ActionReceiver actionReceiver;
	XmlFieldReader fieldReader;

	// 用户触摸屏幕后触发重新计算是否超时
	private class ActionReceiver extends BroadcastReceiver {
		@Override
		public void onReceive (Context context, Intent intent) {
			String action = intent.getAction();
			// 进行操作后给秒数重新赋值
			if (action.equals("USERTOUCH")) {
				restartTimer();
			}
			// 设置里面的时间改变了，重新加载超时时间
			if (action.equals("SETOUTTIME")) {
				loadOutTime();
				restartTimer();
			}
		}
	}

	public TimeoutManager (Context context) {
		this.context = context;
	}

	/**
	 * 开始检测是否超过长时间不操作的上限
	 */
	public void start () {
		app = (MyApplication) context.getApplicationContext();
		fieldReader = new XmlFieldReader(context);

		prefs = context.getSharedPreferences("set" + app.getNyTrade().getConfig().getCurrent().getUserId(),
				Context.MODE_PRIVATE);

		outTimeSeconds = loadOutTime();
		restartTimer();

		requestClient = new HttpRequester(context);
		tradeRequest = new TradeRequest(context);

		// 设置行情延时的时间
		switch (prefs.getInt("refreshTime", 0)) {
		case 0:
			refreshInterval = 1 * 1000;
			break;
		case 1:
			refreshInterval = 3 * 1000;
			break;
		case 2:
			refreshInterval = 5 * 1000;
			break;
		case 3:
			refreshInterval = 10 * 1000;
			break;
		case 4:
			refreshInterval = 30 * 1000;
			break;
		default:
		}

		actionReceiver = new ActionReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("USERTOUCH");
		filter.addAction("SETOUTTIME");
		// On newer SDK levels the receiver is registered as not exported, so broadcasts from other
		// apps cannot reset or reload the countdown.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(actionReceiver, filter);
		}
	}

	/**
	 * 重新开启计时，剩余秒数恢复为超时时长
	 */
	public synchronized void restartTimer () {
		if (timer != null) {
			timer.cancel();
		}
		if (idleTask != null) {
			idleTask.cancel();
		}
		remainingSeconds = outTimeSeconds;
		// A new Timer is needed because a cancelled one cannot schedule again. Example: from 600
		// the first tick runs at once and leaves 599, so the 600th tick, about 599 seconds later,
		// reaches 0 and fires TIMEOUT.
		timer = new Timer();
		idleTask = new IdleCheckTask(this);
		timer.schedule(idleTask, 0, 1000);
	}

	/**
	 * 获取退出登录的时长，分别对应：一分钟、两分钟、五分钟、十分钟和一小时
	 * 
	 * @return 超时秒数
	 */
	public int loadOutTime () {
		// Reads prefs, which only start sets, so this must not run before start; an unknown index
		// keeps the previous value, and the default index 3 gives 600 seconds.
		switch (prefs.getInt("outtime", 3)) {
		case 0:
			outTimeSeconds = 60;
			break;
		case 1:
			outTimeSeconds = 60 * 2;
			break;
		case 2:
			outTimeSeconds = 60 * 5;
			break;
		case 3:
			outTimeSeconds = 60 * 10;
			break;
		case 4:
			outTimeSeconds = 60 * 60;
			break;
		default:
		}
		remainingSeconds = outTimeSeconds;
		return outTimeSeconds;
	}

	public void stop () {
		timer.cancel();
		context.unregisterReceiver(actionReceiver);
	}
}
