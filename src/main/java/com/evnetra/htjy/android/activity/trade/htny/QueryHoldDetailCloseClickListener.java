/*
 * Click handler that closes the QueryHoldDetail activity it was created for by calling finish on
 * that activity when tapped.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

/**
 * 监听器，关闭
 * @ClassName: QueryHoldDetailCloseClickListener
*/
class QueryHoldDetailCloseClickListener implements View.OnClickListener {
	final QueryHoldDetail owner;

	QueryHoldDetailCloseClickListener(QueryHoldDetail owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.finish();
	}
}
