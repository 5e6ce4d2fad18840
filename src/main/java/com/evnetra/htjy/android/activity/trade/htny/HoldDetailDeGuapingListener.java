/*
 * Opens GuaPingActivity for the holding shown in QueryHoldDetailDe. All values are packed into one
 * Bundle stored under the "bd" extra, and the Bundle's "type" entry matches the intent action. The
 * reply returns under request code 10.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnetra.htjy.android.entity.account.HoldItem;

/**
 * 持仓详情：挂牌平仓
 */
class HoldDetailDeGuapingListener implements View.OnClickListener {
	final QueryHoldDetailDe activity;

	HoldDetailDeGuapingListener(QueryHoldDetailDe activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HoldItem item = activity.holdItem;
		Bundle extras = new Bundle();
		extras.putString("type", "QUERYDETAILGUAPING");
		extras.putString("holdid", item.getHoldingId());
		extras.putString("stuffcode", item.getCommodityId());
		// The side is inverted: isbuy is true unless the holding type is the buy label.
		extras.putBoolean("isbuy", !"购入".equals(item.getType()));
		// Only the current quantity is passed; unlike the other close paths, no price is sent.
		extras.putString("number", item.getCurrentQuantity());
		Intent intent = new Intent(activity.context, GuaPingActivity.class);
		intent.setAction("QUERYDETAILGUAPING");
		intent.putExtra("bd", extras);
		activity.startActivityForResult(intent, 10);
	}
}
