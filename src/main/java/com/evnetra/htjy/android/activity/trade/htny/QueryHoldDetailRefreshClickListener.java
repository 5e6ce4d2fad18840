/*
 * Refresh handler for QueryHoldDetail; each tap re-runs the query by calling the activity's
 * prepareQuery method.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

/**
 * 重新查询
 * @ClassName: QueryHoldDetailRefreshClickListener
*/
class QueryHoldDetailRefreshClickListener implements View.OnClickListener {
	final QueryHoldDetail owner;

	QueryHoldDetailRefreshClickListener(QueryHoldDetail owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.prepareQuery();
	}
}
