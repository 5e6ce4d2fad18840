/*
 * Click handler for a title row's add control; it opens the switch-account confirmation with the
 * context stored in the owning AccountTitleItem.
 */
package com.evnetra.htjy.android.entity.account;

import android.view.View;

import com.evnetra.htjy.android.trade.DatePickerHelper;

class AccountTitleAddListener implements View.OnClickListener {
	final AccountTitleItem owner;
	AccountTitleAddListener(AccountTitleItem o) {
		owner = o;
	}
	
	@Override
	public void onClick(View v) {
		DatePickerHelper.showSwitchAccountConfirm(owner.context);
	}

}
