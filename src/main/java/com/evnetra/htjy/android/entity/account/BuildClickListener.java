/*
 * Opens BuildActivity with action homembuild and a Bundle extra bd holding the row's quote code as
 * stuffcode. It sends the same intent as BuildHoldClickListener and is attached to the second
 * button of tag-4 rows.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnetra.htjy.android.activity.trade.htny.BuildActivity;

class BuildClickListener implements View.OnClickListener {
	final ListRowWithButtons owner;
	BuildClickListener(ListRowWithButtons o) {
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
