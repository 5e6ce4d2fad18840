/*
 * Click listener that finishes the CapitalHoldDe screen it was given.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;

//返回点击监听
class CapitalHoldDeBackListener implements OnClickListener{
	CapitalHoldDeBackListener(CapitalHoldDe holdDe){
		this.holdDe = holdDe;
	}
	final CapitalHoldDe holdDe;
	@Override
	public void onClick(View view) {
		holdDe.finish();
	}
}
