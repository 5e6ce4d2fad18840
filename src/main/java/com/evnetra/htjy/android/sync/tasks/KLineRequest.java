/*
 * Drives a fixed chain of background tasks that load setup data for every spec item in the
 * application's configuration: session check, login, K-line cycles, market info, a second
 * market-info pass, commodity info and environment trade times. Each task reads this loader's
 * shared fields and writes its results onto the per-item object returned by app.findTaskById. When
 * a task finishes, it calls the loader method that starts the next task, so the steps run strictly
 * one after another. A failing step calls notifyFailure and the chain stops there.
 */
package com.evnetra.htjy.android.sync.tasks;

import android.content.Context;
import android.util.Log;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.data.CommodityCodec;
import com.evnetra.htjy.android.data.ProtocolRequest;
import com.evnetra.htjy.android.data.WelcomeDialog;
import com.evnetra.htjy.android.entity.ProtocolInfoEntity;
import com.evnetra.htjy.android.entity.SpecItem;

import java.util.List;

public class KLineRequest {

    /**
     * Package-private so the task classes in this package read them directly; all are set once in
     * the constructor and shared by every step of one load.
     */
    MyApplication app;
    Context context;
    ProtocolRequest protocolRequest;
    LoadCallback callback;
    WelcomeDialog packer;
    CommodityCodec parser;

    public KLineRequest(Context context, LoadCallback k) {
        this.context = context;
        this.callback = k;
        // The application context must be a MyApplication, otherwise this cast throws
        // ClassCastException during construction.
        this.app = (MyApplication) context.getApplicationContext();
        protocolRequest = new ProtocolRequest(context);
        packer = new WelcomeDialog();
        parser = new CommodityCodec();
    }

    /**
     * Single failure exit for every task; since a failing task never starts the next one, a chain
     * begun by start ends with at most one callback.
     */
    final void notifyFailure() {
        callback.onFailure();
    }

    /**
     * Returns at once; the outcome arrives later through the callback from a task's onPostExecute.
     */
    public void start() {
        Log.i("doite","getbaseda");
        fetchProtocol();
    }

    /**
     * Repeats the session and login steps synchronously on the calling thread, returning false at
     * the first null response, parse exception, null result or nonzero code. Each item's protocol
     * info is stored before its login key is requested, so items earlier in the list keep their
     * new values even when a later one fails.
     */
    public boolean refreshSession() {
        AppLog.debug("重新获取session");
        List<SpecItem> items = app.getMarketData().getContent().getSpecGroup().getSpecItems();
        for (SpecItem item : items) {
            byte[] rawData = protocolRequest.getProtocolBase(item.getOrder());
            if (rawData == null) {
                return false;
            }
            ProtocolInfoEntity protocolInfo;
            try {
                protocolInfo = protocolRequest.parseSessionInfo(rawData);
                if (protocolInfo == null) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            int code = protocolInfo.getReturnCode();
            if (code != 0) {
                AppLog.error("服务器返回错误：" + code + "," + protocolInfo.getMessage());
                return false;
            }

            app.findTaskById(item.getOrder()).setSettings(protocolInfo);
            byte[] rawData2 = protocolRequest.getLoginBase(item.getOrder());
            if (rawData2 == null) {
                return false;
            }
            byte[] loginKey;
            try {
                loginKey = protocolRequest.parseLoginKey(rawData2);
                if (loginKey == null) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            app.findTaskById(item.getOrder()).setData(loginKey);
        }
        return true;
    }

    // 获取协议
    private void fetchProtocol() {
        AppLog.debug("getProtocol");
        SessionCheckTask task = new SessionCheckTask(this);
        task.execute();
    }

    // 登陆
    final void login() {
        AppLog.debug("login");
        LoginTask task = new LoginTask(this);
        task.execute();
    }

    // 获取k线周期种类
    final void fetchKLineCycle() {
        AppLog.debug("getKLineCycle");
        KLineCycleTask task = new KLineCycleTask(this);
        task.execute();
    }

    // 获取市场信息（GroupEntity）
    final void fetchMarketInfo() {
        AppLog.debug("getMarketInfo");
        MarketInfoTask task = new MarketInfoTask(this);
        task.execute();
    }

    final void fetchMarketInfoNY() {
        AppLog.debug("getMarketInfoNY");
        MarketInfoNyTask task = new MarketInfoNyTask(this);
        task.execute();

    }


    // 获取商品信息
    final void fetchCommodityInfo() {
        AppLog.debug("getCommodityInfo");
        CommodityInfoTask task = new CommodityInfoTask(this);
        task.execute();
    }


    // 获取环境交易时间
    final void fetchEnvTradeTime() {
        AppLog.debug("getEnvTradeTime");
        EnvTradeTimeTask task = new EnvTradeTimeTask(this);
        task.execute();
    }

    /**
     * onSuccess is called only by EnvTradeTimeTask after every step succeeded; onFailure is called
     * by whichever step fails first.
     */
    public interface LoadCallback {

        // 获取环境交易时间后返回成功
        void onSuccess();

        // 失败
        void onFailure();
    }

}
