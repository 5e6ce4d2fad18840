/*
 * Close button handler that finishes the StuffInfoDe screen without setting a result.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;

class StuffInfoDeCloseListener implements OnClickListener{
	StuffInfoDeCloseListener(StuffInfoDe de){
		this.de = de;
	}
	final StuffInfoDe de;
	@Override
	public void onClick(View view) {
		de.finish();
	}
	
}
