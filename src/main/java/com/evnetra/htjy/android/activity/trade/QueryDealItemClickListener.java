/*
 * Opens the QueryDealDeDe screen for a tapped row, passing all rows and the chosen index.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class QueryDealItemClickListener implements AdapterView.OnItemClickListener {
	final QueryDealDe detail;
	QueryDealItemClickListener(QueryDealDe thiz_){detail=thiz_;}
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Intent intent = new Intent(detail.context, QueryDealDeDe.class);

		Bundle bundle = new Bundle();

		// The rows travel as the single element of a list under "list".
		ArrayList list = new ArrayList();

		list.add(detail.rows);
		bundle.putParcelableArrayList("list", list);
		intent.putExtras(bundle);

		// The index is one below the adapter position: tapping position 3 sends 2.
		intent.putExtra("index", pos - 1);
		detail.startActivity(intent);
	}
}
