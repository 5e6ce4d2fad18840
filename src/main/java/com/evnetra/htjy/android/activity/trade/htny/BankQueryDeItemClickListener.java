/*
 * Opens the detail screen for a tapped row. The row's string list is taken from activity.records
 * and passed to BankQueryDeDe as the bankdetail extra.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.util.ArrayList;

/**
 * 进入明细
 * 
 */
class BankQueryDeItemClickListener implements OnItemClickListener {

	BankQueryDe activity;
	
	BankQueryDeItemClickListener(BankQueryDe _activity){
		this.activity = _activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// 获取明细内容
		ArrayList<String> linkedList = this.activity.records.get(position);
		// 进入明细页面
		Intent intent = new Intent(this.activity, BankQueryDeDe.class);
		// position indexes records directly, so the list must show the records in the same order.
		intent.putStringArrayListExtra("bankdetail", linkedList);
		this.activity.startActivity(intent);
	}
}
