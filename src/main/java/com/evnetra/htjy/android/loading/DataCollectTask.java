/*
 * Requests the config stream in the background and logs its full contents as text; the result only
 * reports whether the request and the read completed. No onPostExecute is overridden, so finishing
 * this task never calls the owner's runNextTask.
 */
package com.evnetra.htjy.android.loading;

import android.os.AsyncTask;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.network.request.ApiClient;

import java.io.InputStream;

class DataCollectTask extends AsyncTask<Void, Void, Boolean> {
    final LoadingTaskRunner owner;

    DataCollectTask(LoadingTaskRunner owner) {

        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Boolean doInBackground(Void... args) {
        return collectData(args);
    }

    protected Boolean collectData(Void... args) {
        boolean result = false;
        ApiClient apiClientNutron = new ApiClient(owner.activity);
        try {
            InputStream response = apiClientNutron.fetchConfig();
            // The whole stream is read into memory through the owner's readAllBytes and turned
            // into a String with the platform default charset.
            AppLog.verbose( "dataCollectionResponse..." + new String(owner.readAllBytes(response)));
            result = true;
        } catch (Exception e1) {
            e1.printStackTrace();
            result = false;
        }
        return result;
    }

}
