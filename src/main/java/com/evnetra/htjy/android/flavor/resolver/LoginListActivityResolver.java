/*
 * Selects the activity class that shows the login list for the current flavor. It uses the same
 * grouping as LoginActivityRouter: HtnySheQu, HtjyEmp, HtYuChuan, DaQing, JinShan and DaLian get
 * the htny package LoginListServiceActivity. HtjyHy, HtjyShu, HtjySheQu and the default get the
 * trade package version.
 */
package com.evnetra.htjy.android.flavor.resolver;

import android.content.Context;

import com.evnetra.htjy.android.activity.trade.LoginListServiceActivity;
import com.evnetra.htjy.android.flavor.AppFlavor;

public class LoginListActivityResolver extends FlavorResolver {
    public static Class<?> getLoginListActivity(Context context) {
        AppFlavor flavor = getCurrentFlavor(context);
        Class activityClass;
        switch (flavor) {
            case HtjyHy: {
                activityClass = LoginListServiceActivity.class;
                break;
            }
            case HtjyShu: {
                activityClass = LoginListServiceActivity.class;
                break;
            }
            case HtjySheQu: {
                activityClass = LoginListServiceActivity.class;
                break;
            }
            case HtnySheQu:
            case HtjyEmp:
            case HtYuChuan:
            case DaQing:
            case JinShan:
            case DaLian:{
                // The qualified name is required because the imported LoginListServiceActivity has
                // the same simple name.
                activityClass = com.evnetra.htjy.android.activity.trade.htny.LoginListServiceActivity.class;
                break;
            }
            default: {
                activityClass = LoginListServiceActivity.class;
                break;
            }
        }
        return activityClass;
    }
}
