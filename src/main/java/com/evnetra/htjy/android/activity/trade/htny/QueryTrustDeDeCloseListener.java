/*
 * Click handler that closes the QueryTrustDeDe screen by calling finish on the activity it was
 * given.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class QueryTrustDeDeCloseListener implements View.OnClickListener {
	final QueryTrustDeDe activity;

	QueryTrustDeDeCloseListener(QueryTrustDeDe detail) {
		activity = detail;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
