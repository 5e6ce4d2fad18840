/*
 * Fetches the app-key property on a background thread and stores it on the shared application
 * object. It then always hands control back to the owning runner so the next startup task runs,
 * whether or not the fetch succeeded. A failure leaves a trace only in the owner's error message
 * and the log.
 */
package com.evnetra.htjy.android.loading;

import android.os.AsyncTask;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.entity.NormalAppKeyPropertyEntity;
import com.evnetra.htjy.android.data.AccountStore;

import java.util.HashMap;

class AppKeyTask extends AsyncTask<Void, Void, Boolean> {
    final LoadingTaskRunner owner;

    AppKeyTask(LoadingTaskRunner owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Boolean doInBackground(Void... args) {
        return loadAppKey(args);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        finishLoad(success);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before the background step and advances the owner's loading
        // message by one tick.
        owner.tickLoadingMessage();

    }

    protected Boolean loadAppKey(Void... args) {
        boolean result = false;

        AccountStore accountStore = new AccountStore(owner.activity);
        try {
            HashMap<String, Object> maps = accountStore.fetchAppKeyProperty();
            // A null map counts as failure and adds nothing to the owner's error message.
            if (maps == null) {
                result = false;
            } else {
                String code = (String) maps.get("code");
                String msg = (String) maps.get("msg");
                // Any code other than "0", including a missing code, is a failure. The server's
                // msg is appended to the owner's shared networkErrorMessage after a full-width
                // comma, so repeated failures accumulate.
                if (!"0".equals(code)) {
                    owner.networkErrorMessage += "，" + msg;
                    result = false;
                } else {
                    NormalAppKeyPropertyEntity appkeyProperty = (NormalAppKeyPropertyEntity) maps.get("property");
                    owner.application.setSettings(appkeyProperty);
                    AppLog.debug("ny appkeyProperty："+appkeyProperty.toString());
                    result = true;
                }
            }
        } catch (Exception e) {
            // Any exception, including a ClassCastException from an unexpected map value, ends the
            // load with false.
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    protected void finishLoad(Boolean result) {
        super.onPostExecute(result);

        // Called whatever the result, so a failed key load does not stop the task chain.
        owner.runNextTask();
    }
}
