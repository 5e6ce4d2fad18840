/*
 * Click listener that opens BuildActivity, building the Intent from the trade menu's stored
 * context and starting it from the menu.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class BuildOpenListener implements OnClickListener{
	BuildOpenListener(TradeActivityMenu menu){
		this.menu = menu;
	}
	final TradeActivityMenu menu;
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(menu.context,
				BuildActivity.class);
		menu.startActivity(intent);
	}
}
