/*
 * Ends the Query activity when the bound view is clicked.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class QueryFinishClickListener implements View.OnClickListener {
	final Query query;
	QueryFinishClickListener(Query thiz_){query=thiz_;}
	public void onClick(View arg0) {
		query.finish();		
	}
}
