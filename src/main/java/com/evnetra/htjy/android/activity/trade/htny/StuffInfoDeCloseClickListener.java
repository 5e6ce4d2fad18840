/*
 * A click handler that finishes the StuffInfoDe activity given at construction; it holds no state
 * besides that reference.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class StuffInfoDeCloseClickListener implements View.OnClickListener
{
	final StuffInfoDe detailActivity;
	
	StuffInfoDeCloseClickListener(StuffInfoDe stuffInfoDetailActivity)
	{
		this.detailActivity = stuffInfoDetailActivity;
	}
	
	@Override
	public void onClick(View v)
	{
		this.detailActivity.finish();
	}
	
}
