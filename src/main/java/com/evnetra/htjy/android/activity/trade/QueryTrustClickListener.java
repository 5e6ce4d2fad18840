/*
 * Opens the QueryTrust screen from the query screen on click, without waiting for a result.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.view.View;

class QueryTrustClickListener implements View.OnClickListener {
	final Query query;
	QueryTrustClickListener(Query thiz_){query=thiz_;}
	public void onClick(View arg0) {
		Intent intent = new Intent(query.context, QueryTrust.class);
		query.startActivity(intent);
	}	
}
