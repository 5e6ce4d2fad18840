/*
 * Stand-in for the QQ connect SDK (com.tencent.tauth). No QQ client runs on this machine, so a
 * sign-in ends at once in onError.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

public class Tencent {
    private String openId;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(-1, "QQ sign-in is not available", "no QQ client"));
        return -1;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
