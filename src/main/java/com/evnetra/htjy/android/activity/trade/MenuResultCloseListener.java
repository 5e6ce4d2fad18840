/*
 * Closes the trade menu after setting result code 1, so the caller that started it for a result
 * receives resultCode 1.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;

class MenuResultCloseListener implements OnClickListener{
	MenuResultCloseListener(TradeActivityMenu menu){
		this.menu = menu;
	}
	final TradeActivityMenu menu;
	@Override
	public void onClick(View view) {
		menu.setResult(1);
		menu.finish();
	}
}
