/*
 * Click handler that launches the Query activity through the given TradeActivityMenu's context and
 * startActivity.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class QueryOpenListener implements OnClickListener{
	QueryOpenListener(TradeActivityMenu menu){
		this.menu = menu;
	}
	final TradeActivityMenu menu;
	@Override
	public void onClick(View view) {
		// The clicked view is unused, so any view bound to this listener opens Query.
		Intent intent = new Intent(menu.context,
				Query.class);
		menu.startActivity(intent);
	}
}
