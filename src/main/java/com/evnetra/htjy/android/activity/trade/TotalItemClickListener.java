/*
 * Handles a tap on a row of the hold totals. When opened from a trade query, it opens
 * QueryHoldTotalDe for that position. Otherwise it returns the item's stuff code, reversed
 * direction, hold price and amount with result code 1 and finishes.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evnetra.htjy.android.entity.accountlist.ItemDetail;

class TotalItemClickListener implements AdapterView.OnItemClickListener {
	final QueryHoldTotal activity;

	TotalItemClickListener(QueryHoldTotal activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long idf) {
		if (activity.fromTradeQuery) {
			Intent detail = new Intent();
			detail.setClass(activity.context, QueryHoldTotalDe.class);
			detail.putExtra("positionid", position);
			activity.startActivity(detail);
		} else {
			// position indexes getItemDetails directly, so the rows must follow that list's order.
			ItemDetail item = activity.app.getCommonTrade().getMarketData().getItemDetails().get(position);
			Intent holdFun = new Intent();
			holdFun.putExtra("stuffcode", item.getStuffCode());
			holdFun.putExtra("isbuy", !item.getDirection().equals("多"));
			holdFun.putExtra("handaveprice", item.getHoldPrice());
			holdFun.putExtra("number", item.getAmount());
			activity.setResult(1, holdFun);
			activity.finish();
		}
	}
}
