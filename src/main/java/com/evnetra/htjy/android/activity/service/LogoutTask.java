/*
 * Runs the logout off the UI thread behind a cancellable progress dialog. doInBackground fetches
 * menu info from the first content server and falls back to the second on any exception, and a
 * nonzero level from the server counts as failure. On success, onPostExecute marks the session
 * logged out, sets the reload and update flags, stores the fetched info and finishes the activity.
 */
package com.evnetra.htjy.android.activity.service;

import android.app.Dialog;
import android.os.AsyncTask;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.entity.MenuNode;
import com.evnetra.htjy.android.util.DialogUtil;

class LogoutTask extends AsyncTask<Void, Void, Boolean> {
	final HtAdminActivity activity;
	private Dialog progressDialog;
	MenuNode serverInfo;
	final String exitMessage = "退出过程中获取目录服务器信息失败";

	LogoutTask(HtAdminActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = DialogUtil.showProgressDialog(activity.context,
				"正在退出登录...", new LogoutCancelListener(this));
	}

	@Override
	protected void onPostExecute(Boolean success) {
		super.onPostExecute(success);
		progressDialog.dismiss();
		if (success) {
			activity.app.getSession().setLoggedIn(false);
			activity.app.setFeedReloadNeeded(true);
			activity.app.setUpdateAvailable(true);
			try {
				activity.app.setMarketData(serverInfo);
				activity.finish();
			} catch (Exception e) {
				e.printStackTrace();
				activity.showErrorDialog(exitMessage);
			}
		} else {
			// A failure shows the server's label when it returned a nonzero level. If both
			// requests threw, serverInfo can still be null, and the fixed message is used instead.
			if (serverInfo != null && serverInfo.getLevel() != 0) {
				activity.showErrorDialog(serverInfo.getLabel());
			} else {
				activity.showErrorDialog(exitMessage);
			}
		}
	}

	protected Boolean doInBackground(Void... params) {
		boolean success = true;
		try {
			AppLog.debug("尝试请求第一个目录服务器地址");
			serverInfo = activity.fetchContent(AppConfig.contentServerUrl1);
		} catch (Exception e) {
			e.printStackTrace();
			AppLog.error("请求第一个目录服务器失败");
			try {
				AppLog.debug("尝试请求第二个目录服务器地址");
				serverInfo = activity.fetchContent(AppConfig.contentServerUrl2);
			} catch (Exception e1) {
				e1.printStackTrace();
				AppLog.error("请求第二个目录服务器失败");
				return false;
			}
		}
		if (serverInfo.getLevel() != 0) {
			success = false;
		}

		return success;
	}
}
