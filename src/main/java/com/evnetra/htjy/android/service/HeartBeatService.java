/*
 * Sends heart beats on a timer. onCreate opens the "broadId" preferences and the per-user "set"
 * plus user id preferences, builds a heart beat client and schedules a HeartBeatTask every 15
 * seconds. sendHeartBeat starts a fresh HeartBeatAsyncTask on each call, and onDestroy cancels the
 * timer so no further ticks run.
 */
package com.evnetra.htjy.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.data.HeartBeatClient;

import java.util.Calendar;
import java.util.Timer;

public class HeartBeatService extends Service {

	public short sequenceNo = 0;
	public int retryCount = 0;
	HeartBeatClient heartBeatHelper;
	Timer heartBeatTimer;
	public SharedPreferences userSettings;
	public SharedPreferences broadSettings;

	byte state = 1;
	int tickCount = 0;
	boolean running = true;
	Calendar calendar = Calendar.getInstance();
	private MyApplication application;

	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onCreate() {
		super.onCreate();
		application = (MyApplication) getApplicationContext();
		broadSettings = getApplicationContext().getSharedPreferences("broadId",
				Context.MODE_PRIVATE);
		userSettings = getApplicationContext().getSharedPreferences(
				"set" + application.getCommonTrade().getRequestInfo().getUserId(), MODE_PRIVATE);
		heartBeatHelper = new HeartBeatClient(getBaseContext());
		heartBeatTimer = new Timer();
		HeartBeatTask heartBeatTask = new HeartBeatTask(this);
		// The first run comes after 1 ms, then every 15000 ms with a fixed delay.
		heartBeatTimer.schedule(heartBeatTask, 1, 15000);
	}

	final void sendHeartBeat() {
		// A new AsyncTask is made on each call, because an AsyncTask instance can execute only
		// once.
		new HeartBeatAsyncTask(this).execute();
	}

	public void onDestroy() {
		super.onDestroy();
		heartBeatTimer.cancel();
	}

	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}
}
