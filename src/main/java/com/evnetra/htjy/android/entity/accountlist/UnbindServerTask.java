/*
 * Asks the server to unbind one trade account, identified by user id and by platform and
 * environment numbers as strings, using the session token stored in the local account record. The
 * result is true only when the server replies with retCode 0. It is false when no usable token
 * exists or the call throws. No onPostExecute is defined, so the Boolean is not acted on in this
 * class.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.entity.login.LoginResponse;
import com.evnetra.htjy.android.network.request.ApiClient;

/*package*/
class UnbindServerTask extends AsyncTask {
    final ServiceAccountItem item;
    final String userId;
    final String platformNumber;
    final String envirNumber;

    UnbindServerTask(ServiceAccountItem item, String userId, String platformNumber, String envirNumber) {
        super();
        this.item = item;
        this.userId = userId;
        this.platformNumber = platformNumber;
        this.envirNumber = envirNumber;
    }

    @Override
    protected Object doInBackground(Object aobj[]) {
        return unbindInBackground((Void[]) aobj);
    }

    protected Boolean unbindInBackground(Void avoid[]) {
        boolean result = true;

        AccountDao accountDao = new AccountDao(item.context);
        String sessionToken = accountDao.getHtAccount().getHtId();
        // An empty token or "-1" is treated as having no session, so no request is sent and the
        // result is false.
        if (TextUtils.isEmpty(sessionToken) || "-1".equals(sessionToken)) {
            result = false;
        } else {
            ApiClient apiClient = new ApiClient(item.context);
            try {

                LoginResponse loginResponse = apiClient.unbindTradeAccount(
                        sessionToken, userId, platformNumber, envirNumber);
                AppLog.debug("unbindTradeAccountFromServer...retCode = " + loginResponse.getRetCode() + ", msg = " + loginResponse.getMessage());
                // Only retCode 0 counts as success; a reply of 1002, for example, gives false.
                result = loginResponse.getRetCode() == 0;
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
        }
        return result;
    }

}
