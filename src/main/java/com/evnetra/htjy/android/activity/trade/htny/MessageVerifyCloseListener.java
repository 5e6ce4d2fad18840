/*
 * Click handler that closes MessageVerify with a custom exit animation.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

import com.evnetra.htjy.android.R;

class MessageVerifyCloseListener implements View.OnClickListener {
	final MessageVerify verify;

	MessageVerifyCloseListener(MessageVerify verify) {
		this.verify = verify;
	}

	@Override
	public void onClick(View v) {
		this.verify.finish();
		// The transition is overridden right after finish, so the push-up return animation plays
		// in place of the default.
		this.verify.overridePendingTransition(0, R.anim.push_up_inreturn);
	}
}
