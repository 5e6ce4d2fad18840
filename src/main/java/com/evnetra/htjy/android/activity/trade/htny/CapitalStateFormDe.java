/*
 * Shows every field of one row picked from the row lists passed in the intent. The field labels
 * come from the stateformattrs_ny string array, and the "index" extra chooses which row goes to
 * StateDetailAdapter.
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
import com.evnetra.htjy.android.adapter2.StateDetailAdapter;

import java.util.ArrayList;

public class CapitalStateFormDe extends BaseTradeHtnyActivity {
	public ArrayList<ArrayList<String>> records;
	private Context context;
	private MyApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capitalstateformde_ny);
		app = (MyApplication) getApplicationContext();
		this.context = this;
		Intent intent = getIntent();
		// As on the list screen, the first element of the "list" extra holds all the rows.
		ArrayList tem = intent.getExtras().getParcelableArrayList("list");
		records = (ArrayList<ArrayList<String>>) tem.get(0);
		// index defaults to 0 when the extra is missing and must lie within the rows list for
		// records.get to succeed.
		int index = intent.getIntExtra("index", 0);

		ListView listView = (ListView) findViewById(R.id.listView);
		String[] attrNames = context.getResources().getStringArray(R.array.stateformattrs_ny);
		StateDetailAdapter adapter = new StateDetailAdapter(context, attrNames, records.get(index));
		listView.setAdapter(adapter);
		((ImageButton) findViewById(R.id.back)).setOnClickListener(new CapitalStateFormDeCloseListener(
				this));
	}

}
