/*
 * Lists the tradable commodities from the filtered vector in the application's shared market data.
 * Each element is wrapped in a map under "text" so that SimpleAdapter can bind it to the display
 * view of the stuffinfo_item layout. Item clicks go to StuffItemClickListener with this activity.
 * loadData() queues a StuffQueryTask through the base activity.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * 交易品种
 * */
public class StuffInfo extends  BaseTradeActivity{
	private ListView listView;
	private ImageButton backButton;
	MyApplication app35;
	int count;
	Dialog dialog;
	Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stuffinfo);
		app35 = (MyApplication) getApplicationContext();
		context = this;
		backButton = (ImageButton)findViewById(R.id.back);
		listView = (ListView)findViewById(R.id.list);
		backButton.setOnClickListener(new StuffInfoCloseListener(this));
		// A cache color hint of 0 is transparent, so the list background shows while scrolling.
		listView.setCacheColorHint(0);
		Vector vector = app35.getCommonTrade().getMarketData().getFilteredVector();
		ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
			// One map is added per vector element in order, so a list position equals the
			// element's vector index.
			for (int i=0; i < vector.size(); i++) {
				Map<String, Object> item = new HashMap<String, Object>();
				item.put("text", vector.get(i));
				data.add(item);
			}
		SimpleAdapter listAdapter = new SimpleAdapter(context,
				data,
				R.layout.stuffinfo_item, // row layout
				new String[] { "text" },
				new int[] { R.id.display });
			listView.setAdapter(listAdapter);
			listView.setOnItemClickListener(new StuffItemClickListener(this));
		
		
	}
	/**
	 * 查询数据
	 * */
	final void loadData() {
		// Loading runs as a StuffQueryTask on the base activity's task queue, not inline.
		addTask(new StuffQueryTask(this));
	}


}
