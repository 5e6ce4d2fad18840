/*
 * Click listener that asks the CapitalDrop screen for more data by calling loadMore.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;

class CapitalDropRefreshListener
	implements OnClickListener
{

	final CapitalDrop	activity;

	CapitalDropRefreshListener(CapitalDrop activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		activity.loadMore();
	}

}
