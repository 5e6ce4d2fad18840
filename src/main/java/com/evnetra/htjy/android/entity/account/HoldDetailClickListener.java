/*
 * Opens QueryHoldTotalDe for the row's goods with the action homedetail. It passes the quote code
 * looked up by item name as stuffcode and the item's platform as buyorsell, both as direct intent
 * extras.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.activity.trade.htny.QueryHoldTotalDe;

class HoldDetailClickListener implements View.OnClickListener {
	final ListRowWithButtons owner;
	HoldDetailClickListener(ListRowWithButtons o) {
		owner = o;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, QueryHoldTotalDe.class);
		intent.putExtra("stuffcode", owner.app.getNyTrade().getMarketData().getCodeKeys().get(owner.getGoodsItem().getName()));
		intent.putExtra("buyorsell", owner.getGoodsItem().getPlatform());
		intent.setAction("homedetail");
		owner.context.startActivity(intent);
	}

}
