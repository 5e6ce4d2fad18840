/*
 * Periodically asks the trade service for metal info at an interval the user picks, and keeps an
 * idle countdown that broadcasts can reset. onCreate loads the per-user settings and starts the
 * countdown, then starts a RefreshTask timer. An ActionReceiver then handles a new refresh
 * interval, user touches and a changed timeout setting. Whenever one of these changes, the timers
 * are rebuilt rather than rescheduled.
 */
package com.evnetra.htjy.android.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.data.TradeService;
import com.evnetra.htjy.android.network.NetworkClient;
import com.evnetra.htjy.android.util.XmlFieldReader;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自动刷新
 */
public class AutoRefreshService extends Service {

	/**
	 * 刷新时间间隔
	 */
	public int refreshInterval = 1000;
	/**
	 * 刷新定时器
	 */
	public Timer refreshTimer;
	/**
	 * 计时器
	 */
	Timer idleTimer;

	NetworkClient networkClient;
	TradeService tradeService;
	XmlFieldReader fieldReader;
	/**
	 * 广播接收
	 */
	ActionReceiver actionReceiver;
	TimerTask refreshTask;
	TimerTask idleCheckTask;
	private Context context;
	/** 出错超时时间 秒 */
	private int outTimeSeconds;
	/** 当前剩余超时时间 秒 */
	int currentOutTime;
	private SharedPreferences settings;
	private MyApplication application;

	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onCreate() {
		super.onCreate();
		context = getBaseContext();
		application = (MyApplication) getApplicationContext();
		fieldReader = new XmlFieldReader(context);
		// Preferences are per user, named "set" plus the user id, and must be assigned before
		// loadOutTime reads them.
		settings = getSharedPreferences("set" + application.getCommonTrade().getRequestInfo().getUserId(),
				MODE_PRIVATE);
		outTimeSeconds = loadOutTime();
		restartIdleTimer();

		networkClient = new NetworkClient(context);
		tradeService = new TradeService(context);
		// Maps the stored choice to milliseconds; for example 2 gives 5000. Any other value keeps
		// the 1000 ms default.
		switch (settings.getInt("refreshTime", 0)) {
		case 0:
			refreshInterval = 1000;
			break;
		case 1:
			refreshInterval = 3000;
			break;
		case 2:
			refreshInterval = 5000;
			break;
		case 3:
			refreshInterval = 10000;
			break;
		case 4:
			refreshInterval = 30000;
			break;
		}
		refreshTimer = new Timer();
		refreshTask = new RefreshTask(this);
		// The first refresh runs after 500 ms, then with a fixed delay of refreshInterval between
		// runs.
		refreshTimer.schedule(refreshTask, 500, this.refreshInterval);
		actionReceiver = new ActionReceiver();
		IntentFilter filter = new IntentFilter("settime2");
		filter.addAction("USERTOUCH");
		filter.addAction("SETOUTTIME");
		context.registerReceiver(actionReceiver, filter);
	}

	/**
	 * 计时器 容许复位
	 */
	public synchronized void restartIdleTimer() {
		// Refills the countdown to the full timeout before the old timer and task are dropped.
		currentOutTime = outTimeSeconds;
		if (idleTimer != null)
			idleTimer.cancel();
		if (idleCheckTask != null)
			idleCheckTask.cancel();
		// A cancelled java.util.Timer cannot take new tasks, so a fresh one is made on every
		// reset. The check runs at once and then every 1000 ms.
		idleTimer = new Timer();
		idleCheckTask = new IdleCheckTask(this);
		idleTimer.schedule(idleCheckTask, 0, 1000);
	}

	/**
	 * 加载超时时间设置
	 */
	public int loadOutTime() {
		// The stored index defaults to 3, which gives 600 seconds. An unknown index keeps the
		// previous outTimeSeconds, which is 0 on the first call.
		switch (settings.getInt("outtime", 3)) {
		case 0:
			outTimeSeconds = 60;
			break;
		case 1:
			outTimeSeconds = 120;
			break;
		case 2:
			outTimeSeconds = 300;
			break;
		case 3:
			outTimeSeconds = 600;
			break;
		case 4:
			outTimeSeconds = 3600;
			break;
		}
		currentOutTime = outTimeSeconds;
		return outTimeSeconds;
	}

	public void onDestroy() {
		super.onDestroy();
		this.refreshTimer.cancel();
		idleTimer.cancel();
		unregisterReceiver(actionReceiver);
	}

	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	class ActionReceiver extends BroadcastReceiver {

		final AutoRefreshService outer = AutoRefreshService.this;

		private ActionReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("stopautorefresh")) {
				stopSelf();
			}
			if (action.equals("settime2")) {
				refreshTask.cancel();
				refreshTimer.cancel();
				refreshTask = new ForceRefreshTask(this);
				// A new Timer is needed because the old one was just cancelled. The interval comes
				// from the "time2" extra, or 1000 ms if it is absent.
				refreshTimer = new Timer();
				int time2 = Integer.valueOf(intent.getIntExtra("time2", 1000));
				refreshTimer.schedule(refreshTask, 500, time2);
			}
			if (action.equals("USERTOUCH")) {
				restartIdleTimer();
			}
			if (action.equals("SETOUTTIME")) {
				// Reloads the timeout from settings first, so the restarted countdown uses the new
				// value.
				loadOutTime();
				restartIdleTimer();
			}
		}
	}
}
