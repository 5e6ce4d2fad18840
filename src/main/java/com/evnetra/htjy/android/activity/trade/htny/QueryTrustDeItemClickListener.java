/*
 * Item click handler that opens QueryTrustDeDe for a tapped row and passes every loaded row along
 * with the chosen index.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class QueryTrustDeItemClickListener implements AdapterView.OnItemClickListener {
	final QueryTrustDe activity;

	QueryTrustDeItemClickListener(QueryTrustDe detail) {
		activity = detail;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		Intent intent = new Intent(activity.context, QueryTrustDeDe.class);
		Bundle bundle = new Bundle();
		ArrayList arraylist = new ArrayList();
		// The row list is wrapped as the single element of an outer list, so the whole set travels
		// as one parcelable list under the key "list".
		arraylist.add(activity.rows);
		bundle.putParcelableArrayList("list", arraylist);
		intent.putExtras(bundle);
		// the list has a header row, so positions are shifted by one
		intent.putExtra("index", i - 1);
		// With the shift, a tap on position 1, the first data row, opens the detail at index 0.
		activity.startActivity(intent);

	}
}
