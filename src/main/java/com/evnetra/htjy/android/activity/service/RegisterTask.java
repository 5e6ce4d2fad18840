/*
 * Registers a new account with the phone and password from the registration screen, then saves the
 * returned account data locally. onPreExecute shows a progress dialog, doInBackground calls the
 * register API and keeps the LoginResponse, and handleRegisterResult runs on the main thread. A
 * response code of 0 shows a success toast, stores the response through AccountDao and ends the
 * activity with finishWithSuccess. Any other code shows the server message with the code appended.
 * An exception yields a toast about an internal error.
 */
package com.evnetra.htjy.android.activity.service;

import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.entity.login.LoginResponse;
import com.evnetra.htjy.android.network.request.ApiClient;
import com.evnetra.htjy.android.util.DialogUtil;

/**
 * Tag：注册新账号
 */
class RegisterTask extends
		AsyncTask<Void, Void, Boolean> {
	Dialog progressDialog;
	/**
	 * Set in the background only when register returns without throwing, and left null otherwise.
	 * For this reason handleRegisterResult reads it only when result is true.
	 */
	LoginResponse loginResult;
	final HtRegisterActivity activity;

	RegisterTask(HtRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return this.registerAccount(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		this.handleRegisterResult(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		this.progressDialog = DialogUtil.showProgressDialog(this.activity.context, "正在注册...");
	}

	protected Boolean registerAccount(Void... params) {
		ApiClient apiClient = new ApiClient(this.activity.context);

		Boolean success = true;

		try {			
			loginResult = apiClient.register(this.activity.phoneInput.getText().toString(), this.activity.passwordInput.getText().toString());
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
		}

		return success;
	}

	protected void handleRegisterResult(Boolean result) {
		super.onPostExecute(result);
		
		progressDialog.dismiss();

		if (result) {
			System.out.println("loginReturnData.getRetCode()----" + loginResult.getRetCode());
			if (loginResult.getRetCode() == 0) {

				
				DialogUtil.showToast(this.activity.context, "注册慧通号成功", Toast.LENGTH_SHORT);
				AccountDao accountDao = new AccountDao(this.activity.context);
				accountDao.saveHtAccountInfo(loginResult);
				this.activity.finishWithSuccess();
			} else {
				DialogUtil.showMessage(this.activity.context, loginResult.getMessage() + '，' + "错误码：" + loginResult.getRetCode());
			}
		} else {
			DialogUtil.showToast(this.activity.context, "注册失败，内部错误", Toast.LENGTH_LONG);
		}
	}
}
