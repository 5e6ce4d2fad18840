/*
 * Opens DropActivity with action HOMEDROP for the 转让 button. Unlike DropClickListener, it passes
 * its values as direct intent extras rather than in a bd Bundle.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.activity.trade.htny.DropActivity;

class DropTransferClickListener implements View.OnClickListener {
	final ListRowWithButtons owner;
	DropTransferClickListener(ListRowWithButtons o) {
		owner = o;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, DropActivity.class);
		

		intent.putExtra("stuffcode", owner.app.getNyTrade().getMarketData().getCodeKeys().get(owner.getGoodsItem().getName()));
		// isbuy is the inverse of whether the platform equals 购入.
		intent.putExtra("isbuy", ! owner.getGoodsItem().getPlatform().equals("购入"));
		// handaveprice takes the row's key, which merged mode shows in the first value column.
		intent.putExtra("handaveprice", owner.getGoodsItem().getKey());
		// number is the row's full envir value, with nothing subtracted.
		intent.putExtra("number", owner.getGoodsItem().getEnvir());
		intent.setAction("HOMEDROP");
		owner.context.startActivity(intent);

	}

}
