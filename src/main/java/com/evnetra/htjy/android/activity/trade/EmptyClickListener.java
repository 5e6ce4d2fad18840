/*
 * Click listener whose onClick does nothing; the TradeActivity it stores is not read.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;

class EmptyClickListener implements OnClickListener{
	EmptyClickListener(TradeActivity activity){
		this.activity = activity;
	}
	final TradeActivity activity;
	@Override
	public void onClick(View view) {
	}
}
