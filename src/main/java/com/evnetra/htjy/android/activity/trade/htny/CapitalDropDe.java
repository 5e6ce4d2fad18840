/*
 * Shows one closed-position record in detail. The Intent supplies the row list and an index, and
 * the chosen row is paired with field labels in a DetailListAdapter. The label array depends on
 * the trading session's version string. The back button is handled by CapitalDropDeCloseListener.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.adapter2.DetailListAdapter;

import java.util.ArrayList;

/**
 * 平仓记录item详细
 */
public class CapitalDropDe extends BaseTradeHtnyActivity {
	private MyApplication app;
	public ArrayList<ArrayList<String>> records;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capitaldropde_ny);
		app = (MyApplication) getApplicationContext();
		context = this;
		Intent it = getIntent();
		records = (ArrayList<ArrayList<String>>) it.getExtras()
				.getParcelableArrayList("list").get(0);
		((TextView) findViewById(R.id.title)).setText( R.string.pingcangmingxi_ny);
		// The index defaults to 0 and must be a valid position in records.
		int index = it.getIntExtra("index", 0);

		ListView listView = (ListView) findViewById(R.id.listView);
		String[] items = context.getResources().getStringArray(R.array.dorpformattrs_ny);
		// A session version of "1.3" switches to the dorpformattrsnew_ny labels; any other value
		// keeps dorpformattrs_ny. Calling equals on the literal also covers a null version.
		if("1.3".equals(app.getNyTrade().getSession().getVersion())){
			items = context.getResources().getStringArray(R.array.dorpformattrsnew_ny);
		}

		listView.setAdapter(new DetailListAdapter(context, items, records
				.get(index)));

		((ImageButton) findViewById(R.id.back))
				.setOnClickListener(
						new CapitalDropDeCloseListener(this) );
	}
}
