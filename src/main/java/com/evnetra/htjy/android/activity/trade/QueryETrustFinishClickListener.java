/*
 * Ends the QueryETrust activity when the bound view is clicked.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class QueryETrustFinishClickListener implements View.OnClickListener {
	final QueryETrust trust;
	QueryETrustFinishClickListener(QueryETrust thiz_){trust=thiz_;}
	public void onClick(View arg0) {
		trust.finish();
	}
}
