/*
 * Shows order-query results as a list that can grow one page at a time. onCreate takes the first
 * element of the "list" extra as the first page and passes it to showRecords. showRecords appends
 * each page to records, rebuilds the adapter over all rows, and shows a "more" footer only when
 * the page had at least 20 rows. A click on the footer goes through TrustDeRefreshClickListener,
 * and reload() queues a TrustPageQueryTask.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.adapter.TrustDetailAdapter;
import com.evnetra.htjy.android.data.TradeService;

import java.util.ArrayList;

/**
 * 查询委托细节
 * */
public class QueryTrustDe extends BaseTradeActivity{
	/**
	 * Holds every page shown so far; showRecords only appends, so rows from earlier pages stay in
	 * the list.
	 */
	ArrayList<ArrayList<String>> records = new ArrayList<ArrayList<String>>();
	int pageIndex = 0;
	TextView footerView;
	ListView listView;
	public TrustDetailAdapter adapter;
	TradeService helper;
	Context context;
	Dialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.querytrustde);
		context = this;
		helper = new TradeService(context);
		LayoutInflater inflater = LayoutInflater.from(QueryTrustDe.this);
		// The footer is inflated once with no parent and reused on every call, which is why
		// showRecords checks the footer count before adding or removing it.
		View view = inflater.inflate(R.layout.textview, null);
		footerView = (TextView)view.findViewById(R.id.tvonly);
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("委托查询列表");
		ImageButton backButton = (ImageButton)findViewById(R.id.back);
		backButton.setOnClickListener(new TrustDeCloseClickListener(this));
		Intent intent = getIntent();
		// getExtras() is null when the intent carries no extras, so this screen needs a "list"
		// extra whose first element is the row list.
		ArrayList record =intent.getExtras().getParcelableArrayList("list");
		showRecords((ArrayList<ArrayList<String>>) record.get(0));

	}

	/**
	 * 显示记录
	 * */
	public void showRecords(ArrayList<ArrayList<String>> newRecords) {
		//上次刷新时的记录条数
		int mark = records.size();
		//将本次刷新获得的记录添加到总记录中
		records.addAll(newRecords);
		// This is the size of the new page only, not the total; a second page of 20 rows after 20
		// earlier rows still gives 20, so the footer stays.
		int count = Integer.valueOf(newRecords.size());
		listView =(ListView)findViewById(R.id.listView_trust);
		//如果返回的数据条数小于20则隐藏底部显示更多的条目(表明全部记录已经显示过了)
		if (count<20) {
			// Checking the footer count stops a second addFooterView and avoids removing a footer
			// that was never added.
			if (footerView!=null&&listView.getFooterViewsCount()>0) {
				listView.removeFooterView(footerView);
			}
		}
		//当返回的数目不小于20时显示底部显示更多的条目
		else {
			if (footerView!=null&&listView.getFooterViewsCount()==0) {
				listView.addFooterView(footerView);
			}
		}
		// The adapter is rebuilt over the whole accumulated list each time, so the view shows all
		// pages and not just the newest one.
		adapter = new TrustDetailAdapter(context, records);
		adapter.setRows(records);
		listView.setAdapter(adapter);
		// Scrolls to just before the previous end; after a first page of 20 rows, the next call
		// selects position 17.
		listView.setSelection(mark-3);
		listView.setOnItemClickListener(new TrustItemClickListener(this));
		//刷新
		footerView.setOnClickListener(new TrustDeRefreshClickListener(this));
	}

	/**
	 * 刷新
	 * 
	 * */
	final void reload() {
		// Queues a TrustPageQueryTask that holds this activity, through the base activity's task
		// queue.
		addTask(new TrustPageQueryTask(QueryTrustDe.this));
	}
	
}
