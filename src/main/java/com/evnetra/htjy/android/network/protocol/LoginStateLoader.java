/*
 * Keeps a logged-in user's session in step with the server by posting a heartbeat and acting on
 * the reply. sendHeartBeat builds the request from saved counters and passes the server's JSON to
 * handleHeartBeat. handleHeartBeat checks the return code, syncs the clock, broadcasts list
 * refreshes, saves log ids and update times to the HEARTBEAT_DATA preferences, and turns new deals
 * into queued alert messages. The timer and async task classes in this package read and write its
 * package-visible fields, so calendar, alertMessages, alertIndex and alertTimer are state shared
 * between them and this loader. The first call with isLogin true starts the clock and records the
 * trade day that later calls compare against.
 */
package com.evnetra.htjy.android.network.protocol;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.TradeLogger;
import com.evnetra.htjy.android.net.http.request.HttpRequester;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("WorldReadableFiles")
public class LoginStateLoader {

    /**
     * Sent as tradecnt; starts at 0 and is replaced by the TTC value of every reply that gets that
     * far.
     */
    private long tradeCount = 0;

    Context context;
    MyApplication app;

    /**
     * Holds per-user keys num and lastid, plus per-user, per-coId update times under upt, bupt and
     * cmoupt.
     */
    public SharedPreferences heartBeatPrefs;
    /**
     * Last broadcast log id, sent as broadcast; -1 means nothing was stored for this user, which
     * keeps the first reply from raising a new-notice alert.
     */
    public long logId;
    /**
     * Last trade log id, sent as lastid and replaced by TLID from each reply.
     */
    public long tradeLogId;

    HttpRequester httpClient;
    TradeRequest dataService;

    /**
     * Static, so every instance shares it; handleHeartBeat writes it from CTM.
     */
    public static long serverTime;
    /**
     * Set from TD only on the login heartbeat; a later heartbeat with a different TD ends the
     * session.
     */
    private String tradeDate;

    public SharedPreferences settingsPrefs;

    /**
     * Seeded from CTM by each heartbeat and advanced by ClockTickTask between heartbeats.
     */
    Calendar calendar = Calendar.getInstance();

    /**
     * Fires AlertTask every 3000 ms; NoticeAlertTask cancels it and sets it to null once the last
     * queued message has been shown.
     */
    Timer alertTimer;

    Timer clockTimer;

    /**
     * Position of the next message in alertMessages to show; reset to 0 for every new batch of
     * deals.
     */
    public int alertIndex = 0;

    List<String> alertMessages = null;

    /**
     * lastOrderNo, pendingQuantity, pendingMessage and pendingCount carry the merge state of
     * appendDealMessage across one batch of deals and are cleared after it.
     */
    long lastOrderNo = 0;

    long pendingQuantity = 0;

    String pendingMessage = null;

    int pendingCount = 0;

    private static LoginStateLoader instance = null;

    /** The account whose settings and counters this loader holds. */
    final String userId;

    /**
     * Creates the loader for the logged-in account; later calls return that same instance
     * until another account logs in, whose settings and counters a new one loads.
     */
    public static LoginStateLoader getInstance(Context c) {
        String user = ((MyApplication) c.getApplicationContext()).getNyTrade().getSession().getAccountNo();
        if (instance == null || !String.valueOf(instance.userId).equals(user)) {
            if (instance != null && instance.clockTimer != null)
                instance.clockTimer.cancel();
            instance = new LoginStateLoader(c);
        }
        return instance;
    }

    /**
     * Reads the user id from the application's trade object, so user info must already be set;
     * logId and tradeLogId load as -1 when nothing was saved for this user.
     */
    public LoginStateLoader(Context context) {

        this.context = context;
        this.app = (MyApplication) context.getApplicationContext();

        this.userId = this.app.getNyTrade().getSession().getAccountNo();
        this.heartBeatPrefs = app.getSharedPreferences("HEARTBEAT_DATA", Context.MODE_PRIVATE);
        this.settingsPrefs = app.getSharedPreferences("set" + this.app.getNyTrade().getSession().getAccountNo(),
                Context.MODE_WORLD_READABLE);

        this.logId = this.heartBeatPrefs.getLong(
                "num" + this.app.getNyTrade().getSession().getAccountNo(), -1L);
        this.tradeLogId = this.heartBeatPrefs.getLong(
                "lastid" + this.app.getNyTrade().getSession().getAccountNo(), -1L);

        this.dataService = new TradeRequest(context);
        this.httpClient = new HttpRequester(context);

    }

    /**
     * Posts the request as SYS_TIME_QUERY to the server URL and hands the reply to handleHeartBeat
     * with the same isLogin flag, which is also sent as curlogon 1 or 0.
     */
    public HashMap<String, Object> sendHeartBeat(boolean isLogin) {
        JSONObject request = new JSONObject();
        Object requestBody = null;
        try {
            request.put("ver", "1.0");
            request.put("uid", this.app.getNyTrade().getSession().getAccountNo());
            request.put("broadcast", this.logId);
            request.put("tradecnt", this.tradeCount);
            request.put("sessionid", this.app.getNyTrade().getSession().getSessionId());
            request.put("curlogon", isLogin ? 1 : 0);
            request.put("agencyno", "");
            request.put("phonepwd", "");
            request.put("lastid", this.tradeLogId);
            request.put("CO_I", this.app.getNyTrade().getSession().getAccountNo());
            // the session id stays out of the logs
            JSONObject loggedRequest = new JSONObject(request.toString());
            loggedRequest.remove("sessionid");
            Log.i("requestJson", loggedRequest.toString());
            byte[] bytes = request.toString().getBytes();
            TradeLogger logger = new TradeLogger();
            logger.startLog(app, "请求:" + loggedRequest.toString());
            // requestBody is set only after every field was added; on a JSONException it remains
            // null when posted.
            requestBody = bytes;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject response = httpClient
                .postJson((byte[]) requestBody, AppConfig.tradeServer, "SYS_TIME_QUERY");
        return handleHeartBeat(response, isLogin);
    }

    /**
     * Returns result false with a message only when ret is nonzero or the trade day changed; any
     * other exception while reading the reply is caught and the method still returns result true.
     */
    public HashMap<String, Object> handleHeartBeat(JSONObject response, boolean isLogin) {
        JSONArray dealArray = null;
        int hasNewNotice = 0;
        int dealCount = 0;
        Log.i("mservice", "handleHeartBeat............." + isLogin);

        this.app = (MyApplication) context.getApplicationContext();
        try {
            // A nonzero ret ends the session: on the login heartbeat it logs out quietly,
            // otherwise logoutAndNotify also broadcasts LOGOUT.
            if (response.getInt("ret") != 0) {
                if (isLogin)
                    new LoginSession(context).logout();
                else {
                    Log.i("doitTishi", "heartBeatmanager");
                    new LoginSession(context).logoutAndNotify();
                }
                return buildErrorResult();
            }


            // Only the login heartbeat creates the clock timer; later replies only reset the
            // calendar, which the running timer keeps advancing from the new CTM.
            if (isLogin) {

                /*每秒自增*/
                this.serverTime = response.getLong("CTM");
                this.calendar.setTimeInMillis(this.serverTime);
                if (this.clockTimer != null)
                    this.clockTimer.cancel();
                this.clockTimer = new Timer();
                this.clockTimer.schedule(new ClockTickTask(this), 0, 1000);

            } else {
                /**重设时间*/
                this.serverTime = response.getLong("CTM");
                this.calendar.setTimeInMillis(this.serverTime);
            }

            this.app.getNyTrade().getMarketData().setTimestamp(this.serverTime);

            String coId = this.app.getNyTrade().getSession().getAccountNo();
            // Must run before saveStoredTimes, because it compares the reply against the times
            // stored by the previous heartbeat; skipped on login.
            if (!isLogin) {
                notifyListChanges(response, coId);
            }

            long previousLogId = this.logId;
            long latestLogId = response.getLong("LID");
            // Example: stored 5 and LID 7 flag a new notice; a stored -1 never does, even when LID
            // is larger.
            if ((latestLogId > previousLogId) && (previousLogId != -1))
                hasNewNotice = 1;
            this.logId = latestLogId;

            // saveStoredTimes also writes logId and tradeLogId, but tradeLogId still holds the old
            // value here because TLID is read afterwards.
            saveStoredTimes(coId, Long.valueOf(response.getLong("UPT")),
                    Long.valueOf(response.getLong("BUPT")),
                    Long.valueOf(response.getLong("CMOUPT")));

            this.tradeLogId = response.getInt("TLID");
            this.tradeCount = response.getInt("TTC");
            String tradeDay = response.getString("TD");

            // A later heartbeat whose TD differs from the login trade day logs out and returns the
            // error result before deals or preferences are handled.
            if (isLogin) {
                this.tradeDate = tradeDay;
                this.app.getNyTrade().getSession().setTradeDate(tradeDay); // 账户信息的当前日期
            } else if (!this.tradeDate.equals(tradeDay)) {

                new LoginSession(context).logoutAndNotify();
                return buildErrorResult();
            }


            // A missing or non-array data field counts as zero deals rather than an error.
            try {
                dealArray = response.getJSONArray("data");
                dealCount = dealArray.length();
            } catch (JSONException e) {
                dealCount = 0;
            }

            int notifyType = response.getInt("NT");
            // Deal alerts are built only on regular heartbeats with NT equal to 1 and at least one
            // deal; the background refresh of holdings and orders starts first.
            if ((dealCount > 0) && (!isLogin) && (notifyType == 1)) {
                startDealRefresh();

                if (this.alertMessages != null)
                    this.alertMessages = null;
                this.alertMessages = new ArrayList();
                this.alertIndex = 0;

                // Example: deals with ONO 10 and 2 lots, ONO 10 and 3 lots, then ONO 11 and 1 lot
                // queue one message for order 10 with 5 lots and one for order 11 with 1 lot.
                for (int index = 0; index < dealCount; index++) {
                    JSONObject deal = dealArray.getJSONObject(index);
                    long orderNo = deal.getLong("ONO");
                    // Seeding lastOrderNo with the first order number makes the first call merge
                    // into the pending message instead of queuing it.
                    if (index == 0) {
                        this.lastOrderNo = orderNo;
                    }
                    String symbolId = deal.getString("CMOID");
                    long quantity = deal.getLong("QT");
                    int tradeType = deal.getInt("TYP");
                    int direction = deal.getInt("BS");

                    appendDealMessage(orderNo, symbolId, tradeType, direction, quantity);

                    // The -1 order number differs from the last real one, so this extra call
                    // pushes the final pending message into alertMessages.
                    if (index == dealCount - 1) {
                        appendDealMessage(-1, symbolId, tradeType, direction, quantity);
                    }
                }

                // Cleared so the next batch starts with no carried-over merge state.
                this.lastOrderNo = 0;
                this.pendingQuantity = 0;
                this.pendingMessage = null;
                this.pendingCount = 0;

                // Messages are shown only when the isJump setting is on; the daemon timer fires at
                // once and then every 3000 ms.
                if (isJumpEnabled()) {
                    AlertTask alertTask = new AlertTask(this);
                    if (this.alertTimer != null) {
                        this.alertTimer.cancel();
                        this.alertTimer = null;
                    }
                    this.alertTimer = new Timer(true);
                    this.alertTimer.schedule(alertTask, 0, 3000);
                }

            }

            // Type 2 shows the new-notice toast, plays a sound and sets the new-info flag.
            if (hasNewNotice != 0)
                startAlert(2);

            // Written again because saveStoredTimes ran before tradeLogId took the TLID value.
            this.heartBeatPrefs.edit()
                    .putLong("num" + this.app.getNyTrade().getSession().getAccountNo(), this.logId)
                    .commit();

            this.heartBeatPrefs.edit()
                    .putLong("lastid" + this.app.getNyTrade().getSession().getAccountNo(), this.tradeLogId).commit();

            int status = response.getInt("STA");
            this.app.getNyTrade().getMarketData().setMarketStatus(status);
        } catch (Exception e) {
            e.printStackTrace();
        }

        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("result", true);
        return result;

    }

    /**
     * Broadcasts a list refresh when the server's update times differ from the stored ones.
     *
     * @param response
     * @param coId
     * @throws JSONException
     */
    private void notifyListChanges(JSONObject response, String coId)
            throws JSONException {

        // Indices 0, 1 and 2 hold upt, bupt and cmoupt as loaded below; missing values read as 0.
        ArrayList storedTimes = loadStoredTimes(coId);

        Intent intent = new Intent();
        // Limited to this app's package so only its own receivers get the refresh.
        intent.setPackage(this.context.getPackageName());

        // Only the first differing time in the order CMOUPT, BUPT, UPT sends a broadcast, so at
        // most one refresh action goes out per heartbeat.
        if (((Long) storedTimes.get(2)).longValue() != response.getLong("CMOUPT")) {
            intent.setAction("GUAPAILISTREFRESH");
            this.context.sendBroadcast(intent);
        } else if (((Long) storedTimes.get(1)).longValue() != response.getLong("BUPT")) {
            intent.setAction("GUAPAILISTREFRESH_BUY");
            this.context.sendBroadcast(intent);
        } else if (((Long) storedTimes.get(0)).longValue() != response.getLong("UPT")) {
            intent.setAction("GUAPAILISTREFRESH_SELL");
            this.context.sendBroadcast(intent);
        }
    }

    /**
     * Keys join the prefix, user id and coId; the list order must match the indices used in
     * notifyListChanges.
     */
    private ArrayList<Long> loadStoredTimes(String coId) {
        String userId = this.app.getNyTrade().getSession().getAccountNo();
        ArrayList times = new ArrayList();
        times.add(Long.valueOf(this.heartBeatPrefs.getLong("upt" + userId + coId, 0L)));
        times.add(Long.valueOf(this.heartBeatPrefs.getLong("bupt" + userId + coId, 0L)));
        times.add(Long.valueOf(this.heartBeatPrefs.getLong(
                "cmoupt" + userId + coId, 0L)));
        return times;
    }


    /**
     * Each value is written and committed in its own edit, so each commit blocks until written.
     */
    private void saveStoredTimes(String coId, Long updateTime,
                                 Long buyUpdateTime, Long listUpdateTime) {

        String userId = this.app.getNyTrade().getSession().getAccountNo();

        this.heartBeatPrefs.edit().putLong("num" + userId, this.logId).commit();
        this.heartBeatPrefs.edit().putLong("lastid" + userId, this.tradeLogId).commit();

        this.heartBeatPrefs.edit().putLong("upt" + userId + coId, updateTime)
                .commit();
        this.heartBeatPrefs.edit().putLong("bupt" + userId + coId, buyUpdateTime)
                .commit();
        this.heartBeatPrefs.edit()
                .putLong("cmoupt" + userId + coId, listUpdateTime).commit();
    }


    /**
     * The failure map for a nonzero ret or a trade day change; callers test the result key.
     */
    private HashMap<String, Object> buildErrorResult() {
        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("message", "交易时间返回错误码,请重新登录");
        result.put("result", false);
        return result;
    }

    /**
     * Merges consecutive deals with the same order number into one pending message whose lot count
     * is the running sum, and pushes the previous pending message when the number changes. Type
     * codes 1 and 2 and direction codes 1 and 2 map to fixed labels; other codes leave them null.
     * The symbol name comes from the trade state's name map by symbolId.
     */
    private void appendDealMessage(long orderNo, String symbolId, int tradeType,
                                   int direction, long quantity) {
        Object typeText = null;
        if (tradeType == 1)
            typeText = "摘牌";
        else if (tradeType == 2) {
            typeText = "转让";
        }
        Object directionText = null;
        if (direction == 1)
            directionText = "购入";
        else if (direction == 2) {
            directionText = "售出";
        }
        String symbolName = this.app.getNyTrade().getMarketData().getSymbolNames().get(symbolId);

        if (orderNo == this.lastOrderNo) {
            this.pendingQuantity += quantity;
            this.pendingMessage = (orderNo + "号委托成交\n" + symbolName + " " + (String) typeText
                    + (String) directionText + String.valueOf(this.pendingQuantity) + "手");
        } else {
            this.alertMessages.add(this.pendingMessage);
            this.pendingMessage = (orderNo + "号委托成交\n" + symbolName + " " + (String) typeText
                    + (String) directionText + String.valueOf(quantity) + "手");
            this.pendingQuantity = quantity;
        }
        this.lastOrderNo = orderNo;
    }


    private void startDealRefresh() {
        // The task ignores its parameters, so the null array entries carry nothing.
        new DealRefreshTask(this).execute(new Void[]{null, null, null});
    }

    private void startAlert(int alertType) {
        new NoticeAlertTask(this, alertType).execute(new Void[]{null, null, null});
    }

    // lets the alert timer task reach the private startAlert
    static void requestAlert(LoginStateLoader loader, int alertType) {
        loader.startAlert(alertType);
    }

    /**
     * Reads isJump from the per-user settings, false when unset.
     */
    public boolean isJumpEnabled() {
        return this.settingsPrefs.getBoolean("isJump", false);
    }

    /**
     * Reads isSound from the per-user settings, false when unset.
     */
    public boolean isSoundEnabled() {
        return this.settingsPrefs.getBoolean("isSound", false);
    }
}
