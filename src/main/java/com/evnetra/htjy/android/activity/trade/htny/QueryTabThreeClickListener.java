/*
 * Tab handler that sets Query.state to 3, which QueryTask maps to the my-orders request, then
 * calls queryData.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

/**
 * 监听器，查询我的E委托
 * @ClassName: QueryTabThreeClickListener
*/
class QueryTabThreeClickListener implements View.OnClickListener {
	final Query owner;

	QueryTabThreeClickListener(Query owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.state = 3;
		owner.queryData();
	}
}
