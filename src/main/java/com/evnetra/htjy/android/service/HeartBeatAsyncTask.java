/*
 * Sends one heartbeat through the service's heartBeatHelper on a background thread; the Integer
 * result is always 0 and only goes on to the base onPostExecute.
 */
package com.evnetra.htjy.android.service;

import android.os.AsyncTask;

class HeartBeatAsyncTask extends AsyncTask<Void, Integer, Integer> {

    final HeartBeatService service;

    HeartBeatAsyncTask(HeartBeatService service) {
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

    /**
     * Exceptions are printed and swallowed, so a failed beat returns the same 0 as a successful
     * one.
     */
    protected Integer sendHeartBeat(Void... params) {
        try {
            service.heartBeatHelper.sendHeartBeat();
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
