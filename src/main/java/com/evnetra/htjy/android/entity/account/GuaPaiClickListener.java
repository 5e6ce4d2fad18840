/*
 * Opens GuaPaiActivity for the row's goods. The quote code looked up by item name goes under
 * stuffcode in a Bundle, and that Bundle travels as the extra bd with the action homembuild.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnetra.htjy.android.activity.trade.htny.GuaPaiActivity;

class GuaPaiClickListener implements View.OnClickListener {
	final ListRowWithButtons owner;
	GuaPaiClickListener(ListRowWithButtons o) {
		owner = o;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, GuaPaiActivity.class);
		Bundle bd = new Bundle();
		bd.putString("stuffcode", owner.app.getNyTrade().getMarketData().getCodeKeys().get(owner.getGoodsItem().getName()));
		intent.setAction("homembuild");
		intent.putExtra("bd", bd);
		owner.context.startActivity(intent);
	}

}
