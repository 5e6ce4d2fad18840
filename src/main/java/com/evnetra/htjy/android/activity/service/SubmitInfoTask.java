/*
 * Sends the text from the update-info screen to the server and, on success, saves the returned
 * account data locally and closes that screen. The dialog, the background call and the main-thread
 * handling follow the same three steps as the registration tasks. A response code of 0 writes the
 * LoginResponse through AccountDao before the toast and finish. A nonzero code shows the server's
 * message, and an exception shows a fixed failure dialog.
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
 * Tag:信息提交
 */
class SubmitInfoTask extends AsyncTask<Void, Void, Boolean> {
	Dialog progressDialog;
	/**
	 * Holds the server's reply. It is only read when submitInfo reported success, since it stays
	 * unset after an exception.
	 */
	LoginResponse submitResult;
	final HtUpdateInfoActivity activity;

	SubmitInfoTask(HtUpdateInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return this.submitInfo(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		this.handleSubmitResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		this.progressDialog = DialogUtil.showProgressDialog(this.activity.context, "正在提交信息...");
	}

	protected Boolean submitInfo(Void... params) {
		Boolean success;
		// Always 0 here, so the info text is always sent to updateInfo with this fixed type.
		int type = 0;
		ApiClient apiClient = new ApiClient(this.activity.context);
		success = true;
		try {
			submitResult = apiClient.updateInfo(this.activity.infoInput.getText().toString(), type);
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
		}
		return success;
	}

	protected void handleSubmitResult(Boolean result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		if (result) {
			if (this.submitResult.getRetCode() == 0) {
				AccountDao accountDao = new AccountDao(this.activity.context);
				accountDao.saveHtAccountInfo(this.submitResult);
				DialogUtil.showToast(this.activity.context, "修改成功", Toast.LENGTH_SHORT);
				this.activity.finish();
			} else {
				DialogUtil.showMessage(this.activity.context, this.submitResult.getMessage());
			}
		} else {
			DialogUtil.showMessage(this.activity.context, "核对验证码失败");
		}
	}
}
