/*
 * Click listener that makes the CapitalDeal screen run its query again by calling query.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;

class CapitalDealRefreshListener
	implements OnClickListener
{

	final CapitalDeal	deal;

	CapitalDealRefreshListener(CapitalDeal deal)
	{
		this.deal = deal;
	}

	public void onClick(View v)
	{
		deal.query();
	}

}
