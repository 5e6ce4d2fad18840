/*
 * Sets the query screen's pageNo to 1, then reloads, so requestData sees the new page.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

//持仓明细
class QueryTypeOneClickListener implements View.OnClickListener {
	final Query query;
	QueryTypeOneClickListener(Query thiz_){query=thiz_;}
	public void onClick(View arg0) {		
		query.pageNo= 1;
		query.requestData();
	}
}
