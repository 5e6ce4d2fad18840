/*
 * Second step of the chain: fetches and parses a login key for every spec item in the background,
 * stores it on the item's task object, and on success moves on to loading K-line cycles.
 */
package com.evnetra.htjy.android.sync.tasks;

import android.os.AsyncTask;
import android.util.Log;

import com.evnetra.htjy.android.entity.SpecItem;

import java.util.List;

class LoginTask extends AsyncTask<Void, Object, Boolean> {

    final KLineRequest loader;

    LoginTask(KLineRequest loader) {
        this.loader = loader;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return loginAll(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onLoginDone(result);
    }

    /**
     * Runs only after SessionCheckTask succeeded for all items; any null response, parse exception
     * or null key fails the whole step, while keys already stored for earlier items stay in place.
     */
    protected Boolean loginAll(Void... params) {
        List<SpecItem> items = loader.app.getMarketData().getContent().getSpecGroup().getSpecItems();
        for (SpecItem item : items) {
            Log.i("doitzu",item.getOrder()+"{}");
            byte[] rawData = loader.protocolRequest.getLoginBase(item.getOrder());
            if (rawData == null) {
                return false;
            }
            byte[] loginKey;
            try {
                loginKey = loader.protocolRequest.parseLoginKey(rawData);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            if (loginKey == null) {
                return false;
            }
            loader.app.findTaskById(item.getOrder()).setData(loginKey);
        }
        return true;
    }


    protected void onLoginDone(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            loader.fetchKLineCycle();
        } else {
            loader.notifyFailure();
        }
    }
}
