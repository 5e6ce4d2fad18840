/*
 * Refresh button handler that asks the trade menu to fetch its data again through requestMenu.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;

class MenuRefreshListener implements OnClickListener{
	MenuRefreshListener(TradeActivityMenu menu){
		this.menu = menu;
	}
	final TradeActivityMenu menu;
	@Override
	public void onClick(View view) {
		menu.requestMenu();
	}
}
