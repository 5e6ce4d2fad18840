/*
 * Fetches the member permission list for an environment and user in the background, behind a
 * dialog the user cannot cancel. On success the list is stored on Login and saved. On failure the
 * first attempt posts the login result again to the second content server URL. Later failures fall
 * back to stored permissions, and if none load the activity shows a message and closes.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.network.protocol.ServerProtocol;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;

class LoginTask extends AsyncTask<Void, Void, Boolean> {
	final Login login;
	final int envNumber;
	final String userId;
	Dialog dialog;
	HashMap<String, Object> result = new HashMap();

	LoginTask(Login login, int envNumber, String userId) {
		this.login = login;
		this.envNumber = envNumber;
		this.userId = userId;
	}

	protected void onPreExecute() {
		super.onPreExecute();
		this.dialog = DialogUtil.showProgressDialog(this.login.context, "");
		this.dialog.setCancelable(false);
	}

	protected Boolean doInBackground(Void[] params) {
		ServerProtocol sp = new ServerProtocol(this.login.context);
		Element rootElement = sp.buildMemberPermissionRequest(this.envNumber,
				this.userId);

		this.result = new ServerProtocol(this.login.context)
				.parseMemberList(rootElement);
		// The returned Boolean carries nothing. handleResult reads the outcome from the result
		// map.
		return Boolean.valueOf(false);
	}

	protected void onPostExecute(Boolean result) {
		handleResult(result);
	}

	protected void handleResult(Boolean result) {
		super.onPostExecute(result);
		this.dialog.dismiss();
		// parseMemberList must return a map with a Boolean under "result". On success it also
		// holds the list under "resource".
		if (((Boolean) this.result.get("result")).booleanValue()) {
			this.login.permissionList = ((ArrayList) this.result.get("resource"));
			this.login.savePermissions(this.login.permissionList);
		} else {
			// indexT starts at 0, so the first failure switches to the second server URL and sets
			// indexT to 1. Failures after that no longer retry.
			if (this.login.indexT == 0) {
				this.login.postLoginResult(
						this.login.platforms.get(this.login.platformSpinner
								.getSelectedItemPosition()).getTotal(),
						AppConfig.contentServerUrl2);
				this.login.indexT = 1;
			} else if (!this.login.loadPermissions(this.login.context)) {
				Toast.makeText(this.login.context, "无获取登录权限,请稍后再试", Toast.LENGTH_LONG).show();
				this.login.finish();
			}
		}
	}
}
