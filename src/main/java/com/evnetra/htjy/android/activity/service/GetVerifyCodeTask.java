/*
 * Requests a verification code for the phone number typed into the registration screen, and does
 * the network work off the main thread while a progress dialog is shown. onPreExecute opens the
 * dialog, and doInBackground calls the API and keeps the returned map in result. onPostExecute
 * then closes the dialog and reacts on the main thread. When retCode is "0" it stores the returned
 * phone number in the activity's phoneNumber, which CheckVerifyCodeTask later sends with the code, and
 * then starts the activity's countdown.
 */
package com.evnetra.htjy.android.activity.service;

import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.network.request.ApiClient;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

/**
 * Tag:获取验证码
 */
class GetVerifyCodeTask extends AsyncTask<Void, Void, Boolean> {
	Dialog progressDialog;
	/**
	 * Server reply map. It is written on the background thread and read only when the call
	 * finished without throwing.
	 */
	HashMap<String, String> result;
	final HtRegisterActivity activity;

	GetVerifyCodeTask(HtRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return requestVerifyCode(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		progressDialog = DialogUtil.showProgressDialog(this.activity.context,
				"正在获取验证码...");
	}

	protected Boolean requestVerifyCode(Void... params) {
		ApiClient apiClient = new ApiClient(this.activity.context);

		Boolean success = true;

		try {
			result = apiClient.checkPhone(this.activity.phoneInput.getText()
					.toString());
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
		}

		return success;
	}

	protected void handleResult(Boolean result) {
		super.onPostExecute(result);

		progressDialog.dismiss();

		// True only when checkPhone returned normally. Any exception, including a network failure,
		// leads to the generic failure dialog, so the map is never read in that case.
		if (result) {
			String retCode = this.result.get("retCode");
			if ("0".equals(retCode)) {
				DialogUtil.showToast(this.activity.context,
						this.result.get("retMessage"), Toast.LENGTH_LONG);
				this.activity.phoneNumber = this.result.get("phoneNum");
				this.activity.lockAndStartCountdown();
			} else {
				String message = this.result.get("retMessage");
				DialogUtil.showMessage(this.activity.context, message);
			}
		} else {
			DialogUtil.showMessage(this.activity.context, "获取验证码失败");
		}
	}
}
