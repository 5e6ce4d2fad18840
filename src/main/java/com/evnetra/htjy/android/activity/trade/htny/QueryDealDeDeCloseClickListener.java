/*
 * Closes the QueryDealDeDe screen by finishing it when the attached view is clicked.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

/**
 * 监听器，关闭
 * @ClassName: QueryDealDeDeCloseClickListener
*/
class QueryDealDeDeCloseClickListener implements View.OnClickListener {
	final QueryDealDeDe owner;

	QueryDealDeDeCloseClickListener(QueryDealDeDe owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.finish();
	}
}
