/*
 * Ends the QueryDealDeDe activity when the bound view is clicked; no result is set here.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class QueryDealDeDeFinishClickListener implements View.OnClickListener {
	final QueryDealDeDe detail;
	QueryDealDeDeFinishClickListener(QueryDealDeDe thiz_){detail=thiz_;}
	public void onClick(View arg0) {
		detail.finish();
	}
}
