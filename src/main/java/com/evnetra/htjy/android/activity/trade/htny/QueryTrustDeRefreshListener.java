/*
 * Click handler that forwards the click to the QueryTrustDe screen's refresh method.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class QueryTrustDeRefreshListener implements View.OnClickListener {
	final QueryTrustDe activity;

	QueryTrustDeRefreshListener(QueryTrustDe detail) {
		activity = detail;
	}

	public void onClick(View view) {
		activity.refresh();
	}
}
