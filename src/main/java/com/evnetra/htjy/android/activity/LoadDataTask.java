/*
 * Fetches configuration through ApiClient on a background thread, reads the whole response with
 * the activity's readStream and logs it as text. The task result is true on success and false if
 * any exception was thrown.
 */
package com.evnetra.htjy.android.activity;

import android.os.AsyncTask;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.network.request.ApiClient;

import java.io.InputStream;

class LoadDataTask extends AsyncTask<Void, Integer, Boolean> {

    final AsyncTaskActivity activity;

    LoadDataTask(AsyncTaskActivity asyncTaskActivity) {
        activity = asyncTaskActivity;
    }

    protected Boolean doInBackground(Void... v) {
        return collectData(v);
    }

    protected Boolean collectData(Void... v) {
        ApiClient client = new ApiClient(activity);
        try {
            InputStream dataCollectionResponse = client.fetchConfig();
            // new String decodes the bytes with the platform default charset.
            AppLog.verbose("dataCollectionResponse..." + new String(activity.readStream(dataCollectionResponse)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
