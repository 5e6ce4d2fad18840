/*
 * Shows a system dialog for a TradeIntentService, with the content chosen by type and taken from
 * the intent's extras. Type 1 shows the trading account id, the trading password and the phone
 * password in a single-button confirm. Type 102 shows the intent's message in a two-button dialog
 * whose second button reopens the account through ReopenAccountClickListener. Any other type shows
 * nothing.
 */
package com.evnetra.htjy.android.activity.service;

import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

import com.evnetra.htjy.android.util.DialogUtil;

class TradeInfoDialogRunnable implements Runnable {
	final TradeIntentService service;
	final int type;
	final Intent intent;
	final Context context;

	TradeInfoDialogRunnable(TradeIntentService service, int type,
			Intent intent, Context context) {
		this.service = service;

		this.type = type;
		this.intent = intent;
		this.context = context;
	}

	public void run() {
		String message;

		if (this.type == 1) {
			message = "请牢记以下信息:\n交易账号:" + this.intent.getStringExtra("id")
					+ "\n交易密码:" + this.intent.getStringExtra("tpwd")
					+ "\n电话密码:" + this.intent.getStringExtra("ppwd");

			DialogUtil.showMessage(this.context, message, null);
		} else if (type == 102) {
			message = this.intent.getStringExtra("message")
					+ "  " + "如果此帐号有问题您可以重新开户";
			// Passes this runnable so the listener can reach both the context and the service's
			// openUrl.
			OnClickListener reopenListener = new ReopenAccountClickListener(this);
			DialogUtil.showConfirmDialog(context, "", message, "确定", "重新开户", null, reopenListener);
		}
	}
}
