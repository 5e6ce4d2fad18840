/*
 * Loads account information for LoginList off the UI thread, then opens AccountInfo on success or
 * shows the server message as a short toast on failure. The progress dialog lives in the shared
 * loginList.dialog field: onPreExecute stores it, and showAccountInfoResult dismisses it, if still
 * showing, before reading the result.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.os.AsyncTask;

import android.widget.Toast;
import com.evnetra.htjy.android.data.TradeService;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

// 加载账户信息
class LoginListRefreshTask extends AsyncTask<Void, Integer, Boolean> {
    HashMap<String, Object> accountInfoMap;
    LoginList loginList;

    LoginListRefreshTask(LoginList tradeLoginListActivity) {
        this.accountInfoMap = new HashMap<String, Object>();
        this.loginList = tradeLoginListActivity;
    }

    protected void onPostExecute(Boolean result) {
        showAccountInfoResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        loginList.dialog = DialogUtil.showProgressDialog(loginList.context, "");
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return loadAccountInfo(params);
    }

    /**
     * TradeService builds the request and parses the reply into a map. The Boolean returned here
     * is always false, and the outcome is read from that map instead.
     */
    protected Boolean loadAccountInfo(Void... params) {
        TradeService tradeService = new TradeService(loginList.context);
        this.accountInfoMap = tradeService
                .parseAccountInfo(tradeService.buildAccountInfo());
        return false;
    }

    protected void showAccountInfoResult(Boolean result) {
        super.onPostExecute(result);
        if (this.loginList.dialog != null
                && this.loginList.dialog.isShowing()) {
            this.loginList.dialog.dismiss();
        }

        // The result entry decides the branch. True starts AccountInfo from the LoginList context,
        // and false shows the message entry as a short toast.
        if (((Boolean) this.accountInfoMap.get("result")).booleanValue())
            this.loginList.context.startActivity(new Intent(
                    this.loginList.context, AccountInfo.class));
        else
            DialogUtil.showToast(
                    this.loginList.context,
                    (String) this.accountInfoMap.get("message"), Toast.LENGTH_SHORT);
    }
}
