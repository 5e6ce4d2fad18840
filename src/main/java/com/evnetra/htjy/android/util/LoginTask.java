/*
 * Runs a community login in the background behind a cancelable progress dialog. If the login map
 * reports failure, it shows the server message as a long toast. onPreExecute must run first,
 * because it creates the dialog that handleResult dismisses.
 */
package com.evnetra.htjy.android.util;

import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.data.CommunityService;

import java.util.HashMap;

class LoginTask extends AsyncTask {

	final ArticleListHelper host;
	/**
	 * Filled by loadData on the worker thread and read by handleResult. Its "result" and "message"
	 * entries decide the toast.
	 */
	HashMap<String, Object> result = new HashMap<String, Object>();
	Dialog progressDialog;

	LoginTask(ArticleListHelper host) {
		this.host = host;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadData(( Void[] ) params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		handleResult(( Boolean ) result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = DialogUtil.showProgressDialog(
				host.context, "正在登录社区...", new LoginCancelListener(this));
	}

	protected Boolean loadData(Void... params) {
		result = new CommunityService(host.context).login(new AccountDao(
				host.context).getHtAccount().getHtId());
		// Always true; success or failure is read from the map instead.
		return true;
	}

	protected void handleResult(Boolean result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		if (!(Boolean) this.result.get("result")) {
			DialogUtil.showToast(host.context, (String) this.result
					.get("message"), Toast.LENGTH_LONG);
		}
	}
}
