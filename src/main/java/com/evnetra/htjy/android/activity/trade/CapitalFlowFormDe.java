package com.evnetra.htjy.android.activity.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.adapter.FormDetailAdapter;

import java.util.ArrayList;

/**
 * 资金管理_资金流水明细
 */
public class CapitalFlowFormDe extends BaseTradeActivity {
	private Context context;
	private MyApplication app;
	public ArrayList<ArrayList<String>> records;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capitalflowformde);
		app = (MyApplication) getApplicationContext();
		context = this;
		Intent intent = this.getIntent();
		// The record list is the first element of the "list" parcelable extra, so the caller must
		// nest it; the cast to ArrayList is unchecked.
		records = (ArrayList) intent.getExtras().getParcelableArrayList("list").get(0);
		int index = intent.getIntExtra("index", 0);

		ListView listview = (ListView) findViewById(R.id.listView);

		String[] tabTitle = context.getResources().getStringArray(R.array.flowformattrs);
		if ("1.3".equals(app.getCommonTrade().getRequestInfo().getVersion())) {
			tabTitle = context.getResources().getStringArray(R.array.flowformattrs);
		}

		// get throws IndexOutOfBoundsException for an index at or past the list size; without the
		// extra, index is 0.
		FormDetailAdapter adapter = new FormDetailAdapter(context, tabTitle, records.get(index));
		listview.setAdapter(adapter);


		ImageButton back = (ImageButton) findViewById(R.id.back);
		// Closing is handled by a separate listener object that is given this activity.
		back.setOnClickListener(new CapitalFlowFormDeCloseListener(this));
	}
}
