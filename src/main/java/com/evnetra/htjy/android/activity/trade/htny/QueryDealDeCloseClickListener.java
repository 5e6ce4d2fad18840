/*
 * Click handler that closes the QueryDealDe activity it was created for by calling finish when
 * tapped.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

/**
 * 监听器，关闭
 * @ClassName: QueryDealDeCloseClickListener
*/
class QueryDealDeCloseClickListener implements View.OnClickListener {
	final QueryDealDe owner;

	QueryDealDeCloseClickListener(QueryDealDe owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.finish();
	}
}
