/*
 * Main-thread handler for the outcome of a login without a captcha. The outcome arrives as message
 * 4 carrying the server's result map. On success it saves the account as auto-login and makes it
 * the current trading account. It then either forces a password change or finishes the login by
 * updating the session, starting the login service and announcing the account change. On failure
 * it toasts a message and may set an activity result before finishing.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.entity.account.AccountQuery;
import com.evnetra.htjy.android.flavor.resolver.ServiceClassResolver;

import java.util.HashMap;
import java.util.List;

class LoginNoCodeHandler extends Handler {
	final LoginNoCodeFragment fragment;

	LoginNoCodeHandler(LoginNoCodeFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		Intent intent = null;
		switch (msg.what) {
		case 4:
			HashMap<String, Object> data = (HashMap<String, Object>) msg.obj;
			// A null map means the server returned nothing usable, and it is handled like a failed
			// result.
			if ((data == null) || ((Boolean) data.get("result") == false)) {
				if (data == null) {
					Toast.makeText(this.fragment.context, "服务器返回数据失败",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this.fragment.context,
							(String) data.get("message"), Toast.LENGTH_SHORT)
							.show();
					// An rcode of "10017" ends with result 4, and "10018" ends with result 3. Any
					// other rcode finishes without calling setResult.
					if (data.get("rcode").equals("10017")) {
						this.fragment.getActivity().setResult(4);
						this.fragment.getActivity().finish();
					} else if (data.get("rcode").equals("10018")) {
						AccountDao accountDao = new AccountDao(
								this.fragment.context);
						List<TradeAccount> accList = accountDao
								.getAllTradeAccounts();
						// This checks every stored trade account. Each one with market "1" and the
						// fragment's platform and environment numbers is passed to
						// AccountQuery.updateAccount.
						for (TradeAccount item : accList) {
							if ((item.getMarket().equals("1"))
									&& (item.getPlatformNumber() == this.fragment.platformNumber)
									&& (item.getEnvirNumber() == this.fragment.environmentNumber)) {
								AccountQuery accountQuery = new AccountQuery(
										this.fragment.context);
								accountQuery
										.updateAccount(item.getPlatformNumber(),
												item.getEnvirNumber(),
												item.getUserId());
							}
						}
						this.fragment.getActivity().setResult(3);
						this.fragment.getActivity().finish();
					} else {
						this.fragment.getActivity().finish();
					}
				}
			} else {
				// The account is saved as auto-login first, so the lookup below can read it back.
				// That copy becomes the current trading account.
				new AccountDao(this.fragment.context).saveAndAutoLogin(
						String.valueOf(this.fragment.platformNumber),
						String.valueOf(this.fragment.environmentNumber),
						this.fragment.username);

				TradeAccount tradeAccount = new AccountDao(this.fragment.context).getAutoLoginAccount(
						String.valueOf(this.fragment.platformNumber),
						String.valueOf(this.fragment.environmentNumber));
				this.fragment.app.getNyTrade().getConfig()
						.setCurrent(tradeAccount);
				if (data != null) {
					// When the server demands a password change, ChangePassword starts from the
					// fragment with request code 20. The activity stays open and no session flags
					// are set.
					if (data.get("forcechangepw") != null
							&& (Boolean) data.get("forcechangepw") == true) {
						intent = new Intent(this.fragment.context,
								ChangePassword.class);
						this.fragment.startActivityForResult(intent, 20);
					} else {

						// The toast shows the last login's source module, IP and time, taken from
						// the map.
						Toast.makeText(
								this.fragment.context,
								"最后一次登录来源：\n" + data.get("module")
										+ "\n上次登录ip：\n" + data.get("ip")
										+ "\n上次登录时间：\n"
										+ data.get("time"),
								Toast.LENGTH_LONG).show();
						// The session and market-data flags are set before the login service
						// starts, so the service begins with them already on.
						this.fragment.app.getNyTrade().getSession()
								.setLoggedIn(true);
						this.fragment.app.getNyTrade().getMarketData()
								.setRefreshing(true);
						Class<?> service = ServiceClassResolver.getLoginService(this.fragment.context);
						this.fragment.context.startService(new Intent(
								this.fragment.context, service));
						Intent tempIntent = new Intent();
						// Limiting the "changeaccount" broadcast to this package keeps it within
						// the app. Result 1 then tells the caller that the login succeeded.
						tempIntent.setAction("changeaccount");
						tempIntent.setPackage(this.fragment.context.getPackageName());
						this.fragment.context.sendBroadcast(tempIntent);
						this.fragment.getActivity().setResult(1);
						this.fragment.getActivity().finish();
					}
				}
			}
			break;
		default:
			break;
		}
	}
}
