/*
 * Returns the login activity class for the current build variant. Every branch, including the
 * default that covers DaQing, JinShan and DaLian, returns HtLoginActivity, so the result is the
 * same for any resolved flavor.
 */
package com.evnetra.htjy.android.flavor.resolver;

import android.content.Context;

import com.evnetra.htjy.android.activity.service.HtLoginActivity;
import com.evnetra.htjy.android.flavor.AppFlavor;

public class LoginActivityResolver extends FlavorResolver{

    public static Class<?>  getLoginActivity (Context c) {
        Class<?> loginActivity;
        // Resolving the flavor still has an effect: an unmatched package yields null, and the
        // switch throws NullPointerException instead of returning a class.
        AppFlavor currentFlavor = getCurrentFlavor(c);
        switch (currentFlavor) {
            case HtjySheQu:
                loginActivity = HtLoginActivity.class;
            break;
            case HtnySheQu:
                loginActivity = HtLoginActivity.class;
                break;
            case HtjyShu:
                loginActivity = HtLoginActivity.class;
                break;
            case HtjyHy:
                loginActivity = HtLoginActivity.class;
                break;
            case HtjyEmp:
                loginActivity = HtLoginActivity.class;
                break;
            case HtYuChuan:
                loginActivity = HtLoginActivity.class;
                break;
            default:
                loginActivity = HtLoginActivity.class;
        }
        return loginActivity;
    }
}
