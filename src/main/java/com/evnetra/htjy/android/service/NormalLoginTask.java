/*
 * Logs in with the stored trade account on a background thread and handles the answer on the main
 * thread. loginTradeAccount only fetches the answer: it reads the account from AppDataResolver,
 * calls loginByTradeAccount with its code, type and decimals as strings, and keeps the reply in
 * the response field. onLoginResult saves the reply through AccountDao when retCode is 0, logs the
 * outcome, and stops the service on every path.
 */
package com.evnetra.htjy.android.service;

import android.os.AsyncTask;

import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.entity.login.LoginResponse;
import com.evnetra.htjy.android.flavor.resolver.AppDataResolver;
import com.evnetra.htjy.android.network.request.ApiClient;

class NormalLoginTask extends AsyncTask<Void, Void, Boolean> {

    final NormalLoginHtService service;
    /**
     * Written by the background step and read in onLoginResult only after success is true, so an
     * exception thrown before the assignment never reaches getRetCode.
     */
    LoginResponse response;

    NormalLoginTask(NormalLoginHtService service) {
        this.service = service;
    }

    /**
     * Background task that actually attempts to login
     */
    @Override
    protected Boolean doInBackground(Void... params) {
        return loginTradeAccount(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onLoginResult(result);
    }

    protected Boolean loginTradeAccount(Void... params) {
        ApiClient apiClient = new ApiClient(service.appContext);
        Boolean success = false;
        try {
            TradeAccount ta = AppDataResolver.getUserData(service.appContext);
            service.logMessage("loginByTradeAccount慧通号");
            response = apiClient.loginByTradeAccount(
                    ta.getCode(),
                    ta.getType() + "",
                    ta.getDecimals() + ""
            );
            // success only records that the request returned without an exception; the retCode is
            // judged later, on the main thread.
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return success;
    }

    protected void onLoginResult(Boolean success) {
        super.onPostExecute(success);

        if (success) {
            // A nonzero retCode is logged together with the server message, and nothing is saved.
            if (response.getRetCode() == 0) {
                new AccountDao(service.appContext)
                        .saveHtAccountInfo(response);
                service.logMessage("登录慧通号成功"
                );
            } else {
                service.logMessage("登录慧通号失败，getResponseCode = " + response.getRetCode()
                                + ", message = " + response.getMessage()
                );
            }
        } else {
            service.logMessage("登录慧通号失败，内部错误"
            );
        }
        service.stopSelf();
    }
}
