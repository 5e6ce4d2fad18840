/*
 * Asks the server to unbind a trade account in the background, returning true only when the
 * response's retCode is 0. It never calls the server when the session token is empty or "-1".
 * Unlike BindTask, it changes neither the local database nor the account's extra; the only outcome
 * is the boolean result.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.entity.login.LoginResponse;
import com.evnetra.htjy.android.network.request.ApiClient;

class UnbindTask extends AsyncTask {
    final AccountListAdapter adapter;
    final String userName;
    final String platformNumber;
    final String envirNumber;

    UnbindTask(AccountListAdapter adapter, String userName, String platformNumber, String envirNumber) {
        this.adapter = adapter;
        this.userName = userName;
        this.platformNumber = platformNumber;
        this.envirNumber = envirNumber;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return unbindInBackground((Void[]) params);
    }

    protected Boolean unbindInBackground(Void... params) {
        Boolean result;
        AccountDao accountDao = new AccountDao(adapter.context);
        // The token is the nick name of the stored account, read on the background thread;
        // getHtAccount must return non-null here.
        String sessionToken = accountDao.getHtAccount().getNickName();

        // An empty or "-1" token returns false at once, with no network request.
        if (TextUtils.isEmpty(sessionToken) || "-1".equals(sessionToken)) {
            result = false;
        } else { //向服务器请求解绑慧通账户
            ApiClient client = new ApiClient(adapter.context);

            try {
                final LoginResponse ret = client.unbindTradeAccount(sessionToken, userName, platformNumber, envirNumber);
                // Logs the server's retCode and message before deciding the result.
                AppLog.debug("unbindTradeAccountFromServer...retCode = " + ret.getRetCode() + ", msg = " + ret.getMessage());
                result = ret.getRetCode() == 0;
            } catch (Exception ex) {
                ex.printStackTrace();
                result = false;
            }
        }
        return result;
    }
}
