/*
 * Finishes the Bank activity it was built with on each click, closing that screen.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;

//返回点击监听
class BankBackListener implements OnClickListener{
	BankBackListener(Bank bank){
		this.bank = bank;
	}
	final Bank bank;
	@Override
	public void onClick(View view) {
		bank.finish();
	}
}
