/*
 * Changes the fund password through BankRequest. onPreExecute stores a progress dialog on the
 * owner, and the background step sends the old and new passwords that the submit listener left on
 * the owner and parses the reply. onPostExecute dismisses the dialog, then either toasts and
 * finishes the owner or shows the reply's message.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.network.protocol.BankRequest;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

/**
 * 修改资金密码（money_modpwd）
 */
class BankChangePasswordTask extends AsyncTask<Void, Void, Boolean> {
	final BankChangePassword owner;
	HashMap<String, Object> result;

	BankChangePasswordTask(BankChangePassword owner) {
		this.owner = owner;
	}

	@Override
	protected void onPreExecute() {
		owner.dialog = DialogUtil.showProgressDialog(owner.context, "");
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		BankRequest request = new BankRequest(owner.context);
		// The array order is old password, then new password.
		result = request.parsePasswordResult(request.changePassword(new String[] { owner.oldPassword, owner.newPassword }));
		return (Boolean) result.get("result");
	}

	@Override
	protected void onPostExecute(Boolean success) {
		if (owner.dialog != null && owner.dialog.isShowing())
			owner.dialog.dismiss();
		if (success) {
			Toast.makeText(owner.context, "资金密码修改成功", Toast.LENGTH_SHORT).show();
			owner.finish();
		} else {
			DialogUtil.showMessage(owner.context, (String) result.get("message"));
		}
	}
}
