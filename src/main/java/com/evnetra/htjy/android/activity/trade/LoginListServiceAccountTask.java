/*
 * Account information loader for LoginListServiceActivity. onPreExecute puts a progress dialog in
 * the activity's dialog field. doInBackground replaces accountInfoMap with the map TradeService
 * parses from its account-info request. onPostExecute closes the dialog and either opens
 * AccountInfo or shows the returned message as a toast.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.data.TradeService;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

class LoginListServiceAccountTask extends AsyncTask<Void, Integer, Boolean> {
    HashMap<String, Object> accountInfoMap;
    LoginListServiceActivity loginListService;

    LoginListServiceAccountTask(LoginListServiceActivity activity) {
        // An empty map is kept until the background step replaces it.
        this.accountInfoMap = new HashMap();
        this.loginListService = activity;
    }

    protected void onPostExecute(Boolean result) {
        showAccountInfoResult(result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        this.loginListService.dialog = DialogUtil.showProgressDialog(this.loginListService.context, "");
    }

    protected Boolean doInBackground(Void[] params) {
        return loadAccountInfo(params);
    }

    /**
     * The returned false carries no meaning; the outcome is read from the result and message
     * entries of accountInfoMap.
     */
    protected Boolean loadAccountInfo(Void[] params) {
        TradeService tradeService = new TradeService(this.loginListService.context);
        this.accountInfoMap = tradeService.parseAccountInfo(tradeService.buildAccountInfo());
        return Boolean.valueOf(false);
    }

    protected void showAccountInfoResult(Boolean result) {
        super.onPostExecute(result);
        if ((this.loginListService.dialog != null) && (this.loginListService.dialog.isShowing())) {
            this.loginListService.dialog.dismiss();
        }

        // A Boolean must be stored under result here. The message entry is shown only when that
        // value is false.
        if (((Boolean) this.accountInfoMap.get("result")).booleanValue())
            this.loginListService.context.startActivity(new Intent(this.loginListService.context, AccountInfo.class));
        else
            DialogUtil.showToast(this.loginListService.context, (String) this.accountInfoMap.get("message"), Toast.LENGTH_SHORT);
    }
}
