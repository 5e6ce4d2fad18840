/*
 * Stores the tapped position as StuffInfo.count and calls loadData. count is the index
 * StuffQueryTask uses to pick a market symbol.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class StuffItemClickListener implements OnItemClickListener{
	StuffItemClickListener(StuffInfo info){
		this.info = info;
	}
	final StuffInfo info;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		info.count = position;
		info.loadData();
	}
}
