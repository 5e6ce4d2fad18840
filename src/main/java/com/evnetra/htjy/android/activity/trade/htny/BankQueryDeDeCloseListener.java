/*
 * Close button handler that finishes the BankQueryDeDe detail activity it was built with.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 关闭
 * 
 */

class BankQueryDeDeCloseListener implements OnClickListener {

	BankQueryDeDe activity;
	
	BankQueryDeDeCloseListener(BankQueryDeDe _activity){
		this.activity = _activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
