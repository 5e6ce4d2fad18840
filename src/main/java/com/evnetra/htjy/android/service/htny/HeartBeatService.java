/*
 * Keeps the trade session alive. onCreate gets the shared LoginStateLoader, registers a LOGOFF
 * receiver, schedules HeartBeatTimerTask to fire after 1 ms and then every 2 s, and starts a
 * TimeoutManager. Each timer tick launches a new HeartBeatRequestTask, which sends the beat
 * through client and advances counter. A LOGOFF broadcast stops the service, and onDestroy cancels
 * the timer, unregisters the receiver and stops the TimeoutManager.
 */
package com.evnetra.htjy.android.service.htny;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.evnetra.htjy.android.network.protocol.LoginStateLoader;
import com.evnetra.htjy.android.trade.TimeoutManager;

import java.util.Timer;

/**
 * 心跳服务
 *
 */
public class HeartBeatService extends Service {
    LoginStateLoader client;
    public short state = 0;
    TimeoutManager connection;
    /**
     * Number of beats started; HeartBeatRequestTask treats the value 0 as the first beat.
     */
    public int counter = 0;
    Timer heartbeatTimer;
    private LogoffReceiver logoffReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        client = LoginStateLoader.getInstance(getBaseContext());
        registerLogoffReceiver();

        heartbeatTimer = new Timer();
        HeartBeatTimerTask beatTask = new HeartBeatTimerTask(this);
        // Ticks run on the Timer's own thread and each one only launches an AsyncTask, so a slow
        // beat does not hold up the timer.
        heartbeatTimer.schedule(beatTask, 1, 2000);

        // 创建连接管理器
        connection = new TimeoutManager(this);
        connection.start();
    }

    private void registerLogoffReceiver() {
        IntentFilter mItFilter = new IntentFilter();
        mItFilter.addAction("LOGOFF");
        logoffReceiver = new LogoffReceiver();
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 the export flag is required; RECEIVER_NOT_EXPORTED limits LOGOFF to
            // broadcasts sent from this app.
            registerReceiver(logoffReceiver, mItFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(logoffReceiver, mItFilter);
        }
    }

    final void sendHeartBeat() {
        // A new task is created on each call because an AsyncTask instance can execute only once.
        new HeartBeatRequestTask(this).execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        heartbeatTimer.cancel();
        unregisterReceiver(logoffReceiver);
        connection.stop();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    class LogoffReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("LOGOFF")) {
                HeartBeatService.this.stopSelf();
            }
        }
    }
}
