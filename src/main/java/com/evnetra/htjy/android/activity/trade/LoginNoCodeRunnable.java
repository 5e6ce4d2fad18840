/*
 * Worker-thread body of the code-less login. It calls AccountApi.login with the fragment's
 * username, password and numbers, and closes the fragment's progress dialog if it is showing. It
 * then posts the result map to the fragment's handler as message 4.
 */
package com.evnetra.htjy.android.activity.trade;

import com.evnetra.htjy.android.data.AccountApi;

import java.util.HashMap;

class LoginNoCodeRunnable implements Runnable {
    LoginNoCodeFragment fragment;

    LoginNoCodeRunnable(LoginNoCodeFragment noCodeFragment) {
        fragment = noCodeFragment;
    }

    public void run() {
        // 执行登录操作
        AccountApi api = new AccountApi(fragment.context);
        HashMap<String, Object> resultMap = api.login(Boolean.valueOf(false),
                fragment.username, fragment.password, null, null,
                this.fragment.environmentNumber, fragment.platformNumber);

        if (fragment.progressDialog != null
                && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        // A null resultMap is still posted, and the handler treats it as a failed reply.
        fragment.handler.sendMessage(fragment.handler
                .obtainMessage(4, resultMap));
    }

}
