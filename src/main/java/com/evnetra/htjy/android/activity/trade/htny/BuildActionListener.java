/*
 * Click handler that switches the owning BuildActivity to its manual build tab.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 入场
 * 
 */
class BuildActionListener implements OnClickListener {

	/**
	 * Set only by the constructor and never reassigned here.
	 */
	BuildActivity activity;
	
	BuildActionListener(BuildActivity _activity){
		this.activity = _activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.showManualBuildTab();
	}
	
}
