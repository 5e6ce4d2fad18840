/*
 * Click listener that finishes the CapitalStateFormDe screen it was built with.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;

//返回点击监听
class CapitalStateFormDeBackListener implements OnClickListener{
	CapitalStateFormDeBackListener(CapitalStateFormDe stateFormDe){
		this.stateFormDe = stateFormDe;
	}
	final CapitalStateFormDe stateFormDe;
	@Override
	public void onClick(View view) {
		stateFormDe.finish();
	}
}
