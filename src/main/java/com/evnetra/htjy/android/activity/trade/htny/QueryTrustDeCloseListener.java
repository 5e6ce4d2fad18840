/*
 * Click handler that closes the QueryTrustDe screen by calling finish on the activity it was
 * given.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class QueryTrustDeCloseListener implements View.OnClickListener {
	final QueryTrustDe activity;

	QueryTrustDeCloseListener(QueryTrustDe detail) {
		activity = detail;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
