/*
 * Shows bank fund records. A header row is inflated above a ListView, and the parcelable list
 * extra "list" supplies nested lists. The first two lists are joined, then passed with the third,
 * bank names, to a FundInfoAdapter.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ListView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.adapter2.FundInfoAdapter;

import java.util.ArrayList;

public class BankFundInfo extends BaseTradeActivity {

	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bankfundinfo);
		context = this;
		
		((ImageButton)findViewById(R.id.back)).setOnClickListener(new BankFundInfoCloseListener(this));
		
		ListView listView = (ListView)findViewById(R.id.listView1);
		listView.addHeaderView(LayoutInflater.from(context).inflate(R.layout.bankfundinfo_head, null));

		Intent intent = getIntent();
		// Expects the extra to hold at least three lists in a fixed order: 0 and 1 account states,
		// 2 bank names.
		ArrayList infos = intent.getExtras().getParcelableArrayList("list");
		ArrayList accountState1 = (ArrayList) infos.get(0);
		ArrayList accountState2 = (ArrayList) infos.get(1);
		ArrayList bankNameList = (ArrayList) infos.get(2);
		// addAll appends the second list to the first in place, so accountState1 then holds both,
		// its own entries first.
		accountState1.addAll(accountState2);
		listView.setAdapter(new FundInfoAdapter(context, bankNameList, accountState1));
	}

}
