/*
 * Runs when the check code has expired. It shows an expiry message and hands the dialog a
 * CaptchaRetryRunnable that starts a new session.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import com.evnetra.htjy.android.util.DialogUtil;

class CaptchaExpiredRunnable implements Runnable {
	final Login login;
	
	CaptchaExpiredRunnable(Login login) {
		this.login = login;
	}
	
	public void run() {
		DialogUtil.showMessage(this.login.context, 
			      "验证码已经过期,请重新获取", 
			      new CaptchaRetryRunnable(this));  
	}
}
