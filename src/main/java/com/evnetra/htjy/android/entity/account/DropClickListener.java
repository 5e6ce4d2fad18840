/*
 * Opens DropActivity for the third button of tag-4 rows with action HOMGUAPING. Every value goes
 * into a Bundle sent as the extra bd; the type entry repeats the action.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnetra.htjy.android.activity.trade.htny.DropActivity;
import com.evnetra.htjy.android.trade.DatePickerHelper;

class DropClickListener implements View.OnClickListener {
	final ListRowWithButtons owner;
	DropClickListener(ListRowWithButtons o) {
		owner = o;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, DropActivity.class);
		intent.setAction("HOMGUAPING");
		Bundle bd = new Bundle();
		bd.putString("type", "HOMGUAPING");
		bd.putString("stuffcode", owner.app.getNyTrade().getMarketData().getCodeKeys().get(owner.getGoodsItem().getName()));
		// isbuy is true for any platform other than 购入, so it is the opposite of the row's own
		// side.
		bd.putBoolean("isbuy", ! owner.getGoodsItem().getPlatform().equals("购入"));
		// number is the result of DatePickerHelper.subtractStrings applied to envir and extra, in
		// that order.
		bd.putString("number", DatePickerHelper.subtractStrings(owner.getGoodsItem().getEnvir(), owner.getGoodsItem().getExtra()));
		intent.putExtra("bd", bd);
		owner.context.startActivity(intent);

	}

}
