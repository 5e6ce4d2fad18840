/*
 * Sends the login or phone password change built from ChangePassword.values through AccountApi in
 * the background while a progress dialog shows. On success it toasts, clears
 * application.initialized, returns RESULT_OK with an empty intent and finishes. On failure it
 * toasts the server's message and leaves the form open. The Boolean passed between the steps is
 * not used; the outcome comes from the response map.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.data.AccountApi;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

/**
 * 修改登录密码或电话密码（updateapppwd）
 */
class ChangePasswordTask extends AsyncTask<Void, Void, Boolean> {
    final ChangePassword owner;

    HashMap<String, Object> response = new HashMap<>();

    ChangePasswordTask(ChangePassword owner) {
        this.owner = owner;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        owner.dialog = DialogUtil.showProgressDialog(owner.context, "");
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        AccountApi api = new AccountApi(owner.context);
        response = api.parseResponse(api.buildChangePasswordRequest(owner.values));
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
        if ((Boolean) response.get("result")) {
            DialogUtil.showToast(owner.context, "密码修改成功", Toast.LENGTH_SHORT);
            // Cleared before the screen returns, so the flag is already false when the caller
            // receives RESULT_OK.
            owner.application.initialized = false;
            owner.setResult(Activity.RESULT_OK, new Intent());
            owner.finish();
        } else {
            DialogUtil.showToast(owner.context, (String) response.get("message"), Toast.LENGTH_SHORT);
        }
    }
}
