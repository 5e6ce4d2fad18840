/*
 * Refresh button handler for QueryDealDe; each tap delegates to the activity's loadData to reload
 * the trade records.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

/**
 * 监听器，刷新
 * @ClassName: QueryDealDeRefreshClickListener
*/
class QueryDealDeRefreshClickListener implements View.OnClickListener {
	final QueryDealDe owner;

	QueryDealDeRefreshClickListener(QueryDealDe owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		//刷新数据
		owner.loadData();
	}
}
