/*
 * Shows one record's details as a single-row list. It takes the "bankdetail" string list from the
 * Intent and binds label and value pairs into bankquerydede_item_ny through a SimpleAdapter.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class BankQueryDeDe extends BaseTradeHtnyActivity {

	private ArrayList<String>	details;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bankquerydede_ny);
		Intent		intent		= getIntent();
		// The extra must be present and hold at least seven strings, since indices 0 to 6 are read
		// below.
		details = intent.getStringArrayListExtra("bankdetail");
		ImageButton	back_button	= (ImageButton) findViewById(R.id.back);
		back_button.setOnClickListener(new BankQueryDeDeCloseListener(this));

		ListView listView = (ListView) findViewById(R.id.listView_bankdequery_detail);
		List<Map<String, String>>	date	= new ArrayList<Map<String, String>>();
		// Odd keys hold fixed labels and even keys hold values. The tv_7 label is itself taken
		// from index 3 with a colon added, and its value is index 4.
		Map<String, String>	map	= new HashMap<String, String>();
		map.put("tv_1", "流水:");
		map.put("tv_3", "时间:");
		map.put("tv_5", "银行:");
		map.put("tv_7", details.get(3) + ":");
		map.put("tv_9", "状态:");
		map.put("tv_11", "备注:");
		map.put("tv_2", details.get(0));
		map.put("tv_4", details.get(1));
		map.put("tv_6", details.get(2));
		map.put("tv_8", details.get(4));
		map.put("tv_10", details.get(5));
		map.put("tv_12", details.get(6));
		date.add(map);

		// The key array and the view id array are matched by position, so tv_1 fills tvbdq_1 and
		// so on; a new field must be added to both at the same index.
		SimpleAdapter adapter = new SimpleAdapter(this, date, R.layout.bankquerydede_item_ny, new String[] { "tv_1",
				"tv_3", "tv_5", "tv_7", "tv_9", "tv_11",
				"tv_2", "tv_4", "tv_6", "tv_8", "tv_10", "tv_12" }, new int[] { R.id.tvbdq_1, R.id.tvbdq_3, R.id.tvbdq_5,
				R.id.tvbdq_7, R.id.tvbdq_9, R.id.tvbdq_11,
				R.id.tvbdq_2, R.id.tvbdq_4, R.id.tvbdq_6, R.id.tvbdq_8, R.id.tvbdq_10, R.id.tvbdq_12 });

		listView.setAdapter(adapter);
	}

}
