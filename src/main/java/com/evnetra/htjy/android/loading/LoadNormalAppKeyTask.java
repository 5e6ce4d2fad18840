/*
 * Fetches the normal app-key configuration and hands it to the application. Unlike the
 * server-address tasks, its outcome never stops loading: finishLoad advances the chain even on
 * failure and shows no dialog.
 */
package com.evnetra.htjy.android.loading;

import android.os.AsyncTask;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.data.AccountStore;
import com.evnetra.htjy.android.entity.NormalAppKeyConfig;

import java.util.HashMap;

class LoadNormalAppKeyTask extends AsyncTask<Void, Void, Boolean> {
    final LoadingTaskRunner owner;

    LoadNormalAppKeyTask(LoadingTaskRunner owner) {
        this.owner = owner;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return this.loadNormalAppKey(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        this.finishLoad(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.owner.tickLoadingMessage();
    }

    protected Boolean loadNormalAppKey(Void... params) {
        AccountStore appKeyAgent = new AccountStore(this.owner.activity);

        try {
            HashMap<String, Object> appkeyJson = appKeyAgent.fetchNormalAppKey();
            if (appkeyJson != null) {
                String code = (String) appkeyJson.get("code");
                String msg = (String) appkeyJson.get("msg");
                // A failure still appends msg to the shared error text, so a later failing task's
                // dialog shows it too.
                if (!"0".equals(code)) {
                    this.owner.networkErrorMessage = this.owner.networkErrorMessage + "，" + msg;
                    return false;
                } else {
                    NormalAppKeyConfig config = (NormalAppKeyConfig) appkeyJson.get("property");
                    // A missing property reaches setConfig as null. The toString call below then
                    // throws, and the catch turns that into false.
                    this.owner.application.setConfig(config);
                    AppLog.debug("normal appkeyProperty：" + config.toString());
                    return true;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    protected void finishLoad(Boolean result) {
        super.onPostExecute(result);
        // The result is ignored, and the chain continues either way.
        this.owner.runNextTask();
    }
}
