/*
 * Click listener that closes the CapitalDropDe screen by calling finish on it, whatever view was
 * clicked.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;

class CapitalDropDeCloseListener
	implements OnClickListener
{

	final CapitalDropDe	activity;

	CapitalDropDeCloseListener(CapitalDropDe activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		activity.finish();
	}

}
