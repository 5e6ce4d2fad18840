/*
 * Click listener that closes the CapitalFlowFormDe screen by calling finish on it, whatever view
 * was clicked.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;

class CapitalFlowFormDeCloseListener
	implements OnClickListener
{

	final CapitalFlowFormDe	activity;

	CapitalFlowFormDeCloseListener(CapitalFlowFormDe activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		activity.finish();
	}

}
