package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

import com.evnetra.htjy.android.ui.widget.date.DatePickerHelper;

class LoginListHelpClickListener implements View.OnClickListener {
	final LoginList list;

	LoginListHelpClickListener(LoginList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		DatePickerHelper.show(list.context);
	}

}
