/*
 * Sends one heartbeat through the service's LoginStateLoader client on a background thread; the
 * result is always 0, and errors are printed rather than reported.
 */
package com.evnetra.htjy.android.service.htny;

import android.os.AsyncTask;
import android.util.Log;

class HeartBeatRequestTask extends AsyncTask<Void, Integer, Integer> {

    final HeartBeatService service;

    HeartBeatRequestTask(HeartBeatService service) {
        this.service = service;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return sendHeartBeat(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        handleResult(result);
    }

    protected Integer sendHeartBeat(Void... params) {
        try {
            Log.i("mservice", "requestHearrequestHeartBeat");
            // The flag is true when counter is 0 before the increment; starting from 0, successive
            // calls pass true, false, false.
            service.client.sendHeartBeat(service.counter++ == 0); // the service's first beat is the logon's
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return 0;
    }

    protected void handleResult(Integer result) {
        super.onPostExecute(result);
    }
}
