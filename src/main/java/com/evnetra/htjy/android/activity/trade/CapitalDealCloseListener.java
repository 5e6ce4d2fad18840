/*
 * Click listener that closes the CapitalDeal screen by calling finish on it, whatever view was
 * clicked.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;

class CapitalDealCloseListener
	implements OnClickListener
{

	final CapitalDeal	deal;

	CapitalDealCloseListener(CapitalDeal deal)
	{
		this.deal = deal;
	}

	public void onClick(View v)
	{
		deal.finish();
	}

}
