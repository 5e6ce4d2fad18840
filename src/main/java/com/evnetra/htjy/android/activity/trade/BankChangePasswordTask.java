/*
 * Runs the funds-password change off the UI thread. onPreExecute puts a progress dialog on the
 * owning BankChangePassword screen, and doInBackground sends its oldPassword and newPassword
 * through ApiClient and keeps the parsed map in result. onPostExecute then dismisses the dialog
 * and either toasts and finishes the screen on success or shows the server's message on failure.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.data.ApiClient;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

/**
 * 修改资金密码（updatecapitalpassworld）
 */
class BankChangePasswordTask extends AsyncTask<Void, Void, Boolean> {
	final BankChangePassword owner;
	HashMap<String, Object> result = new HashMap<String, Object>();

	BankChangePasswordTask(BankChangePassword owner) {
		this.owner = owner;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		owner.dialog = DialogUtil.showProgressDialog(owner.context, "");
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		ApiClient client = new ApiClient(owner.context);
		result = client.parseFundsPasswordResult(client.updateFundsPassword(new String[] { owner.oldPassword, owner.newPassword }));
		// The returned Boolean is not read; onPostExecute decides from the map's "result" entry
		// instead.
		return false;
	}

	@Override
	protected void onPostExecute(Boolean success) {
		super.onPostExecute(success);
		if (owner.dialog != null && owner.dialog.isShowing()) {
			owner.dialog.dismiss();
		}
		if ((Boolean) result.get("result")) {
			DialogUtil.showToast(owner.context, "资金密码修改成功", Toast.LENGTH_SHORT);
			owner.finish();
		} else {
			DialogUtil.showMessage(owner.context, (String) result.get("message"));
		}
	}
}
