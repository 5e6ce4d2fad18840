/*
 * Click handler that finishes the owning LoginListServiceActivity, which closes that screen.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class LoginListServiceCloseListener implements View.OnClickListener {
	final LoginListServiceActivity activity;

	LoginListServiceCloseListener(LoginListServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
