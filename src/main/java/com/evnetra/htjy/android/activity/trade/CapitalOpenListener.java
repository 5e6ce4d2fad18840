/*
 * Click listener that opens the Capital screen, building the Intent from the trade menu's stored
 * context and starting it from the menu.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class CapitalOpenListener implements OnClickListener{
	CapitalOpenListener(TradeActivityMenu menu){
		this.menu = menu;
	}
	final TradeActivityMenu menu;
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(menu.context,
				Capital.class);
		menu.startActivity(intent);
	}
}
