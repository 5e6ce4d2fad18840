/*
 * Signs in to the HT account off the main thread. onPreExecute shows a progress dialog tied to a
 * TaskCancelListener. login sends the typed phone number and the MD5 hex of the password through
 * ApiClient. onLoginResult dismisses the dialog. On a zero return code it stores the account,
 * marks the session logged in, sets the app's feed-reload and update-available flags, and hands
 * control back to the activity.
 */
package com.evnetra.htjy.android.activity.service;

import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.entity.login.LoginResponse;
import com.evnetra.htjy.android.network.request.ApiClient;
import com.evnetra.htjy.android.util.Md5CipherUtil;
import com.evnetra.htjy.android.util.DialogUtil;

class PasswordLoginTask extends AsyncTask<Void, Void, Boolean> {

	/**
	 * Progress dialog.
	 * 
	 */
	Dialog progressDialog;

	/**
	 * Login result.
	 * 
	 */
	LoginResponse result;

	final HtLoginActivity activity;

	/**
	 * Login task.
	 * 
	 * @param activity
	 *            ht login activity
	 */
	PasswordLoginTask(final HtLoginActivity activity) {

		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(final Void... params) {

		return login(params);
	}

	@Override
	protected void onPostExecute(final Boolean result) {

		onLoginResult(result);
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();

		progressDialog = DialogUtil.showProgressDialog(activity.context, "正在登录...",
				new TaskCancelListener(this));
	}

	/**
	 * Login.
	 * 
	 * @param params
	 *            void
	 * @return true if login succeeds.
	 */
	protected Boolean login(final Void... params) {

		// flag only says whether the call threw; a server refusal still returns true and is told
		// apart by its return code in onLoginResult.
		boolean flag = true;
		// 验证
		final ApiClient apiClient = new ApiClient(activity.context);

		try {
			result = apiClient.login(activity.numberInput.getText().toString(),
					Md5CipherUtil.md5Hex(activity.passwordInput.getText()
							.toString()));
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	/**
	 * On login result.
	 * 
	 * @param result
	 *            true if succeed
	 */
	protected void onLoginResult(final Boolean result) {

		super.onPostExecute(result);

		progressDialog.dismiss();

		if (result) {
			// Zero is the success code; any other code shows the server's message with the code
			// appended.
			if (this.result.getRetCode() == 0) {
				new AccountDao(activity.context).saveHtAccountInfo(this.result);
				activity.app.getSession().setLoggedIn(true);
				activity.app.setFeedReloadNeeded(true);
				activity.app.setUpdateAvailable(true);
				activity.onLoginSuccess();

			} else {
				DialogUtil.showMessage(activity.context, this.result.getMessage() + ". 错误码："
						+ this.result.getRetCode());
			}
		} else {
			// Reached only when the login call threw.
			DialogUtil.showToast(activity.context, "登录失败，内部错误", Toast.LENGTH_LONG);
		}
	}
}
