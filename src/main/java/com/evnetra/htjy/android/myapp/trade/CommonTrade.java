/*
 * The HT (XML protocol) trade state of the process, the twin of ny/NyTrade. MyApplication.onCreate
 * builds one; the request info it hands out is the one the session's login reply fills.
 */
package com.evnetra.htjy.android.myapp.trade;

import android.content.Context;

import com.evnetra.htjy.android.MyApplication;

public class CommonTrade {

    private final MyApplication app;

    public CommonTrade(Context context) {
        this.app = (MyApplication) context.getApplicationContext();
    }

    /** The sid, user id, version and frame keys of HT requests (SessionState.getUserInfo()). */
    public RequestInfo getRequestInfo() {
        return app.getSession().getUserInfo();
    }
}
