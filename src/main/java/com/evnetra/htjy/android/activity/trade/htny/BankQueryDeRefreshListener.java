/*
 * Refresh button handler that asks BankQueryDe for its next page through loadNextPage.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 刷新
 * 
 */
class BankQueryDeRefreshListener implements OnClickListener {

	BankQueryDe activity;
	
	BankQueryDeRefreshListener(BankQueryDe _activity){
		this.activity = _activity;
	}
	@Override
	public void onClick(View v) {
		this.activity.loadNextPage();
	}

}
