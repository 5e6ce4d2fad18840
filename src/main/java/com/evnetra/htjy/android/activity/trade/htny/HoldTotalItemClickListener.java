/*
 * Handles a tap in the holding summary list. When the screen was opened from trade query, it opens
 * QueryHoldTotalDe with the tapped position. Otherwise it returns the tapped holding to the caller
 * with result code 1 and closes.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evnetra.htjy.android.entity.account.HoldTotalItem;
import com.evnetra.htjy.android.trade.DatePickerHelper;

/**
 * 从查询进入时打开持仓汇总详情，否则把选中的持仓交回给平仓页
 */
class HoldTotalItemClickListener implements AdapterView.OnItemClickListener {
	final QueryHoldTotal activity;

	HoldTotalItemClickListener(QueryHoldTotal activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.fromTradeQuery) {
			Intent detail = new Intent(activity.context, QueryHoldTotalDe.class);
			detail.putExtra("positionid", position);
			activity.startActivity(detail);
			return;
		}
		// The tapped position is used directly as an index into the market data's holdings list.
		HoldTotalItem item = activity.app.getNyTrade().getMarketData().getHoldings().get(position);
		Intent hold = new Intent();
		hold.putExtra("stuffcode", item.getCommodityId());
		// Inverted side: isbuy is true unless the type is the buy label.
		hold.putExtra("isbuy", !"购入".equals(item.getType()));
		hold.putExtra("handaveprice", item.getOpenAverage());
		// The quantity offered is the total quantity minus the frozen quantity, computed from
		// strings by subtractStrings.
		hold.putExtra("number", DatePickerHelper.subtractStrings(item.getQuantity(), item.getFrozenQuantity()));
		activity.setResult(1, hold);
		activity.finish();
	}
}
