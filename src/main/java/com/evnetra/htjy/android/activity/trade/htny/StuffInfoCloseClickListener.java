/*
 * A click handler that finishes the StuffInfo activity passed to its constructor; it keeps no
 * other state.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class StuffInfoCloseClickListener implements View.OnClickListener
{
	final StuffInfo stuffInfo;
	
	StuffInfoCloseClickListener(StuffInfo stuffInfo)
	{
		this.stuffInfo = stuffInfo;
	}
	
	@Override
	public void onClick(View v)
	{
		this.stuffInfo.finish();
	}
	
}
