/*
 * Runs the periodic quote rebuild and an idle-timeout countdown for the trade session. onCreate
 * reads per-account preferences, starts a one-second countdown through resetTimeout, turns the
 * stored refreshTime choice into an interval, schedules IdleRefreshTask on refreshTimer and
 * registers ActionReceiver. The receiver reschedules the refresh on settime2, restarts the
 * countdown on USERTOUCH, and reloads the timeout setting on SETOUTTIME. The fields remaining,
 * timeoutTimer and timeoutTask are shared with RefreshTimeoutTask under the service's monitor.
 */
package com.evnetra.htjy.android.service.htny;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.myapp.trade.ny.MarketData;
import com.evnetra.htjy.android.net.http.request.HttpRequester;
import com.evnetra.htjy.android.network.protocol.TradeRequest;
import com.evnetra.htjy.android.util.XmlFieldReader;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自动刷新服务
 *
 */
@SuppressLint("WorldReadableFiles")
public class AutoRefreshService extends Service {
    private Context context;
    /**
     * Starts at 1000 ms; onCreate replaces it from the refreshTime preference, and settime2 falls
     * back to it when the given interval is not positive.
     */
    public int refreshInterval = 1000;
    private MyApplication app;

    private SharedPreferences prefs;
    /**
     * Timeout in seconds, set by loadOuttime; each resetTimeout copies it into remaining.
     */
    private int outtimeSeconds;

    XmlFieldReader helper;
    HttpRequester dataHelper;
    public Timer refreshTimer;
    TradeRequest refreshClient;
    Timer timeoutTimer;
    /**
     * Seconds left before TIMEOUT is broadcast; RefreshTimeoutTask lowers it by one each second.
     */
    int remaining;
    TimerTask refreshTask;
    TimerTask timeoutTask;
    ActionReceiver actionReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化
        context = getBaseContext();
        app = (MyApplication) getApplicationContext();
        helper = new XmlFieldReader(context);
        // The preference file is "set" followed by the session account number, so each account
        // keeps its own settings; the session must already exist, because it is dereferenced here.
        prefs = getSharedPreferences("set" + app.getNyTrade().getSession().getAccountNo(),
                Context.MODE_WORLD_READABLE);
        // Must come before resetTimeout, which copies outtimeSeconds into remaining.
        outtimeSeconds = loadOuttime();

        // 初始化超时机制
        resetTimeout();
        dataHelper = new HttpRequester(context);
        refreshClient = new TradeRequest(context);

        // Choices 0 to 4 map to 1, 3, 5, 10 and 30 seconds, and any other value keeps the 1000 ms
        // default; for example, a stored 2 gives 5000 ms.
        switch (prefs.getInt("refreshTime", 0))
        {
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
                break;
        }
        refreshTimer = new Timer();
        refreshTask = new IdleRefreshTask(this);
        // The first rebuild runs 500 ms after creation, then one runs every refreshInterval ms.
        refreshTimer.schedule(refreshTask, 500, refreshInterval);
        actionReceiver = new ActionReceiver();
        IntentFilter intentFilter = new IntentFilter("settime2");// 设置刷新时间
        intentFilter.addAction("USERTOUCH");// 重置时间
        intentFilter.addAction("SETOUTTIME");// 设置连接超时
        // From API 33 a receiver for app broadcasts must state its export flag;
        // RECEIVER_NOT_EXPORTED accepts only broadcasts sent from this app.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(actionReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(actionReceiver, intentFilter);
        }
    }

    // 刷新交易报价：由行情服务刷新的各板块价格生成（登录载入商品之后）
    void refreshQuotes() {
        MarketData data = app.getNyTrade().getMarketData();
        // While getFilteredVector is null the call does nothing, so early timer ticks are
        // harmless.
        if (data.getFilteredVector() != null) {
            data.setQuotes(data.buildQuoteMap());
        }
    }

    // 重置超时时间
    public synchronized void resetTimeout() {
        remaining = outtimeSeconds;
        if (timeoutTimer != null) {
            // The old timer and task are cancelled before they are replaced, so only one countdown
            // runs at a time.
            timeoutTimer.cancel();
        }
        if (timeoutTask != null) {
            timeoutTask.cancel();
        }
        timeoutTimer = new Timer();
        timeoutTask = new RefreshTimeoutTask(this);
        // The first tick runs at once, so with outtimeSeconds 600 the count reads 599 immediately
        // and reaches 0 after about 599 seconds, when TIMEOUT fires.
        timeoutTimer.schedule(timeoutTask, 0, 1000);
    }

    // 载入设置的超时
    public int loadOuttime() {
        // The default choice 3 gives 600 seconds, and choices 0 to 4 map to 1, 2, 5, 10 and 60
        // minutes. Any other value leaves outtimeSeconds unchanged, which is 0 before any
        // successful load.
        switch (prefs.getInt("outtime", 3)) {
            case 0:
                outtimeSeconds = 1 * 60;
                break;
            case 1:
                outtimeSeconds = 2 * 60;
                break;
            case 2:
                outtimeSeconds = 5 * 60;
                break;
            case 3:
                outtimeSeconds = 10 * 60;
                break;
            case 4:
                outtimeSeconds = 60 * 60;
                break;
            default:
                break;
        }
        remaining = outtimeSeconds;
        return outtimeSeconds;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled so that no task keeps running against the service after it is
        // destroyed.
        refreshTimer.cancel();
        timeoutTimer.cancel();
        this.unregisterReceiver(actionReceiver);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    // 处理刷新时间、用户操作和超时设置的广播
    class ActionReceiver extends BroadcastReceiver {
        private ActionReceiver() {}

        /**
         * Lets ResetRefreshTask, which holds only the receiver, reach the enclosing service's
         * refreshQuotes.
         */
        void refreshQuotes() {
            AutoRefreshService.this.refreshQuotes();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // The actions are tested one by one rather than with else-if; since they are distinct
            // strings, an intent matches at most one.
            if (action.equals("stopautorefresh")) {
                AutoRefreshService.this.stopSelf();

            }
            if (action.equals("settime2")) {
                // A cancelled Timer accepts no new tasks, and a TimerTask can be scheduled only
                // once, so a fresh Timer and a fresh task are both created.
                refreshTask.cancel();
                refreshTimer.cancel();
                refreshTask = new ResetRefreshTask(this);
                refreshTimer = new Timer();

                // time2 is in milliseconds and defaults to 1000; for example, time2 = 3000
                // reschedules the refresh every 3 s after a 500 ms delay.
                int intev = Integer.valueOf(intent
                        .getIntExtra("time2", 1000));
                if (intev <= 0) {
                    intev = refreshInterval;
                }
                refreshTimer.schedule(refreshTask, 500, intev);
            }
            if (action.equals("USERTOUCH")) {
                resetTimeout();
            }
            if (action.equals("SETOUTTIME")) {
                // 重新读设置，并重置计时器
                loadOuttime();
                resetTimeout();
            }

        }
    }
}
