/*
 * Sets the query screen's pageNo to 2, then reloads, so requestData sees the new page.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

//持仓汇总
class QueryTypeTwoClickListener implements View.OnClickListener {
	final Query query;
	QueryTypeTwoClickListener(Query thiz_){query=thiz_;}
	public void onClick(View arg0) {
		
		query.pageNo = 2;
		query.requestData();
	}
}
