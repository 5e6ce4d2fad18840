/*
 * Builds a logoff request from the given parameter map through the session's buildRequestFromMap
 * and sends it to the server URL through the session's store; the reply is discarded.
 */
package com.evnetra.htjy.android.network.protocol;

import com.evnetra.htjy.android.AppConfig;

import java.util.HashMap;

import org.json.JSONObject;

class LogoffRunnable implements Runnable {
    final LoginSession owner;
    final HashMap params;

    LogoffRunnable(LoginSession loginSession,
                   HashMap params) {
        this.owner = loginSession;
        this.params = params;
    }

    @Override
    public void run() {
        byte[] request = this.owner.buildRequestFromMap(this.params, "logoff");
        this.owner.store.postJson(request, AppConfig.tradeServer, "logoff");
    }
}
