/*
 * Opens DropActivity with action DETAILDROP_MARKET for the holding shown in QueryHoldDetailDe. It
 * passes the same extras as the DETAILDROP path, and the reply returns under request code 10.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.entity.account.HoldItem;

/**
 * 持仓详情：市价平仓
 */
class HoldDetailDeDropMarketListener implements View.OnClickListener {
	final QueryHoldDetailDe activity;

	HoldDetailDeDropMarketListener(QueryHoldDetailDe activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HoldItem item = activity.holdItem;
		Intent intent = new Intent(activity.context, DropActivity.class);
		intent.setAction("DETAILDROP_MARKET");
		intent.putExtra("holdid", item.getHoldingId());
		// Inverted side: true unless the holding type is the buy label, so a bought holding is
		// closed by selling.
		intent.putExtra("isbuy", !"购入".equals(item.getType()));
		intent.putExtra("stuffcode", item.getCommodityId());
		// The one holding price fills both the handaveprice and the buildprice extras.
		intent.putExtra("handaveprice", item.getHoldingPrice());
		intent.putExtra("buildprice", item.getHoldingPrice());
		intent.putExtra("number", item.getCurrentQuantity());
		activity.startActivityForResult(intent, 10);
	}
}
