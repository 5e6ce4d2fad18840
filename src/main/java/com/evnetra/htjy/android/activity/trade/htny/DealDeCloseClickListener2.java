package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class DealDeCloseClickListener2 implements View.OnClickListener {
	final QueryDealDeDe owner;

	DealDeCloseClickListener2(QueryDealDeDe owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
