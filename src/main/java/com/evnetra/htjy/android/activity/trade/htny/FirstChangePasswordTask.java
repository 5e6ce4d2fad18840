/*
 * Sends the first-time fund password change off the UI thread and shows progress in the owner's
 * shared dialog field. doInBackground builds a BankRequest, sends the change and parses the reply
 * into result. onPostExecute closes the dialog. On success it finishes the screen with result code
 * 2; otherwise it shows the reply's message.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.AsyncTask;

import com.evnetra.htjy.android.network.protocol.BankRequest;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

/**
 * 首次设置资金密码（money_modpwd，原密码为空），成功后返回结果2（银期页不再要求首次设置）
 */
class FirstChangePasswordTask extends AsyncTask<Void, Void, Boolean> {
	final BankFirstChangePassword owner;
	/**
	 * Written in doInBackground and read in onPostExecute, using the keys "result" (Boolean) and
	 * "message" (String).
	 */
	HashMap<String, Object> result;

	FirstChangePasswordTask(BankFirstChangePassword owner) {
		this.owner = owner;
	}

	@Override
	protected void onPreExecute() {
		owner.dialog = DialogUtil.showProgressDialog(owner.context, "");
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		BankRequest request = new BankRequest(owner.context);
		// The second array element is the new password read from the input field.
		result = request.parsePasswordResult(request.changePassword(
				new String[] { "", owner.newPwInput.getText().toString() }));
		return (Boolean) result.get("result");
	}

	@Override
	protected void onPostExecute(Boolean success) {
		if (owner.dialog != null && owner.dialog.isShowing())
			owner.dialog.dismiss();
		if (success) {
			owner.setResult(2);
			owner.finish();
		} else {
			DialogUtil.showMessage(owner.context, (String) result.get("message"));
		}
	}
}
