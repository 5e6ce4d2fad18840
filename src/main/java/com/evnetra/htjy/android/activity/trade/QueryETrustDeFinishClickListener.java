/*
 * Ends the QueryETrustDe activity when the bound view is clicked; no result is set here.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class QueryETrustDeFinishClickListener implements View.OnClickListener {
	final QueryETrustDe detail;
	QueryETrustDeFinishClickListener(QueryETrustDe thiz_) {	detail=thiz_;}
	public void onClick(View v) {
		detail.finish();
	}
}
