/*
 * Reads the user count from the statistics service in the background and writes it into the
 * application's user stats. It then always lets the owner run its next task. A count that cannot
 * be parsed is stored as 0 and still reports success.
 */
package com.evnetra.htjy.android.loading;

import android.os.AsyncTask;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.entity.message.UserCountResult;
import com.evnetra.htjy.android.xmlrequest.StatisticsClient;

class UserCountTask extends AsyncTask<Void, Void, Boolean> {
    final LoadingTaskRunner owner;

    UserCountTask(LoadingTaskRunner owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Boolean doInBackground(Void... args) {
        return loadUserCount(args);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        finishLoad(success);
    }

    protected Boolean loadUserCount(Void... args) {
        boolean result = false;

        StatisticsClient statisticsClient = new StatisticsClient(owner.activity);
        try {
            UserCountResult entity = statisticsClient.selectUserCount();
            // A null entity throws here, and the outer catch returns false before any count is
            // stored.
            AppLog.info("UserCountReturnEntity...count = " + entity.getCount());
            int count;
            try {
                // For example, "12" stores 12, while null, "" or "1.5" fall back to 0.
                count = Integer.parseInt(entity.getCount());
            } catch (Exception e) {
                e.printStackTrace();
                count = 0;
            }
            owner.application.setUserCount(count);
            result = true;
        } catch (Exception e1) {
            e1.printStackTrace();
            result = false;
        }
        return result;
    }

    protected void finishLoad(Boolean result) {
        super.onPostExecute(result);

        // Advances the chain even when the load failed.
        owner.runNextTask();
    }
}
