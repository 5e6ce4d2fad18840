/*
 * Keeps a trading session alive by building a binary heartbeat request, sending it encrypted and
 * decoding the reply within the same call. sendHeartBeat writes a little-endian packet and passes
 * the server's answer straight to handleHeartBeat. handleHeartBeat updates the server time, the
 * broadcast ids, the request sequence and the session token, and may force a logout. The first
 * reply (phase 99) records the token and starts the clock task, and later replies (phase 100) are
 * checked against it. Deal records are grouped into notice strings that NoticeHandler shows one by
 * one, driven by MessageTimerTask.
 */
package com.evnetra.htjy.android.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.network.NetworkClient;
import com.evnetra.htjy.android.util.XmlFieldReader;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;

import org.w3c.dom.Element;

public class HeartBeatClient {
    NetworkClient netClient;
    public boolean isConnected = false;
    private String sessionId;	//本次登录的token
    /**
     * Echoed in every request; each reply overwrites it with the server's value, so every request
     * depends on the previous reply.
     */
    private long sequence = 0;
    /**
     * Written as a single byte into each request: 1 until the first reply has been fully handled,
     * then 0.
     */
    byte state = 1;
    Timer pollTimer,clockTimer;
    public boolean firstBeat = true;

    /**
     * Set from each reply's server time; ClockTickTask advances it one second per tick between
     * replies.
     */
    Calendar calendar = Calendar.getInstance();
    int dealCount = 0;
    private long lastNoticeId = -1;
    public short status = 0;
    public int noticeIndex = 0;
    Context context;
    MyApplication app;
    TradeService tradeService;
    /**
     * Both start from per-user preferences and are written back after every handled reply; -1
     * means no stored value.
     */
    public long lastNum, newOneId;
    public SharedPreferences broadPrefs, setPrefs;
    public static long serverTime;

    int phase = 99;//99 :首次心跳 100：心跳

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * created this client; timer threads post messages 101 and 102 here so toasts run on that
     * thread.
     */
    @SuppressLint("HandlerLeak")
    final Handler handler = new NoticeHandler(this);

    /**
     * Built fresh for each batch of deals; NoticeHandler reads it together with noticeIndex, so it
     * must be non-null before message 101 arrives.
     */
    List<String> notices = null;//成交提示
    /**
     * lastEntrust, dealVolume and pendingMsg hold the deal group appendDeal is currently merging;
     * all are reset after each batch.
     */
    long lastEntrust,dealVolume;
    String pendingMsg = null;
    int pendingCount = 0;

    /**
     * Preference files and keys are per user, so the user info must already hold a user id; stored
     * broadcast ids default to -1 when absent.
     */
    public HeartBeatClient(Context context) {
        this.context = context;
        app = ((MyApplication) context.getApplicationContext());
        broadPrefs = app.getSharedPreferences("broadId", Context.MODE_PRIVATE);
        setPrefs = app.getSharedPreferences("set" + app.getCommonTrade().getRequestInfo().getUserId(), Context.MODE_PRIVATE);
        lastNum = broadPrefs.getLong("num" + app.getCommonTrade().getRequestInfo().getUserId(), -1l);
        newOneId = broadPrefs.getLong("newone" + app.getCommonTrade().getRequestInfo().getUserId(), -1l);
        tradeService = new TradeService(context);
        netClient = new NetworkClient(context);
    }

    /**
     * 发送心跳报文
     */
    public void sendHeartBeat() {
        // Account token, user id, device key and two empty strings, each later written as a 2-byte
        // length followed by its bytes.
        byte[][] bytes = new byte[5][];
        byte[] packet = null;
        ByteBuffer buffer = null;

        try {
            app = (MyApplication) context.getApplicationContext();

            bytes[0] = app.getCommonTrade().getRequestInfo().getSid().getBytes(XmlFieldReader.charset);
            bytes[1] = app.getCommonTrade().getRequestInfo().getUserId().getBytes(XmlFieldReader.charset);
            bytes[2] = app.getCommonTrade().getRequestInfo().getVersion().getBytes(XmlFieldReader.charset);
            bytes[3] = "".getBytes(XmlFieldReader.charset);
            bytes[4] = "".getBytes(XmlFieldReader.charset);


            // The extra 45 bytes hold the fixed-width fields: the leading short, five length
            // shorts, three longs and the state byte.
            buffer = ByteBuffer.allocate(totalLength(bytes) + 45);

            // Field order and byte order must match what the server parses; every multi-byte value
            // is little-endian.
            buffer.order(ByteOrder.LITTLE_ENDIAN);

            // Leading short is always 2; the reply likewise starts with a short, which
            // handleHeartBeat skips.
            buffer.putShort((short) 2);
            buffer.putShort((short) bytes[0].length);
            buffer.put(bytes[0]);

            buffer.putShort((short) bytes[1].length);
            buffer.put(bytes[1]);

            //最新推送ID
            buffer.putLong(lastNum);

            // 请求序号
            buffer.putLong(sequence);

            buffer.putShort((short) bytes[2].length);
            buffer.put(bytes[2]);

            buffer.put(state);

            buffer.putShort((short) bytes[3].length);
            buffer.put(bytes[3]);

            buffer.putShort((short) bytes[4].length);
            buffer.put(bytes[4]);

            //最新信息id
            buffer.putLong(newOneId);

            XmlFieldReader fieldReader = new XmlFieldReader(context);

            // Only the encrypted form is sent; sendBytes returns the raw reply, which is parsed at
            // once on this thread.
            packet = fieldReader.encryptPayload(buffer.array());

            packet = netClient.postRaw(packet);

            handleHeartBeat(packet);

        } catch (Exception e) {
            e.printStackTrace();
            isConnected = false;
        }

    }

    /**
     * 处理心跳包
     *
     * @param response
     */
    public void handleHeartBeat(final byte[] response) {
        // Reads the reply strictly in order, so every field must be consumed even when its value
        // is ignored; a null reply makes ByteBuffer.wrap throw and lands in the catch below.
        Log.i("mservice", "handleHeartBeat............." + phase);
        app = (MyApplication) context.getApplicationContext();
        try {
            ByteBuffer buffer = ByteBuffer.wrap(response);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            // Version
            buffer.getShort();

            byte[] sessionId1 = new byte[buffer.getShort()];
            buffer.get(sessionId1);
            long errorCode = buffer.getLong();

            // Codes 10001 and 1004 stop parsing; only after the first beat do they force a logout,
            // so a failing first beat leaves phase at 99 and the next reply is again treated as
            // the first.
            if (errorCode == 10001 || errorCode == 1004) {
                if (phase == 100) {
                    ForceLogout forceLogout = new ForceLogout(context);
                    forceLogout.logoutAndNotify();
                }
                return;
            } else {
                byte[] version = new byte[buffer.getShort()];
                buffer.get(version);

                byte[] message = new byte[buffer.getShort()];
                buffer.get(message);
                byte[] userId = new byte[buffer.getShort()];
                buffer.get(userId);


                // Only the first successful reply starts the one-second clock; later replies just
                // resync the calendar that the running task keeps advancing.
                if (firstBeat) {
                    serverTime = buffer.getLong();
                    calendar.setTimeInMillis(serverTime);
                    clockTimer = new Timer();
                    clockTimer.schedule(new ClockTickTask(this), 0, 1000);
                    firstBeat = false;
                } else {
                    serverTime = buffer.getLong();
                    calendar.setTimeInMillis(serverTime);
                }

                app.getSession().setServerTime(serverTime);

                // On the first beat the ids are reloaded from preferences, replacing any in-memory
                // values.
                if (phase == 99) {
                    reloadIds();
                }


                long newestId;
                newestId = buffer.getLong();
                boolean newstnotice = false;
                // A new broadcast is announced only when a stored id exists and the server's id is
                // larger: lastNum 5 and newestId 7 posts message 102, while lastNum -1 adopts 7
                // silently.
                if (lastNum >= newestId || lastNum == -1) {
                } else {
                    newstnotice = true;
                }
                lastNum = newestId;

                byte newOrders = buffer.get();
                // The server's sequence replaces ours and is sent back with the next beat.
                sequence = buffer.getLong();

                byte[] vSessionId = new byte[buffer.getShort()];
                buffer.get(vSessionId);

                // Later beats must carry the token recorded on the first beat; any difference
                // forces a logout.
                if (phase == 100) {//心跳处理
                    if (!(sessionId.equals(new String(vSessionId, XmlFieldReader.charset)))) {
                        ForceLogout forceLogout = new ForceLogout(context);
                        forceLogout.logoutAndNotify();
                        return;
                    }
                } else if (phase == 99) {
                    sessionId = new String(vSessionId, XmlFieldReader.charset);
                }
                dealCount = buffer.getInt();
                // Deals are announced only after the first beat and only when the server flags new
                // orders.
                if (dealCount > 0 && phase != 99 && newOrders == 1) {


                    // Positions and account data are refreshed in the background while the notices
                    // are built here.
                    startDealSync();
                    if (notices != null) {
                        notices = null;
                    }
                    notices = new ArrayList<>();
                    noticeIndex = 0;
                    for (int i = 0; i < dealCount; i++) {
                        long ddDealId = buffer.getLong();
                        // Seeding lastEntrust with the first id makes the first record merge into
                        // an empty group rather than flush a null message.
                        if (i == 0) {
                            lastEntrust = ddDealId;
                        }
                        byte[] ddDealCode = new byte[buffer.getShort()];
                        buffer.get(ddDealCode);
                        String stockCode = new String(ddDealCode, XmlFieldReader.charset);
                        long ddDealVolume = buffer.getLong();
                        short ddOc = buffer.getShort();
                        short ddLs = buffer.getShort();
                        short CdSd = buffer.getShort();

                        appendDeal(ddDealId, stockCode, ddOc, ddLs, ddDealVolume);

                        // The extra call with id -1 never matches, so it flushes the last group:
                        // ids 8, 8, 9 give one message for 8 with both volumes summed and one for
                        // 9, and the message started for -1 is dropped by the reset below.
                        if (i == dealCount - 1) {
                            //这样的话,上次就是不跟这次相连
                            appendDeal(-1, stockCode, ddOc, ddLs, ddDealVolume);
                        }

                    }
                    lastEntrust = 0;
                    dealVolume = 0;
                    pendingMsg = null;
                    pendingCount = 0;


                    // With jumping enabled, MessageTimerTask posts message 101 at once and every 3
                    // seconds, and NoticeHandler cancels the timer after the last notice;
                    // otherwise the notices are never shown.
                    if (isJumpEnabled()) {
                        MessageTimerTask messageTask = new MessageTimerTask(this);
                        if (pollTimer != null) {
                            pollTimer = null;
                        }
                        pollTimer = new Timer(true);
                        pollTimer.schedule(messageTask, 0, 3000);
                    }
                } else {
                    // Records that are not announced are still read past.
                    for (int i = 0; i < dealCount; i++) {
                        buffer.getLong();
                        byte[] ddDealCode = new byte[buffer.getShort()];
                        buffer.get(ddDealCode);
                        buffer.getLong();
                        buffer.getShort();
                        buffer.getShort();
                        buffer.getShort();
                    }
                }

                status = buffer.get();
                long msgId = buffer.getLong();
                // A rise in the message id triggers a submit through tradeService; the first reply
                // only records the id as a baseline.
                if (msgId > lastNoticeId && lastNoticeId != -1) {
                    Element authHead = tradeService.buildStuffInfo("");
                    tradeService.parseCommList(authHead);
                }
                lastNoticeId = msgId;


                if (newstnotice) {
                    Message msg = new Message();
                    msg.what = 102;
                    handler.sendMessage(msg);
                }
                // Both ids are persisted per user after every handled reply, so reloadIds on a
                // later first beat starts from them.
                broadPrefs.edit().putLong("num" + app.getCommonTrade().getRequestInfo().getUserId(), lastNum).commit();
                broadPrefs.edit().putLong("newone" + app.getCommonTrade().getRequestInfo().getUserId(), newOneId).commit();
                app.getSession().setStatus(status);



                // Switching phase only at the very end means a reply that fails midway is handled
                // as a first beat again.
                if (phase == 99) {
                    phase = 100;
                    state = 0;
                }
            }
        } catch (Exception el) {//此处无法区分是服务器网络异常还是未登录
            // A failed first beat leaves phase at 99, so the next beat is handled as the first.
            if (phase != 99) {
                isConnected = false;
            }
        }

    }

    /**
     * 成交提示处理
     *
     * @param ddDealId
     * @param stockCode
     */
    private void appendDeal(long ddDealId, String stockCode, short ddOc, short ddLs, long ddDealVolume) {
        // Open/close and long/short codes other than 1 or 2 leave the labels null, which string
        // concatenation prints as "null".
        String tips = null, type = null;
        if (ddOc == 1) tips = "建仓";
        else if (ddOc == 2) tips = "平仓";
        if (ddLs == 1) type = "多";
        else if (ddLs == 2) type = "空";
        // The code is replaced by its display name from the trade name map before it goes into the
        // message.
        stockCode = app.getCommonTrade().getMarketData().getSymbolNames().get(stockCode);
        // A record with the same id as the previous one adds its volume to the pending message; a
        // new id first pushes the pending message into notices, then starts a new one.
        if (ddDealId == lastEntrust) {
            dealVolume += ddDealVolume;
            pendingMsg = ddDealId + "号委托成交" + "\n" + stockCode + " "
                    + tips + type + dealVolume +
                    "手";

        } else {
            notices.add(pendingMsg);
            pendingMsg = ddDealId + "号委托成交" + "\n" + stockCode + " " + tips + type + ddDealVolume +
                    "手";
            dealVolume = ddDealVolume;
        }
        lastEntrust = ddDealId;
    }

    /**
     * 持仓，留存余量，账户查询
     */
    private void startDealSync() {
        // Hands the refresh to an AsyncTask; the call returns at once and the requests run off
        // this thread.
        DealSyncTask dealSyncTask = new DealSyncTask(this);
        dealSyncTask.execute(null, null, null);
    }

    /**
     * Called on the first beat so ids stored for this user take effect, -1 when missing.
     */
    public void reloadIds() {
        lastNum = broadPrefs.getLong("num" + app.getCommonTrade().getRequestInfo().getUserId(), -1l);
        newOneId = broadPrefs.getLong("newone" + app.getCommonTrade().getRequestInfo().getUserId(), -1l);
    }

    // 判断是否允许跳转
    public boolean isJumpEnabled() {
        // Both settings default to false when the user has never set them.
        return setPrefs.getBoolean("isJump", false);
    }


    // 判断是否有声音
    public boolean isSoundEnabled() {
        return setPrefs.getBoolean("isSound", false);
    }

    /**
     * Sizes the request buffer; every element must be non-null or the loop throws.
     */
    public int totalLength(byte[][] data) {
        int totalBytes = 0;

        for (int index = 0; index < data.length; index++) {
            totalBytes += data[index].length;
        }

        return totalBytes;

    }
}
