/*
 * Stand-in for com.baidu.android.pushservice.PushManager of the Baidu push SDK, which no registry
 * serves. Baidu's push service is not rebuilt: startWork binds nothing and setTags sends nothing.
 * Only the members the app calls (ShuMainTabActivity).
 */
package com.baidu.android.pushservice;

import android.content.Context;

import java.util.List;

public class PushManager {

    /** Would bind this device to the push service with the given login type and api key. */
    public static void startWork(Context context, int loginType, String apiKey) {
    }

    /** Would tag this device on the push service. */
    public static void setTags(Context context, List<String> tags) {
    }
}
