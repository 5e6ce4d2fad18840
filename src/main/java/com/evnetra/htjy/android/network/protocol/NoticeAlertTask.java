/*
 * Shows one alert on the UI thread after an empty background step. Type 1 shows the loader's next
 * queued deal message, plays a sound if enabled and stops the alert timer after the last message.
 * Type 2 announces a new notice, plays a sound and sets TRADER_PUBLIC_NEW_INFO in the
 * HEARTBEAT_DATA preferences.
 */
package com.evnetra.htjy.android.network.protocol;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.util.PreferenceHelper;

class NoticeAlertTask extends AsyncTask<Void, Void, Boolean> {
    final LoginStateLoader manager;
    final int alertType;

    NoticeAlertTask(LoginStateLoader loginStateLoader, int alertType) {
        this.manager = loginStateLoader;
        this.alertType = alertType;
    }

    @Override
    protected Boolean doInBackground(Void[] params) {
        return doAlert(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showAlert(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Does no work and always returns false; every visible effect happens in showAlert.
     */
    protected Boolean doAlert(Void[] params) {
        return Boolean.valueOf(false);
    }

    protected void showAlert(Boolean result) {

        if (this.alertType == 1) {
            // An index at or past the end means every message was shown, so the call does nothing.
            if (this.manager.alertIndex >= this.manager.alertMessages.size()) {
                return;
            }

            if (this.manager.context != null) {
                Toast.makeText(this.manager.context,
                        (CharSequence) this.manager.alertMessages.get(this.manager.alertIndex), Toast.LENGTH_SHORT).show();
            }
            if (this.manager.isSoundEnabled()) {
                DialogUtil.playSound(this.manager.context);
            }
            // Example: with 3 messages the third call raises alertIndex to 3, equal to the size,
            // so the timer is cancelled and cleared.
            this.manager.alertIndex += 1;
            if ((this.manager.alertIndex == this.manager.alertMessages.size())
                    && (this.manager.alertTimer != null)) {
                this.manager.alertTimer.cancel();
                this.manager.alertTimer = null;
            }
        } else if (this.alertType == 2) {
            Toast.makeText(this.manager.context, "您有新的公告  请注意查收", Toast.LENGTH_LONG).show();
            DialogUtil.playSound(this.manager.context);
            PreferenceHelper preferenceHelper = new PreferenceHelper(this.manager.context,
                    "HEARTBEAT_DATA");
            preferenceHelper.putBoolean(this.manager.context, "TRADER_PUBLIC_NEW_INFO", true);
        }
        super.onPostExecute(result);
    }
}
