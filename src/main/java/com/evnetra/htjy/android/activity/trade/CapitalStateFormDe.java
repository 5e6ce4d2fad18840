package com.evnetra.htjy.android.activity.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.adapter.StateDetailAdapter;

import java.util.ArrayList;

/**
 * 资金管理_资金状态明细
 */
public class CapitalStateFormDe extends BaseTradeActivity {
	private Context context;
	private MyApplication app;
	public ArrayList<ArrayList<String>> records;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capitalstateformde);
		app = (MyApplication) getApplicationContext();
		context = this;
		Intent intent = this.getIntent();
		// The record list is the first element of the "list" parcelable extra, so callers must
		// nest it; the raw cast is unchecked.
		records = (ArrayList) intent.getExtras().getParcelableArrayList("list").get(0);
		int index = intent.getIntExtra("index", 0);

		ListView listView = (ListView) findViewById(R.id.listView);

		String[] tabTitle = context.getResources().getStringArray(R.array.stateformattrs);
		if ("1.3".equals(app.getCommonTrade().getRequestInfo().getVersion())) {
			tabTitle = context.getResources().getStringArray(R.array.stateformattrs);
		}

		// get throws IndexOutOfBoundsException when the index extra is not below the list size;
		// without the extra, index 0 shows the first record.
		StateDetailAdapter stateDetailAdapter = new StateDetailAdapter(context, tabTitle, records.get(index));
		listView.setAdapter(stateDetailAdapter);

		ImageButton back = (ImageButton) findViewById(R.id.back);
		// Closing is left to a separate listener object that receives this activity.
		back.setOnClickListener(new CapitalStateFormDeBackListener(this));
	}
}
