/*
 * Looks up the business data-collection server address in the user-server list and stores it in
 * AppConfig.dataServerUrl. loadDataServer runs in the background. finishLoad continues the owner's
 * chain on success and shows the error dialog on failure.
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

class LoadDataServerTask extends AsyncTask<Void, Void, Boolean> {
    final LoadingTaskRunner owner;

    LoadDataServerTask(LoadingTaskRunner owner) {
        this.owner = owner;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return this.loadDataServer(params);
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

    protected Boolean loadDataServer(Void... params) {
        AccountStore accountStore = new AccountStore(this.owner.activity);

        try {
            HashMap<String, Object> userServerJson = accountStore.fetchUserServer();
            // A null reply fails without adding anything to the error text.
            if (userServerJson != null) {
                String code = (String) userServerJson.get("code");
                String msg = (String) userServerJson.get("msg");
                // A missing code also counts as failure. Example: code 5 with msg busy makes the
                // dialog text the default message, a full-width comma, and busy.
                if (!"0".equals(code)) {
                    this.owner.networkErrorMessage = this.owner.networkErrorMessage + "，" + msg;
                    return false;
                } else {
                    List<LoginCredentials> list = (List<LoginCredentials>) userServerJson.get("list");
                    Iterator<LoginCredentials> iterator = list.iterator();

                    while (iterator.hasNext()) {
                        LoginCredentials loginCredentials = iterator.next();
                        // Only entries whose account is 2 are used. If several match, the last one
                        // wins. If none match, dataServerUrl keeps its earlier value and the task
                        // still succeeds.
                        if ("2".equals(loginCredentials.getAccount())) {
                            AppConfig.dataServerUrl = loginCredentials.getPlatform();
                        }
                    }

                    AppLog.debug("url...业务数据采集服务器地址：" + AppConfig.dataServerUrl);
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
        if (result) {
            this.owner.runNextTask();
        } else {
            this.owner.showErrorDialog(this.owner.networkErrorMessage);
        }
    }
}
