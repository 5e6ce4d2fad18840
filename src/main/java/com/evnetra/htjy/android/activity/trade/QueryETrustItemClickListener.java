/*
 * Opens the entrust detail screen for a tapped row. It remembers the position on the list activity
 * and waits for a result with request code 1.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class QueryETrustItemClickListener implements AdapterView.OnItemClickListener {
	final QueryETrust trust;
	QueryETrustItemClickListener(QueryETrust thiz_){trust=thiz_;}
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {		
		// Stored on the activity so later handling can find which row was opened.
		trust.selectedIndex = pos;
		
		Intent it = new Intent(trust.context, QueryETrustDe.class);	
		
		Bundle bdl = new Bundle();
		
		ArrayList lst = new ArrayList();
		
		lst.add(trust.rows);
		
		bdl.putParcelableArrayList("list", lst);
		
		it.putExtras(bdl);
		
		// The adapter position is passed unchanged and matches selectedIndex, unlike the deal
		// list, which subtracts one.
		it.putExtra("index", trust.selectedIndex);
		
		trust.startActivityForResult(it,1);
	}
}
