/*
 * Click listener that asks the CapitalHold screen for more data by calling loadMore.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;

class CapitalHoldRefreshListener
	implements OnClickListener
{

	final CapitalHold	activity;

	CapitalHoldRefreshListener(CapitalHold activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		activity.loadMore();
	}

}
