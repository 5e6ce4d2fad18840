/*
 * When run, shows a short toast through the service's application context saying the
 * account-opening verification code was wrong and the account must be opened again.
 */
package com.evnetra.htjy.android.activity.service;

import android.widget.Toast;

import com.evnetra.htjy.android.util.DialogUtil;

class OpenCodeErrorRunnable implements Runnable {
	final TradeIntentService service;

	OpenCodeErrorRunnable(TradeIntentService service) {
		this.service = service;
	}

	public void run() {
		DialogUtil.showToast(this.service.getApplicationContext(),
				"开户验证码错误,请重新开户", Toast.LENGTH_SHORT);
	}
}
