/*
 * Handles a tap on a hold in the QueryHoldDetail list in one of two ways. When opened from a trade
 * query, it opens QueryHoldDetailDe with all hold details and the tapped position. Otherwise it
 * finds the tapped hold by its order number, returns that hold's fields to the caller as a result
 * and finishes.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class HoldItemClickListener implements AdapterView.OnItemClickListener {
	final QueryHoldDetail activity;

	HoldItemClickListener(QueryHoldDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.fromTradeQuery) {
			// Both branches record the tapped position in selectedPosition.
			activity.selectedPosition = position;
			Intent detail = new Intent();
			Bundle extras = new Bundle();
			ArrayList list = new ArrayList();
			detail.setClass(activity.context, QueryHoldDetailDe.class);
			list.add(activity.holdDetails);
			extras.putParcelableArrayList("list", list);
			detail.putExtras(extras);
			detail.putExtra("positionid", position);
			// Request code 55 lets the list recognize the detail screen's result.
			activity.startActivityForResult(detail, 55);
		} else {
			activity.selectedPosition = position;
			Intent intent = new Intent();
			List<Map<String, String>> t = new ArrayList<Map<String, String>>();
			// itemTexts is a flat list with 14 entries per row, and each row's order number is its
			// second entry; for row 2 that is index 2*14+1 = 29.
			String key = activity.itemTexts.get(position * 14 + 1);
			// Each hold is a list of single-entry maps in a fixed field order. The last hold whose
			// order number matches is kept, and the reads below need a match.
			for (List<Map<String, String>> l : activity.holdDetails) {
				if (l.get(0).get("单号").equals(key))
					t = l;
			}
			String code = activity.app.getCommonTrade().getMarketData().getCodeKeys().get(t.get(1).get("商品"));
			String holdid = t.get(0).get("单号");
			String avg = t.get(6).get("持仓价");
			String open = t.get(5).get("建仓价");
			String number = t.get(4).get("持仓量");
			intent.putExtra("isbuy", !t.get(2).get("多/空").equals("多"));
			intent.putExtra("holdid", holdid);
			intent.putExtra("stuffcode", code);
			intent.putExtra("number", number);
			intent.putExtra("buildprice", open);
			intent.putExtra("handaveprice", avg);
			// Result code 1 carries the hold's fields back to the screen that opened this list.
			activity.setResult(1, intent);
			activity.finish();
		}

	}
}
