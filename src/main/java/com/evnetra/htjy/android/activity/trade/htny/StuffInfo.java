/*
 * Lists each element of the filtered market vector from the trade market data as one text row,
 * using a SimpleAdapter that binds key "text" to R.id.display. The back button and item clicks go
 * to listener classes that receive this activity. loadStuffInfo queues a StuffInfoLoadTask through
 * addTask.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class StuffInfo extends BaseTradeHtnyActivity
{
	private ImageButton backButton;
	private ListView listView;
	Dialog dialog;
	int position;
	Context context;
	MyApplication app;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stuffinfo_ny);	
		app = (MyApplication)this.getApplicationContext();
		context = this;	
		backButton = (ImageButton)findViewById(R.id.back);	
		listView = (ListView)findViewById(R.id.list);		
		backButton.setOnClickListener(new StuffInfoCloseClickListener(this));
		// A cache colour hint of 0 makes the scrolling cache transparent, so the list background
		// stays visible while scrolling.
		listView.setCacheColorHint(0);
		Vector v = app.getNyTrade().getMarketData().getFilteredVector();
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for(int i = 0; i< v.size(); i++){
			Map<String,Object> map = new HashMap<String,Object>();
			// Each element is stored under "text", the single key named in the adapter's from
			// array.
			map.put("text", v.get(i));
			list.add(map); 		
		}
		SimpleAdapter madapter = new SimpleAdapter(context, list, R.layout.stuffinfo_item_ny, new String[ ]{"text"}, new int[]{R.id.display});
		listView.setAdapter(madapter);
		listView.setOnItemClickListener(new StuffInfoItemClickListener(this));
	}
	
	
	final void loadStuffInfo() {
		addTask(new StuffInfoLoadTask(this));
	}	
}
