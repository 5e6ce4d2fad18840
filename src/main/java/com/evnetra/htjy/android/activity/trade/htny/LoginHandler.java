/*
 * Runs on the handler's looper for the Login activity. It turns numbered messages from the poll
 * and the login worker into UI changes. Codes 0, 1 and 2 cover the check-code image and session
 * restarts, 100 restarts the session, and 5 fills the username. Code 4 carries the login result
 * map: on success it stores the current account, records the login, marks the session logged in
 * and starts the login service, and on failure it shows a message and usually resets the check
 * code.
 */
package com.evnetra.htjy.android.activity.trade.htny;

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
import com.evnetra.htjy.android.flavor.resolver.ServiceClassResolver;
import com.evnetra.htjy.android.network.protocol.ServerProtocol;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

class LoginHandler extends Handler {
	final Login login;

	LoginHandler(Login login) {
		this.login = login;
	}

	@Override
	@SuppressLint({ "HandlerLeak" })
	public void handleMessage(Message msg) {
		// Reset before every message, so only message 2 leaves checkCodeLoaded true. Every message
		// also starts by showing the image and hiding the bar.
		this.login.checkCodeLoaded = false;
		this.login.progressBar.setVisibility(View.GONE);
		this.login.checkCodeImage.setVisibility(View.VISIBLE);
		switch (msg.what) {
		// Message 1 shows the failed-code image.
		case 1:
			this.login.checkCodeImage.setImageResource(R.drawable.failcode_ny);
			break;
		// Message 2 shows the bar again while a new session is started, and clears both input
		// fields.
		case 2:
			this.login.checkCodeLoaded = true;
			this.login.progressBar.setVisibility(View.VISIBLE);
			this.login.checkCodeImage.setVisibility(View.GONE);
			new ServerProtocol(this.login.context).startSession(
					this.login.context,
					this.login.platformId,
					this.login.envirId);

			this.login.passwordEdit.setText("");
			this.login.checkCodeEdit.setText("");
			break;
		case 0:
			Drawable drawable = (Drawable) msg.obj;
			this.login.checkCodeImage.setImageDrawable(drawable);
			this.login.handler.removeCallbacks(this.login.delayedTask);
			// Each new image cancels any pending delayedTask and schedules it again 3600000 ms
			// (one hour) later, so only the newest image's timer is live.
			this.login.handler.postDelayed(this.login.delayedTask, 3600000L);
			break;
		// Message 100 only restarts the session and keeps the image state set above.
		case 100:
			new ServerProtocol(this.login.context).startSession(
					this.login.context,
					this.login.platformId,
					this.login.envirId);
			break;
		// Message 5 puts the username from msg.obj into the field and hides the options.
		case 5:
			String username = (String) msg.obj;
			this.login.usernameEdit.setText(username);
			this.login.hideOptions();
			break;
		case 4:
			HashMap result = (HashMap) msg.obj;
			// A non-null map must hold a Boolean under "result". A null map falls through to the
			// connection-failure message below.
			if (result != null && ((Boolean) result.get("result")).booleanValue())
			{
				TradeAccount account = new TradeAccount();
				account.code = this.login.stateG;
				account.type = this.login.platformId;
				account.market = "true";
				account.decimals = this.login.envirId;
				account.sort = this.login.envirIndex;
				this.login.app
						.getNyTrade()
						.getConfig().setCurrent(account);
				// A forced password change opens that screen and returns before the login is
				// recorded or the service is started.
				if ((result.get("forcechangepw") != null)
						&& (((Boolean) result.get("forcechangepw"))
								.booleanValue())) {
					this.login.openChangePassword();
					return;
				}
				Toast.makeText(
						this.login.context,
						"最后一次登录来源："
								+ "\n"
								+ result.get("module")
								+ "\n"
								+ "上次登录ip："
								+ "\n"
								+ result.get("ip")
								+ "\n"
								+ "上次登录时间：" + "\n"
								+ result.get("time"),
						Toast.LENGTH_LONG).show();

				// The platform id, environment id and user code are saved for automatic login next
				// time.
				new AccountDao(this.login.context)
						.saveAndAutoLogin(String
								.valueOf(this.login.platformId),
								String.valueOf(this.login.envirId),
								this.login.stateG);

				this.login.app
						.getNyTrade()
						.getSession().setLoggedIn(Boolean.valueOf(true));
				this.login.app.initialized = true;
				this.login.app.getSession().setLoggedIn(true);

				Intent intent = new Intent();
				intent.setAction("changeaccount");
				intent.setPackage(this.login.context
						.getPackageName());
				this.login.context.sendBroadcast(intent);
				// Result 1 tells the caller, such as LoginCodeFragment, that login succeeded.
				this.login.setResult(1);
				this.login.progressDialog = DialogUtil.showProgressDialog(
						this.login.context, "");
				this.login.startService(new Intent(this.login.context,
						ServiceClassResolver.getLoginService(this.login.context)));
			} else {
				if (result == null) {
					DialogUtil.showMessage(
							this.login.context,
							"服务器连接失败,请检查网络");
					return;
				}

				String message = (String) result.get("message");
				String rcode = "";
				if (result.containsKey("rcode")) {
					rcode = (String) result
							.get("rcode");
				}
				// rcode defaults to an empty string, so these comparisons are safe when the key is
				// absent. Code 1015 with a message gets a dialog carrying RetryLoginRunnable,
				// which resets the check code.
				if ((message != null) && (rcode.equals("1015"))) 
				{
					DialogUtil.showMessage(this.login.context,
						message,
						new RetryLoginRunnable(this));
				} else if ((message != null)
						&& (rcode.equals("10016"))) {
					
					 DialogUtil.showMessage(this.login.context,
						 "账号不存在,请检查账号");
					
					this.login.resetCheckCode();

				} else {
					// Any other failure shows the server message and resets the check code at
					// once.
					DialogUtil.showMessage(this.login.context,
							(String) result
									.get("message"));
					this.login.resetCheckCode();
				}
			}
			break;
		default:
			break;
		}
	}
}
