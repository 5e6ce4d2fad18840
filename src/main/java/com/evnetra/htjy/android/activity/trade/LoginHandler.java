/*
 * Handles messages on the login screen's handler, first hiding the progress bar and showing the
 * captcha image for every message. Message 0 shows a downloaded image and restarts the timer for
 * hideTipRunnable. Message 1 shows the failure image, 2 clears the fields and downloads a new
 * image, and 5 fills in the username. Message 4 carries the login result map: a failure shows a
 * message and refreshes the code. A success stores the current account, then either starts the
 * password change or saves the account, marks the session logged in, broadcasts "changeaccount"
 * and starts the login service.
 */
package com.evnetra.htjy.android.activity.trade;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.data.AccountApi;
import com.evnetra.htjy.android.flavor.resolver.ServiceClassResolver;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

class LoginHandler extends Handler {
	final Login login;

	LoginHandler(Login login) {
		super();
		this.login = login;
	}

	@Override
	@SuppressLint({ "HandlerLeak" })
	public void handleMessage(Message message) {
		// Reset for every message; only case 2 turns it back on.
		login.checkCodeShown = false;
		login.progressBar.setVisibility(View.GONE);
		login.checkCodeImage.setVisibility(View.VISIBLE);
		switch (message.what) {
		case 0:
			login.checkCodeImage.setImageDrawable((Drawable) message.obj);
			login.handler.removeCallbacks(login.hideTipRunnable);
			// The delay is 3600000 ms, one hour. Removing the old callback first keeps only one
			// timer pending.
			login.handler.postDelayed(login.hideTipRunnable, 3600000);
			break;
		case 1:
			login.checkCodeImage.setImageResource(R.drawable.failcode);
			break;
		case 2:
			login.checkCodeShown = true;
			login.progressBar.setVisibility(View.VISIBLE);
			login.checkCodeImage.setVisibility(View.GONE);
			new AccountApi(login.context).startImageDownload(login.context,
					login.defaultPlatformId, login.defaultEnvirId);
			login.passwordEdit.setText("");
			login.checkCodeEdit.setText("");
			break;
		case 5:
			login.usernameEdit.setText((String) message.obj);
			login.hideOptions();
			break;
		case 4:
			HashMap result = (HashMap) message.obj;
			// A null map means the server could not be reached; otherwise a false "result" is a
			// failed login.
			if ((result == null)
					|| (!((Boolean) result.get("result")).booleanValue())) {
				// The null case gets its own network message and skips the code refresh.
				if (result == null) {
					DialogUtil.showMessage(login.context, "服务器连接失败,请检查网络");
					break;
				}
				String msg = (String) result.get("message");
				String errorCode = "";
				if (result.containsKey("rcode")) {
					errorCode = (String) result.get("rcode");
				}
				// For "1015" the server message is shown with ResetRunnable, which refreshes the
				// code. "10016" replaces the message with an account-not-found notice, and other
				// codes show the server message as is.
				if ((msg != null) && (errorCode.equals("1015"))) {
					DialogUtil.showMessage(login.context, msg, new ResetRunnable(this));
				} else if ((msg != null) && (errorCode.equals("10016"))) {
					DialogUtil.showMessage(login.context, "账号不存在,请检查账号");
					login.refreshCheckCode();
				} else {
					DialogUtil
							.showMessage(login.context, (String) result.get("message"));
					login.refreshCheckCode();
				}
			} else {
				// Built from pendingAccount and the ids chosen on screen; unusedId fills sort.
				TradeAccount uin = new TradeAccount();
				uin.code = login.pendingAccount;
				uin.type = login.defaultPlatformId;
				uin.market = "true";
				uin.decimals = login.defaultEnvirId;
				uin.sort = login.unusedId;
				login.app24.getCommonTrade().setCurrent(uin);
				// A true "forcechangepw" skips saving, the broadcast and the service, and goes
				// straight to the password change.
				if ((result.get("forcechangepw") != null)
						&& (((Boolean) result.get("forcechangepw"))
								.booleanValue())) {
					login.startChangePassword();
					break;
				} else {
					Toast.makeText(
							login.context,
							"最后一次登录来源：\n" + result.get("module") + "\n上次登录ip：\n"
									+ result.get("ip") + "\n上次登录时间：\n"
									+ result.get("time"),

							Toast.LENGTH_LONG).show();
					AccountDao dbHelper = new AccountDao(login.context);
					dbHelper.saveAndAutoLogin(String.valueOf(login.defaultPlatformId),
							String.valueOf(login.defaultEnvirId),
							login.pendingAccount);
					login.app24.initialized = true;
					login.app24.getSession().setLoggedIn(true);
					Intent intent = new Intent();
					intent.setAction("changeaccount");
					intent.setPackage(login.context.getPackageName());
					// setPackage limits the broadcast to receivers in this app.
					login.context.sendBroadcast(intent);
					// Result 1 is what LoginCodeFragment waits for under request 6.
					login.setResult(1);
					// The new progress dialog replaces the one on login and is left showing here.
					login.progressDialog = DialogUtil.showProgressDialog(login.context, "");
					login.startService(new Intent(login.context, ServiceClassResolver.getLoginService(login.context)));
				}
			}
		}
	}
}
