/*
 * Runs the code-screen login off the UI thread: it sends the fragment's user, password, typed code
 * and numbers to AccountApi.login, hides the progress dialog, then posts the result to the
 * fragment's handler.
 */
package com.evnetra.htjy.android.activity.trade;

import com.evnetra.htjy.android.data.AccountApi;

import java.util.HashMap;

class LoginCodeRunnable implements Runnable {
    LoginCodeFragment loginFragment;

    LoginCodeRunnable(LoginCodeFragment tradeLoginActivity) {
        this.loginFragment = tradeLoginActivity;
    }

    public void run() {
        // 执行登录操作
        AccountApi api = new AccountApi(loginFragment.context);
        HashMap<String, Object> resultMap = api.login(true, loginFragment.userId,
                loginFragment.password, loginFragment.codeInput.getText()
                        .toString(), loginFragment.verifyCode,
                loginFragment.envNumber, loginFragment.platformNumber);

        if (loginFragment.progressDialog != null
                && loginFragment.progressDialog.isShowing()) {
            loginFragment.progressDialog.dismiss();
        }
        // Sent as code 4 with the result map as obj, so the fragment's handler must match that
        // code.
        loginFragment.handler.sendMessage(loginFragment.handler.obtainMessage(
                4, resultMap));
    }
}
