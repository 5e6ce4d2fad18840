/*
 * First step of the load chain. On a background thread it fetches and parses session info for
 * every spec item and stores it on that item's task object. Back on the main thread, it then
 * either starts login or reports failure.
 */
package com.evnetra.htjy.android.sync.tasks;

import android.os.AsyncTask;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.entity.ProtocolInfoEntity;
import com.evnetra.htjy.android.entity.SpecItem;

import java.util.List;

class SessionCheckTask extends AsyncTask<Void, Object, Boolean> {

    final KLineRequest loader;

    SessionCheckTask(KLineRequest loader) {
        this.loader = loader;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return checkSessions(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onCheckDone(result);
    }

    /**
     * Stops at the first item whose response is null, fails to parse, parses to null or carries a
     * nonzero code; items processed before that keep the protocol info already stored. An empty
     * item list returns true and login still runs.
     */
    protected Boolean checkSessions(Void... params) {
        List<SpecItem> items = loader.app.getMarketData().getContent().getSpecGroup().getSpecItems();
        for (SpecItem item : items) {
            byte[] rawData = loader.protocolRequest.getProtocolBase(item.getOrder());
            if (rawData == null) {
                return false;
            }
            ProtocolInfoEntity protocolInfo;
            try {
                protocolInfo = loader.protocolRequest.parseSessionInfo(rawData);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            if (protocolInfo == null) {
                return false;
            }

            int code = protocolInfo.getReturnCode();
            if (code == 0) {
                loader.app.findTaskById(item.getOrder()).setSettings(protocolInfo);
            } else {
                AppLog.error("服务器返回错误：" + code + "," + protocolInfo.getMessage());
                return false;
            }
        }
        return true;
    }

    protected void onCheckDone(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            loader.login();
        } else {
            loader.notifyFailure();
        }
    }
}
