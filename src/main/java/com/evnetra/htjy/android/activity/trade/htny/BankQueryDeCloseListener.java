/*
 * Close button handler that finishes the BankQueryDe activity it was built with.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 关闭
 * 
 */
class BankQueryDeCloseListener implements OnClickListener {

	BankQueryDe activity;
	
	BankQueryDeCloseListener(BankQueryDe _activity){
		this.activity = _activity;
	}
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
