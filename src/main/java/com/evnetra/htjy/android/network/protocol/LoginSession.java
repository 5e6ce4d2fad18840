/*
 * Ends a user session locally and, when possible, on the server. logout starts a background logoff
 * request only when both user id and session id are set. It then stops the heartbeat and
 * auto-refresh services and marks the session logged out (and the app, whose trade tab then asks
 * for the login). logoutAndNotify does all of that and then broadcasts LOGOUT within this app's
 * package.
 */
package com.evnetra.htjy.android.network.protocol;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.service.htny.AutoRefreshService;
import com.evnetra.htjy.android.service.htny.HeartBeatService;

import java.util.HashMap;

public class LoginSession extends BaseRequest {
    Context context;
    MyApplication app;

    public LoginSession(Context context) {
        super(context);
        this.context = context;
        this.app = (MyApplication) this.context.getApplicationContext();
    }

    public void logout() {
        if ((this.app.getNyTrade().getSession().getAccountNo() != null)
                && (this.app.getNyTrade().getSession().getSessionId() != null)) {
            HashMap params = new HashMap();
            // Runs on its own thread, so the services stop and the flag clears without waiting for
            // the server.
            new Thread(new LogoffRunnable(this, params)).start();
        }
        Intent heartBeatIntent = new Intent(this.context, HeartBeatService.class);
        this.context.stopService(heartBeatIntent);
        Intent autoRefreshIntent = new Intent(this.context, AutoRefreshService.class);
        this.context.stopService(autoRefreshIntent);
        ((MyApplication) this.context.getApplicationContext()).getNyTrade().getSession()
                .setLoggedIn(Boolean.valueOf(false));
        this.app.initialized = false; // the trade tab asks for the login again
    }

    public void logoutAndNotify() {
        logout();
        Log.i("doitTishi", "LOgoutManager");
        Intent intent = new Intent();
        intent.setAction("LOGOUT");
        intent.setPackage(this.context.getPackageName());
        this.context.sendBroadcast(intent);
    }
}
