/*
 * Click handler that closes the owning LoginList activity by calling its finish method.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class LoginListCloseListener implements View.OnClickListener {
	final LoginList list;

	LoginListCloseListener(LoginList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		list.finish();
	}
}
