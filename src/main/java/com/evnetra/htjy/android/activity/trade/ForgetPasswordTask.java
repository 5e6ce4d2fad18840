/*
 * Sends a forgotten-password reset off the UI thread and reports the outcome on the ForgetPassword
 * screen. onPreExecute stores a progress dialog in the owner and doInBackground calls fetchData,
 * which fills the response map. onPostExecute then passes to showResult, which dismisses that
 * dialog and branches on the map rather than on the returned Boolean.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.data.AccountApi;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

import org.w3c.dom.Element;

/**
 * Load reset result.
 */
class ForgetPasswordTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * Enclosing instance.
     */
    final ForgetPassword owner;

    /**
     * The reset response.
     */
    HashMap<String, Object> response = new HashMap<>();

    /**
     * Constructor.
     */
    ForgetPasswordTask(ForgetPassword owner) {
        this.owner = owner;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        owner.dialog  = DialogUtil.showProgressDialog(owner.context, "");
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return fetchData(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showResult(result);
    }

    protected Boolean fetchData(Void... params) {
        AccountApi loader = new AccountApi(owner.context);
        // The local Element shadows the response field, so the parsed map is written through
        // this.response. The request carries the owner's ssid, code and url together with the
        // typed new password.
        Element response = loader.buildForgetResetRequest(owner.ssid, owner.newPwdInput.getText().toString(), owner.code, owner.url);
        AccountApi resultLoader = new AccountApi(owner.context);
        this.response = resultLoader.parseResponse(response);
        return false;
    }

    protected void showResult(Boolean result) {
        super.onPostExecute(result);
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
        // A null map from parseResponse ends with a failure toast and closes the screen. A false
        // result keeps the screen open and shows the server message.
        if (response != null) {
            if ((Boolean)response.get("result")) {
                Toast.makeText(owner.context,
                        (String)response.get("message"), Toast.LENGTH_LONG).show();
                // Result code 1 is passed back to the starting activity before the screen closes.
                owner.setResult(1);
                owner.finish();
            } else {
                DialogUtil.showToast(owner.context,
                        (String)response.get("message"),
                        Toast.LENGTH_SHORT);
            }
        } else {
            Toast.makeText(owner.context, "服务器返回数据失败", Toast.LENGTH_LONG).show();
            owner.finish();
        }
    }
}
