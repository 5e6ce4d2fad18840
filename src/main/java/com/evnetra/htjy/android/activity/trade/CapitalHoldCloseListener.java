/*
 * Click listener that closes the CapitalHold screen by calling finish on it, whatever view was
 * clicked.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;

class CapitalHoldCloseListener
	implements OnClickListener
{

	final CapitalHold	activity;

	CapitalHoldCloseListener(CapitalHold activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		activity.finish();
	}

}
