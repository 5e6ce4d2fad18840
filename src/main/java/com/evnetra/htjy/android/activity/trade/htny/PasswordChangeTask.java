/*
 * Runs the password-change step for ForgetPasswordReset as an AsyncTask. A progress dialog opens
 * before the background step and is dismissed afterwards. The result entry of resultMap then
 * decides the outcome. On success it toasts, logs the current session out through LoginSession,
 * sets RESULT_OK with an empty intent and finishes the screen; otherwise it toasts the map's
 * message.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.HashMap;

import com.evnetra.htjy.android.network.protocol.LoginSession;
import com.evnetra.htjy.android.util.DialogUtil;

class PasswordChangeTask extends AsyncTask<Void, Void, Boolean> {
    final ForgetPasswordReset owner;
    /**
     * Read in onChangeResult for its result and message entries.
     */
    HashMap<String, Object> resultMap;

    PasswordChangeTask(ForgetPasswordReset reset) {
        this.owner = reset;
        resultMap = new HashMap<String, Object>();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        owner.loadingDialog = DialogUtil.showProgressDialog(owner.context, "");
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onChangeResult(result);
    }

    protected void onChangeResult(Boolean result) {
        super.onPostExecute(result);
        if (owner.loadingDialog != null && owner.loadingDialog.isShowing())
            owner.loadingDialog.dismiss();

        if ((Boolean) resultMap.get("result")) {
            DialogUtil.showToast(owner.context, "密码修改成功", Toast.LENGTH_SHORT);
            new LoginSession(owner.context).logout();
            Intent intent = new Intent();
            owner.setResult(Activity.RESULT_OK, intent);
            owner.finish();
        } else
            DialogUtil.showToast(owner.context, (String) resultMap.get("message"), Toast.LENGTH_SHORT);
    }
}
