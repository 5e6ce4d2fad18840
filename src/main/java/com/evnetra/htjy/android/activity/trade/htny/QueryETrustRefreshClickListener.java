/*
 * Refresh button handler for QueryETrust; each tap delegates to the activity's loadData to fetch
 * the records again.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

/**
 * 监听器，刷新
 * @ClassName: QueryETrustRefreshClickListener
*/
class QueryETrustRefreshClickListener implements View.OnClickListener {
	final QueryETrust owner;

	QueryETrustRefreshClickListener(QueryETrust owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		//刷新数据
		owner.loadData();
	}
}
