/*
 * Click handler that shows DatePickerHelper's switch-account confirmation, using the LoginList's
 * context as its host.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

import com.evnetra.htjy.android.trade.DatePickerHelper;

class LoginListHelpClickListener implements View.OnClickListener {
	final LoginList list;

	LoginListHelpClickListener(LoginList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		DatePickerHelper.showSwitchAccountConfirm(list.context);
	}

}
