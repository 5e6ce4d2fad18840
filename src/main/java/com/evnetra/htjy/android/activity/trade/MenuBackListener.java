/*
 * Closes the trade menu and calls overridePendingTransition right after finish, so the
 * push_up_inreturn animation applies to this closing.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;

import com.evnetra.htjy.android.R;

class MenuBackListener implements OnClickListener{
	MenuBackListener(TradeActivityMenu menu){
		this.menu = menu;
	}
	final TradeActivityMenu menu;
	@Override
	public void onClick(View view) {
		menu.finish();
		menu.overridePendingTransition(0, R.anim.push_up_inreturn);
	}
}
