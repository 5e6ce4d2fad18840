/*
 * Close button handler for MessageVerify that finishes the activity, then plays push_up_inreturn
 * as the exit animation with no enter animation.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

import com.evnetra.htjy.android.R;

class MessageVerifyCloseListener implements View.OnClickListener {
	MessageVerify messageVerify;

	MessageVerifyCloseListener(MessageVerify messageVerify) {
		this.messageVerify = messageVerify;
	}

	@Override
	public void onClick(View view) {
		messageVerify.finish();
		messageVerify.overridePendingTransition(0, R.anim.push_up_inreturn);
	}
}
