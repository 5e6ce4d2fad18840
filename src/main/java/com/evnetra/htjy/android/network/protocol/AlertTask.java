/*
 * On each tick asks the loader to show the next queued deal message, using alert type 1 through
 * the package-level requestAlert.
 */
package com.evnetra.htjy.android.network.protocol;

import java.util.TimerTask;

class AlertTask extends TimerTask {
    final LoginStateLoader manager;

    AlertTask(LoginStateLoader loginStateLoader) {
        this.manager = loginStateLoader;
    }

    @Override
    public void run() {
        LoginStateLoader.requestAlert(this.manager, 1);
    }
}
