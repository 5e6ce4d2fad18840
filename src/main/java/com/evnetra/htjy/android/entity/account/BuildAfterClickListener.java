/*
 * Opens BuildActivity for the 条件摘牌 button of default rows. It differs from the other build
 * listeners only in its action, homeabuild instead of homembuild, with stuffcode in the Bundle
 * extra bd.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnetra.htjy.android.activity.trade.htny.BuildActivity;

class BuildAfterClickListener implements View.OnClickListener {
	final ListRowWithButtons owner;
	BuildAfterClickListener(ListRowWithButtons o) {
		owner = o;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, BuildActivity.class);
		Bundle bd = new Bundle();
        bd.putString("stuffcode", owner.app.getNyTrade().getMarketData().getCodeKeys().get(owner.getGoodsItem().getName()));
        intent.setAction("homeabuild");
        intent.putExtra("bd", bd);
        owner.context.startActivity(intent);		
	}

}
