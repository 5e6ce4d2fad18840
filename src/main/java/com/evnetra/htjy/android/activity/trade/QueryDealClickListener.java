/*
 * Opens the deal query screen from the query screen on click, without awaiting a result.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.view.View;

class QueryDealClickListener implements View.OnClickListener {
	final Query query;
	QueryDealClickListener(Query thiz_){query=thiz_;}
	public void onClick(View arg0) {
		Intent intent = new Intent(query.context, QueryDeal.class);
		query.startActivity(intent);
	}
}
