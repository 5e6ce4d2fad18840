/*
 * Whether a user is signed in in this process: the application's session state says so.
 */
package com.evnetra.htjy.android.activity;

import com.evnetra.htjy.android.MyApplication;

public class LoginState {

    public static boolean isLoggedIn() {
        return MyApplication.getInstance().getSession().isLoggedIn();
    }
}
