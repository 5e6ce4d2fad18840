/*
 * Ends the QueryDealDe activity when the bound view is clicked; no result is set here.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class QueryDealDeFinishClickListener implements View.OnClickListener {
	final QueryDealDe detail;
	QueryDealDeFinishClickListener(QueryDealDe thiz_){detail=thiz_;}
	public void onClick(View arg0) {
		detail.finish();
	}
}
