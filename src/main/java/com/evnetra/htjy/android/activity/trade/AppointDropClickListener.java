/*
 * Opens the drop screen in its "DETAILDROP_APPOINT" mode for the hold shown on the detail screen,
 * copying that hold's fields from the activity's values array into extras. It does this only when
 * the live quote for the matched symbol has a usable buy price.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

class AppointDropClickListener implements View.OnClickListener {
	final QueryHoldDetailDe activity;

	AppointDropClickListener(QueryHoldDetailDe activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The quote map is keyed by the symbol at matchIndex in the symbols vector, so matchIndex
		// must point at this hold's commodity.
		@SuppressWarnings("unchecked")
		HashMap<String, String> data = activity.app.getCommonTrade().getMarketData().getQuotes()
				.get(activity.app.getCommonTrade().getMarketData().getSymbolsVector().get(activity.matchIndex));

		// A buy price of "--" marks the quote as unusable, so the operation is refused with a
		// toast.
		if (data.get("buy").equals("--")) {
			Toast.makeText(activity.context, "该商品信息异常,无法进行此操作", Toast.LENGTH_LONG).show();
		} else {
			Intent drop = new Intent();
			drop.setClass(activity.context, DropActivity.class);
			drop.setAction("DETAILDROP_APPOINT");
			// isbuy is the opposite of the hold's direction: it is true unless values[2] is "多".
			drop.putExtra("isbuy", !activity.values[2].equals("多"));
			drop.putExtra("stuffcode", activity.app.getCommonTrade().getMarketData().getCodeKeys().get(activity.values[1]));
			drop.putExtra("handaveprice", activity.values[6]);
			Log.i("values==============", activity.values.toString());
			drop.putExtra("buildprice", activity.values[5]);
			drop.putExtra("number", activity.values[4]);
			drop.putExtra("holdid", activity.values[0]);
			// Request code 10 lets the detail activity recognize the drop screen's result.
			activity.startActivityForResult(drop, 10);
		}
	}
}
