/*
 * Click handler that opens DropActivity for the selected holding, with request code 10, but only
 * when the quote for the matched symbol has a usable buy price. It reads the application's shared
 * market data through the QueryHoldTotalDe activity: the quotes map, the symbol list indexed by
 * matchedIndex, the holdings list indexed by position, and the code keys. The activity's status
 * decides which bundle is built. The activity's values array supplies the symbol name, the
 * direction text and the average price.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.evnetra.htjy.android.entity.account.HoldTotalItem;
import com.evnetra.htjy.android.trade.DatePickerHelper;


class HoldTotalDropListener implements View.OnClickListener {
	final QueryHoldTotalDe activity;

	HoldTotalDropListener(QueryHoldTotalDe detail) {
		activity = detail;
	}

	@Override
	public void onClick(View v) {
		String buy = activity.app.getNyTrade()
				.getMarketData().getQuotes().get(activity.app.getNyTrade().getMarketData().getSymbolsVector().get(activity.matchedIndex)).get("buy");
		// A buy price of "--" marks the quote as unusable, so a short toast is shown and nothing
		// opens.
		if (buy.equals("--")) {
			Toast.makeText(activity.context, "\u8be5\u5546\u54c1\u4fe1\u606f\u5f02\u5e38,\u65e0\u6cd5\u8fdb\u884c\u6b64\u64cd\u4f5c", Toast.LENGTH_SHORT)
					.show();
		} else {
			new HoldTotalItem();
			HoldTotalItem item = activity.app.getNyTrade().getMarketData().getHoldings().get(activity.position);
			// Status 2 and 5 share one branch with action HUIZONGDROP, and status 4 uses
			// QUERYTOTAL. Any other status does nothing.
			switch (activity.status) {
			case 2:
			case 5:
				Intent intent = new Intent();
				intent.setClass(activity.context, DropActivity.class);
				intent.setAction("HUIZONGDROP");
				Bundle bundle = new Bundle();
				// closing a bought position means selling
				bundle.putBoolean("isbuy", activity.values[1].equals("\u8d2d\u5165") ? false : true);
				bundle.putString("stuffcode",
						activity.app.getNyTrade().getMarketData().getCodeKeys().get(activity.values[0]));
				bundle.putString("handaveprice", activity.values[4]);
				// The quantity to act on is the total minus the frozen part.
				// DatePickerHelper.subtractStrings computes it on the string forms.
				bundle.putString("number", DatePickerHelper.subtractStrings(item.getQuantity(), item.getFrozenQuantity()));
				bundle.putString("last_refresh", "huizong");
				bundle.putString("type", "HUIZONGDROP");
				intent.putExtra("bd", bundle);
				activity.startActivityForResult(intent, 10);
				break;
			case 4:
				Intent intent2 = new Intent();
				intent2.setClass(activity.context, DropActivity.class);
				intent2.setAction("QUERYTOTAL");
				Bundle bundle1 = new Bundle();
				// In this branch isbuy follows values[1] directly, which is the reverse of the
				// mapping in the status 2 and 5 branch.
				if (activity.values[1].equals("\u8d2d\u5165")) {
					bundle1.putBoolean("isbuy", true);
				} else {
					bundle1.putBoolean("isbuy", false);
				}
				bundle1.putString("stuffcode",
						activity.app.getNyTrade().getMarketData().getCodeKeys().get(activity.values[0]));
				bundle1.putString("number", DatePickerHelper.subtractStrings(item.getQuantity(), item.getFrozenQuantity()));
				bundle1.putString("type", "QUERYTOTAL");
				intent2.putExtra("bd", bundle1);
				activity.startActivityForResult(intent2, 10);
				break;
			default:
				break;
			}
		}

	}
}
