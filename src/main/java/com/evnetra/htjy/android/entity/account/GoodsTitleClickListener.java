/*
 * Flips the merged flag (PeiZhiData.getEnabled), then builds a map with
 * QuoteFetcher.computeProfits. It posts that map to the TradeActivity handler as a message with
 * what set to 1.
 */
package com.evnetra.htjy.android.entity.account;

import android.os.Message;
import android.view.View;

import com.evnetra.htjy.android.activity.trade.htny.TradeActivity;
import com.evnetra.htjy.android.trade.QuoteFetcher;

import java.util.HashMap;

class GoodsTitleClickListener implements View.OnClickListener {
	final PendingFooterItem owner;
	GoodsTitleClickListener(PendingFooterItem o) {
		owner = o;
	}
	
	@Override
	public void onClick(View v) {
		// The owner's context must be a TradeActivity, or this cast throws ClassCastException.
		TradeActivity a = (TradeActivity)owner.context;
		// The flag is changed before computeProfits runs.
		if(owner.app.getNyTrade().getConfig().getEnabled()){
        	owner.app.getNyTrade().getConfig().setEnabled(false);
        }
        else{
        	owner.app.getNyTrade().getConfig().setEnabled(true);
        }
		QuoteFetcher qf = new QuoteFetcher(owner.context);
		HashMap<String, String> map = qf.computeProfits();
		Message msg = new Message();
		msg.what = 1;
		msg.obj = map;
		msg.what = 1;
		a.handler.sendMessage(msg);
	}

}
