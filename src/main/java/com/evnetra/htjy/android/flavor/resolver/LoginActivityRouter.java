/*
 * Picks which login screen class to launch for the current app flavor, which it reads through
 * getCurrentFlavor inherited from FlavorResolver. HtnySheQu, HtjyEmp, HtYuChuan, DaQing, JinShan
 * and DaLian share the Login class in the htny package. Every other flavor, including any that
 * reaches the default branch, gets the trade package Login.
 */
package com.evnetra.htjy.android.flavor.resolver;

import android.content.Context;

import com.evnetra.htjy.android.activity.trade.Login;
import com.evnetra.htjy.android.flavor.AppFlavor;

public class LoginActivityRouter extends FlavorResolver {

    /**
     * The result is a Class, not an instance, and the flavor is looked up again on every call, so
     * nothing is cached between calls.
     */
    public static Class<?> getLoginActivity(Context context) {
        AppFlavor flavor = getCurrentFlavor(context);
        Class activityClass;
        switch (flavor) {
            case HtjyHy: {
                activityClass = Login.class;
                break;
            }
            case HtjyShu: {
                activityClass = Login.class;
                break;
            }
            case HtjySheQu: {
                activityClass = Login.class;
                break;
            }
            case HtnySheQu:
            case HtjyEmp:
            case HtYuChuan:
            case DaQing:
            case JinShan:
            case DaLian:{
                // The fully qualified name is needed because this Login has the same simple name
                // as the imported trade Login.
                activityClass = com.evnetra.htjy.android.activity.trade.htny.Login.class;
                break;
            }
            default: {
                activityClass = Login.class;
                break;
            }
        }
        return activityClass;
    }
}
