/*
 * Tab handler that sets Query.state to 2, which QueryTask maps to the holdings request, then calls
 * queryData.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

/**
 * 监听器，查询持仓汇总
 * @ClassName: QueryTabTwoClickListener
*/
class QueryTabTwoClickListener implements View.OnClickListener {
	final Query owner;

	QueryTabTwoClickListener(Query owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.state = 2;
		owner.queryData();
	}
}
