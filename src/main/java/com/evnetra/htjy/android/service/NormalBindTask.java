/*
 * Binds the given account to the stored trade account on a background thread, then logs the
 * outcome and stops the owning service. bindAccount reads the trade account from AppDataResolver
 * and calls autoBindTradeAccount with the account plus the code, type and decimals as strings. On
 * retCode 0 it saves the response through AccountDao and sets three application flags.
 * onBindResult runs on the main thread once the work ends.
 */
package com.evnetra.htjy.android.service;

import android.os.AsyncTask;

import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.entity.login.LoginResponse;
import com.evnetra.htjy.android.flavor.resolver.AppDataResolver;
import com.evnetra.htjy.android.network.request.ApiClient;

class NormalBindTask extends AsyncTask<Void, Integer, Boolean> {

    final NormalLoginHtService service;
    final String account;
    AccountDao bindHelper;

    NormalBindTask(NormalLoginHtService service, String account) {
        this.service = service;
        this.account = account;
        bindHelper = new AccountDao(service.appContext);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return bindAccount(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onBindResult(result);
    }

    protected Boolean bindAccount(Void... params) {
        ApiClient apiClient = new ApiClient(service.appContext);
        Boolean success = false;
        try {
            TradeAccount ta = AppDataResolver.getUserData(service.appContext);

            LoginResponse response = apiClient.autoBindTradeAccount(
                    account,
                    ta.getCode(),
                    ta.getType() + "",
                    ta.getDecimals() + ""
            );
            if (response.getRetCode() == 0) {
                bindHelper.saveHtAccountInfo(response);
                service.logMessage(ta.getCode() + "绑定成功，已覆盖数据库"
                );
                service.application.setFeedReloadNeeded(true);
                service.application.setDataLoaded(true);
                service.application.setUpdateAvailable(true);
            } else {
                service.logMessage(ta.getCode() + "绑定失败"
                );
            }
            // success turns true whenever the call returns without throwing, even for a nonzero
            // retCode, so it tells whether the request completed, not whether the bind was
            // accepted.
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return success;
    }

    protected void onBindResult(Boolean success) {
        super.onPostExecute(success);

        service.logMessage("绑定结束"
        );
        // The service stops in every case, because success is never read here.
        service.stopSelf();
    }
}
