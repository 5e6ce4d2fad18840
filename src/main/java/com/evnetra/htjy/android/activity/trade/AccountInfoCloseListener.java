/*
 * Closes the AccountInfo screen it was built with whenever the view it listens on is clicked.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;

//返回点击监听
class AccountInfoCloseListener implements OnClickListener{
	AccountInfoCloseListener(AccountInfo accountInfo){
		this.accountInfo = accountInfo;
	}
	final AccountInfo accountInfo;
	@Override
	public void onClick(View view) {
		accountInfo.finish();
	}
}
