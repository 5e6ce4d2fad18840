/*
 * Click handler that ends the owning BuildActivity through finish; the clicked view is ignored.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 返回
 * 
 */
class BuildCloseListener implements OnClickListener {
	
	/**
	 * Activity to finish; assigned only in the constructor.
	 */
	BuildActivity activity;
	
	BuildCloseListener(BuildActivity _activity){
		this.activity = _activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
	
}
