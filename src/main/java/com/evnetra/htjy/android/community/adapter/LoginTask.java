/*
 * Logs into the community in the background with the saved account number. It shows a cancelable
 * progress dialog and toasts the server's message if login fails.
 */
package com.evnetra.htjy.android.community.adapter;

import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.data.CommunityService;
import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

class LoginTask extends AsyncTask<Void, Void, Boolean> {
	final FriendsAdapter adapter;
	Dialog progressDialog;
	HashMap<String, Object> result = new HashMap<String, Object>();

	LoginTask(FriendsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = DialogUtil.showProgressDialog(
				adapter.context, "正在登录社区...", new CancelLoginListener(this));
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return login(params);
	}

	/**
	 * Assumes AccountDao holds an account, since callers reach loadData only after getHtAccount
	 * returned non-null. The response map replaces result, and the returned true is not used to
	 * judge success.
	 */
	protected Boolean login(Void... params) {
		CommunityService communityService = new CommunityService(adapter.context);
		AccountDao accountDb = new AccountDao(adapter.context);
		result = communityService.login(accountDb.getHtAccount()
				.getHtId());
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		handleLoginResult(result);
	}

	protected void handleLoginResult(Boolean result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		// Success is judged from the map's "result" entry; on success nothing is shown.
		if (!(Boolean) this.result.get("result")) {
			DialogUtil.showToast(adapter.context,
					(String) this.result.get("message"), Toast.LENGTH_LONG);
		}
	}
}
