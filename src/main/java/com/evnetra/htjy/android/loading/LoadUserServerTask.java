/*
 * Looks up the user-management server address in the user-server list and stores it in
 * AppConfig.userServerUrl. Failures are not fatal: finishLoad advances the owner's chain whatever
 * the result and shows no dialog.
 */
package com.evnetra.htjy.android.loading;

import android.os.AsyncTask;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.data.AccountStore;
import com.evnetra.htjy.android.entity.login.LoginCredentials;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

class LoadUserServerTask extends AsyncTask<Void, Void, Boolean> {
    final LoadingTaskRunner owner;

    LoadUserServerTask(LoadingTaskRunner owner) {
        this.owner = owner;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return this.loadUserServer(params);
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

    protected Boolean loadUserServer(Void... params) {
        AccountStore accountStore = new AccountStore(this.owner.activity);

        try {
            HashMap<String, Object> userServerJson = accountStore.fetchUserServer();
            if (userServerJson != null) {
                String code = (String) userServerJson.get("code");
                String msg = (String) userServerJson.get("msg");
                // A missing or non-zero code appends msg, after a full-width comma, to the shared
                // error text. A later failing task's dialog will display it.
                if (!"0".equals(code)) {
                    this.owner.networkErrorMessage = this.owner.networkErrorMessage + "，" + msg;
                    return false;
                } else {
                    List<LoginCredentials> list = (List<LoginCredentials>) userServerJson.get("list");
                    Iterator<LoginCredentials> iterator = list.iterator();

                    while (iterator.hasNext()) {
                        LoginCredentials loginCredentials = iterator.next();
                        // Only entries whose account is 1 are used. The last match wins. With no
                        // match, userServerUrl keeps its earlier value and the task still reports
                        // success.
                        if ("1".equals(loginCredentials.getAccount())) {
                            AppConfig.userServerUrl = loginCredentials.getPlatform();
                        }
                    }

                    AppLog.debug("url...用户管理服务器地址：" + AppConfig.userServerUrl);
                    return true;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            // A missing list or an unexpected value type also ends as false here, and it is not
            // shown to the user.
            e.printStackTrace();
            return false;
        }
    }

    protected void finishLoad(Boolean result) {
        super.onPostExecute(result);
        this.owner.runNextTask();
    }
}
