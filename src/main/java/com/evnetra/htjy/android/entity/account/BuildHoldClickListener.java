/*
 * Opens BuildActivity with action homembuild for the first (摘牌) button of default rows. The row's
 * quote code, looked up by item name, travels as stuffcode in the Bundle extra bd.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnetra.htjy.android.activity.trade.htny.BuildActivity;

class BuildHoldClickListener implements View.OnClickListener {
	final ListRowWithButtons owner;
	BuildHoldClickListener(ListRowWithButtons o) {
		owner = o;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, BuildActivity.class);
		
		Bundle bd = new Bundle();
        bd.putString("stuffcode", owner.app.getNyTrade().getMarketData().getCodeKeys().get(owner.getGoodsItem().getName()));
        intent.setAction("homembuild");
        intent.putExtra("bd", bd);
        owner.context.startActivity(intent);
		
	}

}
