/*
 * On click, asks the QueryDealDe screen to load its records again through requestRecords.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class QueryDealDeRefreshClickListener implements View.OnClickListener{
	final QueryDealDe detail;
	QueryDealDeRefreshClickListener(QueryDealDe thiz_){detail=thiz_;}
	public void onClick(View arg0) {
		detail.requestRecords();
	}
}
