/*
 * Click handler that closes the QueryTrust screen by calling finish on it.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class QueryTrustCloseListener implements View.OnClickListener {
	final QueryTrust activity;

	QueryTrustCloseListener(QueryTrust trust) {
		activity = trust;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
