/*
 * Runs the password reset for ForgetPasswordReset as an AsyncTask. onPreExecute stores a progress
 * dialog on the owner, doInBackground calls prepareReset, and onPostExecute hands over to
 * showResult. showResult dismisses that dialog and branches on the result flag of the response map
 * rather than on the returned Boolean.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

/**
 * Reset password.
 */
class ResetPasswordTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * Enclosing instance.
     */
    final ForgetPasswordReset owner;

    /**
     * The reset response.
     */
    HashMap<String, Object> response = new HashMap<>();

    /**
     * Constructor.
     */
    ResetPasswordTask(ForgetPasswordReset owner) {
        this.owner = owner;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        owner.dialog  = DialogUtil.showProgressDialog(owner.context, "");
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return prepareReset(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showResult(result);
    }

    protected Boolean prepareReset(Void... params) {
        return false;
    }

    protected void showResult(Boolean result) {
        super.onPostExecute(result);
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
        if ((Boolean)response.get("result")) {
            DialogUtil.showToast(owner.context, "密码修改成功", Toast.LENGTH_SHORT);
            // On success the application's initialized flag is cleared, and RESULT_OK is returned
            // with an empty intent before the screen closes.
            owner.application.initialized = false;
            Intent data = new Intent();
            owner.setResult(Activity.RESULT_OK, data);
            owner.finish();
        } else {
            // On failure the activity stays open and only the message text is shown.
            DialogUtil.showToast(owner.context,
                    (String)response.get("message"),
                    Toast.LENGTH_SHORT);
        }
    }
}
