/*
 * Lists orders with paging and removal. onCreate takes the first batch from the intent's "list"
 * extra, builds a TrustListAdapter, and passes the batch to appendRecords. appendRecords dismisses
 * any progress dialog, appends to rows, sets list visibility and the "more" footer, and rebinds
 * the adapter. requestRefresh queues a QueryETrustTask through addTask. When a result for request
 * code 1 returns with result code 1, as QueryETrustDe.closeWithIndex sets, onActivityResult drops
 * the row at selectedIndex.
 */
package com.evnetra.htjy.android.activity.trade;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.adapter.TrustListAdapter;
import com.evnetra.htjy.android.data.TradeService;

import java.util.ArrayList;

@SuppressLint("ShowToast")
public class QueryETrust extends BaseTradeActivity
{
	Context context;
	private TextView footerView;
	/**
	 * All orders loaded so far; appendRecords appends to it and onActivityResult removes from it.
	 */
	ArrayList<ArrayList<String>> rows = new ArrayList<ArrayList<String>>();
	int selectedIndex;
	TradeService helper;
	ImageButton backButton;
	ListView listView;
	public TrustListAdapter adapter;
	Dialog progressDialog;
	int count;
	private MyApplication application;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.queryetrust);
		application = (MyApplication) getApplicationContext();
		context = this;
		helper = new TradeService(context);

		listView = (ListView) findViewById(R.id.listView_E);

		backButton = (ImageButton) findViewById(R.id.back);

		LayoutInflater inflater = LayoutInflater.from(context);		
		footerView = (TextView) inflater.inflate(R.layout.textview, null).findViewById(R.id.tvonly);
		footerView.setText("更多");
		
		backButton.setOnClickListener(new QueryETrustFinishClickListener(this));
		// This local list shadows the rows field. appendRecords copies it into the field and
		// points the adapter at the field.
		ArrayList<ArrayList<String>> rows = (ArrayList<ArrayList<String>>) getIntent().getExtras().getParcelableArrayList("list").get(0);
		adapter = new TrustListAdapter(context, rows);
		appendRecords(rows);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new QueryETrustItemClickListener(this));
		footerView.setOnClickListener(new QueryETrustRefreshClickListener(this));
	}

	final void requestRefresh()
	{
		addTask(new QueryETrustTask(this));
	}
	
	public void appendRecords(ArrayList<ArrayList<String>> rows)
	{
		// Dismisses the progress dialog, if one is showing, before the list is updated.
		if(progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
		int size = this.rows.size();
		this.rows.addAll(rows);
		int count = Integer.valueOf(rows.size());
		// An empty total hides the list. Otherwise a batch under 20 rows is treated as the last
		// page and drops the footer, while a batch of 20 or more adds it.
		if(this.rows.size() == 0)
		{
			Toast.makeText(context, "没有查询到记录！", Toast.LENGTH_LONG).show();
			listView.setVisibility(View.GONE);
			if(footerView != null && listView.getFooterViewsCount() > 0)
			{
				listView.removeFooterView(footerView);
			}
		}
		else if(count < 20)
		{
			listView.setVisibility(View.VISIBLE);
			if(footerView != null && listView.getFooterViewsCount() > 0)
			{
				listView.removeFooterView(footerView);
			}
		}
		else if(count == 0)
		{
			if(footerView != null && listView.getFooterViewsCount() > 0)
			{
				listView.removeFooterView(footerView);
			}
		}
		else
		{
			listView.setVisibility(View.VISIBLE);
			if(footerView != null && listView.getFooterViewsCount() == 0)
			{
				listView.addFooterView(footerView);
			}
		}
		adapter.setRows(this.rows);
		listView.setAdapter(adapter);
		// Scrolls to three rows above the first new row, for example row 17 after 20 earlier rows.
		listView.setSelection(size - 3);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		switch (requestCode)
		{
		case 1:
			// Result code 1 is what QueryETrustDe.closeWithIndex sets. After the removal, the
			// shortened list is handed back to the adapter.
			if (resultCode == 1)
			{	
				intent.getIntExtra("index", 0);
				rows.remove(selectedIndex);
				adapter.setRows(rows);
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}	

}
