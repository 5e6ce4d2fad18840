/*
 * Ends the QueryDeal activity when the bound view is clicked.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class QueryDealFinishClickListener implements View.OnClickListener {
	final QueryDeal deal;
	QueryDealFinishClickListener(QueryDeal thiz_){deal=thiz_;}
	public void onClick(View arg0) {
		deal.finish();
	}
}
