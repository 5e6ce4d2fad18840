/*
 * Shows one deal record in detail. The Intent carries the full row list and an index, and the row
 * at that index is paired with the field labels from dealformattrs_ny in a SimpleDetailAdapter.
 * The back button closes the screen through CapitalDealDeCloseListener.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.adapter2.SimpleDetailAdapter;

import java.util.ArrayList;

/**
 * 成交记录item详细
 */
public class CapitalDealDe extends BaseTradeHtnyActivity {
	private MyApplication app;
	public ArrayList<ArrayList<String>> records;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capitaldealde_ny);
		app = (MyApplication) getApplicationContext();
		context = this;
		Intent it = getIntent();
		records = (ArrayList<ArrayList<String>>) it.getExtras()
				.getParcelableArrayList("list").get(0);
		// The index defaults to 0 and must be below records.size(), or the get call below throws.
		int index = it.getIntExtra("index", 0);
		ListView listView = (ListView) findViewById(R.id.listView);
		String[] items = context.getResources().getStringArray(R.array.dealformattrs_ny);
		listView.setAdapter(new SimpleDetailAdapter(context, items, records
				.get(index)));

		((ImageButton) findViewById(R.id.back))
				.setOnClickListener(
						new CapitalDealDeCloseListener(this) );
	}
}
