/*
 * Click handler that closes the QueryDeal activity it was created for by calling finish on tap.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

/**
 * 监听器，关闭
 * @ClassName: QueryDealCloseClickListener
*/
class QueryDealCloseClickListener implements View.OnClickListener {
	final QueryDeal owner;

	QueryDealCloseClickListener(QueryDeal owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.finish();
	}
}
