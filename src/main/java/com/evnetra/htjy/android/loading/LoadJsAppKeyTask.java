/*
 * Fetches the JavaScript app-key property and stores it as the session user. It also copies that
 * property's query service address into AppConfig.jsQueryServiceUrl. A failure stops the owner's
 * chain with the error dialog; success continues it.
 */
package com.evnetra.htjy.android.loading;

import android.os.AsyncTask;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.data.AccountStore;
import com.evnetra.htjy.android.entity.AppKeyProperty;

import java.util.HashMap;

class LoadJsAppKeyTask extends AsyncTask<Void, Void, Boolean> {
    final LoadingTaskRunner owner;

    LoadJsAppKeyTask(LoadingTaskRunner owner) {
        this.owner = owner;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return this.loadJsAppKey(params);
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

    protected Boolean loadJsAppKey(Void... params) {
        AccountStore appKeyAgent = new AccountStore(this.owner.activity);

        try {
            HashMap<String, Object> accountJson = appKeyAgent.fetchJsAppKey();
            if (accountJson != null) {
                String code = (String) accountJson.get("code");
                String msg = (String) accountJson.get("msg");
                // A missing or non-zero code appends the server msg to the shared error text,
                // after a full-width comma, before failing.
                if (!"0".equals(code)) {
                    this.owner.networkErrorMessage = this.owner.networkErrorMessage + "，" + msg;
                    return false;
                } else {
                    AppKeyProperty appKeyProperty = (AppKeyProperty) accountJson.get("property");
                    // If the property is missing, a NullPointerException is thrown at the latest
                    // on the next line, and the catch turns it into false.
                    this.owner.application.getSession().setUser(appKeyProperty);
                    AppConfig.jsQueryServiceUrl = appKeyProperty.getQueryServiceUrl();
                    AppLog.debug("js appkeyProperty：" + appKeyProperty.toString());
                    return true;
                }
            } else {
                // A null reply fails with only the default error text.
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    protected void finishLoad(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            this.owner.runNextTask();
        } else {
            this.owner.showErrorDialog(this.owner.networkErrorMessage);
        }
    }
}
