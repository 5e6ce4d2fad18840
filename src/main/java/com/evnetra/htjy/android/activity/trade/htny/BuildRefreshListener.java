/*
 * Click handler that switches the owning BuildActivity to its auto build tab, whatever view was
 * clicked.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 刷新
 * 
 */
class BuildRefreshListener implements OnClickListener {
	
	/**
	 * Set only by the constructor and never reassigned here.
	 */
	BuildActivity activity;
	
	BuildRefreshListener(BuildActivity _activity){
		this.activity = _activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.showAutoBuildTab();
	}
	
}
