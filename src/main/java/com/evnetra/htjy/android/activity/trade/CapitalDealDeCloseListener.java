/*
 * Click listener that closes the CapitalDealDe screen by calling finish on it, whatever view was
 * clicked.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;

class CapitalDealDeCloseListener
	implements OnClickListener
{

	final CapitalDealDe	activity;

	CapitalDealDeCloseListener(CapitalDealDe activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		activity.finish();
	}

}
