/*
 * Trader list screen. onCreate finds the list view, attaches TraderItemClick for row taps and
 * TraderListCloseClick for the back view, and queues TraderListLoadTask. No adapter is set here,
 * so the list shows nothing until one is attached.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.adapter.TraderListAdapter;

/**
 * 交易员列表，点击进入交易员信息
 */
public class TraderList extends BaseTradeHtnyActivity {
	Context context;
	ListView listView;
	TraderListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traderlist);
		context = this;
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(new TraderItemClick(this));
		findViewById(R.id.back).setOnClickListener(new TraderListCloseClick(this));
		addTask(new TraderListLoadTask(this));
	}
}
