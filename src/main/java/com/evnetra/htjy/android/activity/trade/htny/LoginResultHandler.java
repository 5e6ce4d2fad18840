/*
 * Main-thread handler for LoginCodeFragment's captcha login. Message 4 carries the server's result
 * map, and message 100 asks the fragment to load a captcha. On success the account is saved and
 * set as auto-login, then made current in the trading config. Next comes either a forced password
 * change or a full session start with service, broadcast, result 1 and finish. On failure the
 * captcha is refreshed and a message dialog is shown, while the screen stays open.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.flavor.resolver.ServiceClassResolver;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

class LoginResultHandler extends Handler {
	final LoginCodeFragment fragment;

	LoginResultHandler(LoginCodeFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		Intent intent = null;
		switch (msg.what) {
		case 4:
			HashMap<String, Object> data = (HashMap<String, Object>) msg.obj;
			// Success needs a map whose "result" entry is true; anything else, including null,
			// takes the failure branch.
			if (data != null && (Boolean) data.get("result") == true) {
				new AccountDao(this.fragment.context).saveAndAutoLogin(
						String.valueOf(this.fragment.platformNumber),
						String.valueOf(this.fragment.envNumber),
						this.fragment.userId);

				// Besides saving, this also marks the account as the auto-login one, before it is
				// read back as the current account.
				new AccountDao(this.fragment.context).setAutoLoginAccount(
						String.valueOf(this.fragment.platformNumber),
						String.valueOf(this.fragment.envNumber),
						this.fragment.userId);

				TradeAccount tradeAccount = new AccountDao(this.fragment.context).getAutoLoginAccount(
						String.valueOf(this.fragment.platformNumber),
						String.valueOf(this.fragment.envNumber));
				this.fragment.app.getNyTrade().getConfig()
						.setCurrent(tradeAccount);

				if (data != null) {
					// A true "forcechangepw" sends the user to ChangePassword with request code
					// 20. The session is left unmarked and the activity stays open.
					if (data.get("forcechangepw") != null
							&& (Boolean) data.get("forcechangepw") == true) {
						intent = new Intent(this.fragment.context,
								ChangePassword.class);
						this.fragment.startActivityForResult(intent, 20);
					} else {

						Toast.makeText(
								this.fragment.context,
								"最后一次登录来源：\n" + data.get("module")
										+ "\n上次登录ip：\n" + data.get("ip")
										+ "\n上次登录时间：\n"
										+ data.get("time"),
								Toast.LENGTH_LONG).show();

						// The logged-in flag and market-data refreshing are both set before the
						// login service starts.
						this.fragment.app.getNyTrade().getSession()
								.setLoggedIn(true);
						this.fragment.app.getNyTrade().getMarketData()
								.setRefreshing(true);
						Class<?> service = ServiceClassResolver.getLoginService(this.fragment.context);
						this.fragment.context.startService(new Intent(
								this.fragment.context, service));
						Intent tempIntent = new Intent();
						tempIntent.setAction("changeaccount");
						tempIntent.setPackage(this.fragment.context.getPackageName());
						this.fragment.context.sendBroadcast(tempIntent);
						// Result 1 reports a completed login to whatever started this activity.
						this.fragment.getActivity().setResult(1);
						this.fragment.getActivity().finish();
					}
				}
			} else {
				if (data == null) {
					DialogUtil.showMessage(this.fragment.context,
							"登录失败");
				} else {
					// The captcha is refreshed only when the server replied, and then the server's
					// own message is shown. A null reply just shows a generic failure.
					this.fragment.refreshCaptcha();
					String serverMessage = (String) data.get("message");
					DialogUtil
							.showMessage(this.fragment.context,
									serverMessage);
				}
			}
			break;
		// Message 100 just loads a captcha into the fragment.
		case 100:
			this.fragment.loadCaptcha();
			break;
		default:
			break;
		}
	}
}
