package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

/**
 * 监听器，关闭
 * @ClassName: QueryDealDeCloseClickListener2
*/
class QueryDealDeCloseClickListener2 implements View.OnClickListener {
	final QueryDealDeDe owner;

	QueryDealDeCloseClickListener2(QueryDealDeDe owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.finish();
	}
}
