/*
 * Click handler that queues a new QueryHoldTotalDeQueryTask, built from this listener, on the
 * owning holdings screen through addTask.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class QueryClickListener implements View.OnClickListener {
	final QueryHoldTotalDe owner;

	QueryClickListener(QueryHoldTotalDe queryholdtotal) {
		owner = queryholdtotal;
	}

	public void onClick(View view) {
		owner.addTask(new QueryHoldTotalDeQueryTask(this));
	}
}
