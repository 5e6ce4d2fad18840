/*
 * Checks the code typed into the registration screen against the server, pairing it with the
 * phoneNumber that GetVerifyCodeTask stores on success. It follows the same steps: a progress
 * dialog in onPreExecute, the API call in doInBackground, and result handling on the main thread.
 * On retCode "0" the phone field is replaced with the number the server returns as SSID, and the
 * activity's loginAfterRegister is called. Otherwise the server's retMessage, or a fixed failure
 * text, is shown in a dialog.
 */
package com.evnetra.htjy.android.activity.service;

import android.app.Dialog;
import android.os.AsyncTask;

import com.evnetra.htjy.android.network.request.ApiClient;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

/**
 * Tag:验证验证码是否正确
 */
class CheckVerifyCodeTask extends AsyncTask<Void, Void, Boolean> {
	Dialog progressDialog;
	HashMap<String, String> result;
	final HtRegisterActivity activity;
	CheckVerifyCodeTask (HtRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return this.verifyCode(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		this.handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		this.progressDialog = DialogUtil.showProgressDialog(this.activity.context, "正在核对验证码...");
	}
	
	protected Boolean verifyCode(Void... params){
		ApiClient apiClient = new ApiClient(this.activity.context);
		
		Boolean success = true;
		
		try{
			this.result = apiClient.verifyCode(this.activity.codeInput.getText().toString(),this.activity.phoneNumber);
		}catch(Exception e){
			e.printStackTrace();
			success = false;
		}
		
		return success;
	}
	protected void handleResult(Boolean result){
		super.onPostExecute(result);
		
		// Dismissed before any branch, so the dialog closes whether the check succeeds or fails.
		progressDialog.dismiss();
		
		if (result) {
			String retCode = this.result.get("retCode");
			if ("0".equals(retCode)) {
				// 验证成功
				this.activity.phoneInput.setText(this.result.get("ssid"));
				this.activity.loginAfterRegister();
			} else {
				String message = this.result.get("retMessage");
				DialogUtil.showMessage(this.activity.context, message);
			}
		} else{
			DialogUtil.showMessage(this.activity.context, "核对验证码失败");
		}
	}
}
