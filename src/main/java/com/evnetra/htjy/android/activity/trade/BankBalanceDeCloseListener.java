/*
 * Closes the BankBalanceDe screen passed to its constructor whenever the view it listens on is
 * clicked.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;

//返回点击监听
class BankBalanceDeCloseListener implements OnClickListener{
	BankBalanceDeCloseListener(BankBalanceDe balanceDe){
		this.balanceDe = balanceDe;
	}
	final BankBalanceDe balanceDe;
	@Override
	public void onClick(View view) {
		balanceDe.finish();
	}
}
