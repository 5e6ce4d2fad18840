/*
 * Click listener that closes the CapitalDrop screen by calling finish on it, whatever view was
 * clicked.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;

class CapitalDropCloseListener
	implements OnClickListener
{

	final CapitalDrop	activity;

	CapitalDropCloseListener(CapitalDrop activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		activity.finish();
	}

}
