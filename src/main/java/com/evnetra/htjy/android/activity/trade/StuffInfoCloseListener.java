/*
 * Close button handler that finishes the StuffInfo screen without setting a result.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;

class StuffInfoCloseListener implements OnClickListener{
	StuffInfoCloseListener(StuffInfo info){
		this.info = info;
	}
	final StuffInfo info;
	@Override
	public void onClick(View view) {
		info.finish();
	}
}
