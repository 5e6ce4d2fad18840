/*
 * Back button handler that finishes the BankQuery activity it was built with.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 返回
 * 
 */

class BankQueryCloseListener implements OnClickListener {

	BankQuery query;
	
	BankQueryCloseListener(BankQuery _query){
		this.query = _query;
	}
	
	@Override
	public void onClick(View v) {
		this.query.finish();
	}
}
