/*
 * Finishes the MessageVerify activity when its close control is clicked.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

// 关闭窗口监听器
class FinishClickListener implements View.OnClickListener {

	final MessageVerify verify;
	
	FinishClickListener(MessageVerify verify) {
		this.verify = verify;
	}
	
	@Override
	public void onClick(View v) {
		verify.finish();
	}

}
