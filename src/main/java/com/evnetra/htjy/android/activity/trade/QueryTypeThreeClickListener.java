/*
 * Sets the query screen's pageNo to 3, then reloads, so requestData sees the new page.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

//电子委托
class QueryTypeThreeClickListener implements View.OnClickListener {
	final Query query;
	QueryTypeThreeClickListener(Query thiz_){query=thiz_;}
	public void onClick(View arg0) {		
		query.pageNo= 3;
		query.requestData();
	}
}
