/*
 * Click listener that finishes the BankFundInfo screen passed to its constructor.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;

//返回点击监听
class BankFundInfoCloseListener implements OnClickListener{
	BankFundInfoCloseListener(BankFundInfo fundInfo){
		this.fundInfo = fundInfo;
	}
	final BankFundInfo fundInfo;
	@Override
	public void onClick(View view) {
		fundInfo.finish();
	}
}
