/*
 * Click handler that opens DropActivity for the selected holding, passing direction, product code,
 * average price and quantity from the owner's values row, unless the quote's buy field is "--".
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

class HoldDropClickListener implements View.OnClickListener {
	final QueryHoldTotalDe owner;

	HoldDropClickListener(QueryHoldTotalDe queryholdtotal) {
		owner = queryholdtotal;
	}

	public void onClick(View view) {
		// Looks up the quote map of the symbol at owner.matchIndex in the shared market data.
		HashMap localHashMap = (HashMap) owner.app.getCommonTrade().getMarketData().getQuotes()
				.get(owner.app.getCommonTrade().getMarketData().getSymbolsVector().get(owner.matchIndex));
		// A "--" buy quote blocks the action with a short toast and starts no screen.
		if (((String) localHashMap.get("buy")).equals("--"))
			Toast.makeText(owner.context, "\u8BE5\u5546\u54C1\u4FE1\u606F\u5F02\u5E38,\u65E0\u6CD5\u8FDB\u884C\u6B64\u64CD\u4F5C", Toast.LENGTH_SHORT)
					.show();
		else {
			Intent intent = new Intent();
			intent.setClass(owner.context, DropActivity.class);
			intent.setAction("HUIZONGDROP");
			intent.putExtra("isbuy", !owner.values[1].equals("\u591A"));
			intent.putExtra("stuffcode", owner.app.getCommonTrade().getMarketData()
					.getCodeKeys().get(owner.values[0]));
			intent.putExtra("handaveprice", owner.values[4]);
			intent.putExtra("number", owner.values[2]);
			// Request code 10 lets the owner's result callback recognise the return from this
			// screen.
			owner.startActivityForResult(intent, 10);
		}
	}
}
