/*
 * Shows deal records in a list that grows page by page. onCreate passes the first batch from the
 * intent's "list" extra to showRecords. showRecords appends the batch to rows, decides on the
 * "load more" footer, and rebinds a new DealListAdapter along with the footer and item listeners.
 * requestRecords queues a QueryDealDeTask built on this activity through addTask.
 */
package com.evnetra.htjy.android.activity.trade;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.adapter.DealListAdapter;
import com.evnetra.htjy.android.data.TradeService;

import java.util.ArrayList;

@SuppressLint("ShowToast")
public class QueryDealDe extends BaseTradeActivity
{
	
	Context context;
	private TextView footerView;
	TradeService helper;
	/**
	 * All records loaded so far; showRecords only appends.
	 */
	ArrayList<ArrayList<String>> rows = new ArrayList<ArrayList<String>>();
	String[] labels;
	public DealListAdapter adapter;
	Dialog progressDialog;
	private ListView listView;
	int count;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.querydealde);
		context = this;
		listView = (ListView) findViewById(R.id.listView);
		helper = new TradeService(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		footerView = (TextView) inflater.inflate(R.layout.textview, null).findViewById(R.id.tvonly);	//列表底部视图，点击加载更多
		((TextView) findViewById(R.id.tv_title)).setText("成交查询列表");	//设置标题
		((ImageButton) findViewById(R.id.back)).setOnClickListener(new QueryDealDeFinishClickListener(this));
		showRecords((ArrayList<ArrayList<String>>) getIntent().getExtras().getParcelableArrayList("list").get(0));		//通过外部获得数据（成交列表），显示出来。
	}
	
	public void showRecords(ArrayList<ArrayList<String>> rows)
	{
		// Row count before this batch, used below as the scroll anchor.
		int size = this.rows.size();
		this.rows.addAll(rows);
		int countRows = Integer.valueOf(rows.size());
		// The toast checks the whole list, but the footer checks only this batch: fewer than 20
		// rows is taken as the last page. For example, batches of 20 then 7 add the footer and
		// then remove it.
		if(this.rows.size() == 0)
		{
			Toast.makeText(context, "没有查询到记录！", Toast.LENGTH_LONG).show();
			if(footerView != null && listView.getFooterViewsCount() > 0)
			{
				listView.removeFooterView(footerView);
			}
		}
		else if(countRows < 20)
		{
			if(footerView != null && listView.getFooterViewsCount() > 0)
			{
				listView.removeFooterView(footerView);
			}
		}
		else if(countRows == 0)
		{
			if(footerView != null && listView.getFooterViewsCount() > 0)
			{
				listView.removeFooterView(footerView);
			}
		}
		else
		{
			if(footerView != null && listView.getFooterViewsCount() == 0)
			{
				listView.addFooterView(footerView);
			}
		}
		// A new adapter and new listeners are made on each call, so the list always shows the full
		// rows list.
		adapter = new DealListAdapter(context, this.rows);
		adapter.setData(this.rows);
		listView.setAdapter(adapter);
		// Scrolls to three rows above where this batch starts; after 20 old rows that is row 17.
		listView.setSelection(size - 3);
		footerView.setOnClickListener(new QueryDealDeRefreshClickListener(this));
		listView.setOnItemClickListener(new QueryDealItemClickListener(this));
	}

	final void requestRecords()
	{
		addTask(new QueryDealDeTask(this));
	}
	
}
