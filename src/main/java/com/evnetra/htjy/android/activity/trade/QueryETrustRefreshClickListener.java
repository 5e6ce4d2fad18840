/*
 * On click, asks the QueryETrust screen to reload its entrust records through requestRefresh.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class QueryETrustRefreshClickListener implements View.OnClickListener {
	final QueryETrust trust;
	QueryETrustRefreshClickListener(QueryETrust thiz_){trust=thiz_;}
	public void onClick(View arg0) {
		trust.requestRefresh();
	}
}
