/*
 * Tab handler that sets Query.state to 1, which QueryTask maps to the holding-detail request, then
 * calls queryData.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

/**
 * 监听器，查询持仓明细
 * @ClassName: QueryTabOneClickListener
*/
class QueryTabOneClickListener implements View.OnClickListener {
	final Query owner;

	QueryTabOneClickListener(Query owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.state = 1;
		owner.queryData();
	}
}
