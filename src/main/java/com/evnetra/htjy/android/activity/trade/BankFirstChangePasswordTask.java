/*
 * Sets the funds password for the first time in the background while a progress dialog covers the
 * call. doInBackground sends an empty old password with the checked pendingValue through ApiClient
 * and keeps the parsed map. Afterwards, success toasts, sets result code 2 for the calling screen
 * and finishes, while failure shows the server's message and leaves the screen open for another
 * try.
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
class BankFirstChangePasswordTask extends AsyncTask<Void, Void, Boolean> {
	final BankFirstChangePassword owner;
	HashMap<String, Object> result = new HashMap<String, Object>();

	BankFirstChangePasswordTask(BankFirstChangePassword owner) {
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
		// The old-password slot goes out as an empty string; pendingValue has already passed the
		// length and match checks in the submit listener.
		result = client.parseFundsPasswordResult(client.updateFundsPassword(new String[] { "", owner.pendingValue }));
		return false;
	}

	@Override
	protected void onPostExecute(Boolean success) {
		super.onPostExecute(success);
		if (owner.dialog != null && owner.dialog.isShowing()) {
			owner.dialog.dismiss();
		}
		if ((Boolean) result.get("result")) {
			DialogUtil.showToast(owner.context, "资金密码设置成功", Toast.LENGTH_SHORT);
			// Bank 收到 2 后不再要求先设置资金密码
			owner.setResult(2);
			owner.finish();
		} else {
			DialogUtil.showMessage(owner.context, (String) result.get("message"));
		}
	}
}
