/*
 * Shows notice query results page by page. onCreate takes the first page, the total count and the
 * query parameters from the intent and keeps the parameters in fields for later tasks. appendItems
 * adds each page to items and decides whether the load-more footer stays. The three load methods
 * queue tasks through addTask, each handed this activity so it can read those fields and pass the
 * next page to appendItems.
 */
package com.evnetra.htjy.android.activity.trade.htny;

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
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.adapter2.InfoListAdapter;

import java.util.ArrayList;

@SuppressLint("ShowToast")
public class PublicInfoLoader extends BaseTradeHtnyActivity implements
		View.OnClickListener {
	private ListView listView;
	InfoListAdapter adapter;
	private TextView footerView;
	ArrayList<ArrayList<String>> items;
	Context context;
	/**
	 * Read from the extra key "isVisable", defaulting to true when absent.
	 */
	Boolean isVisible;
	String startTime, endTime, startTimeLose, endTimeLose, accountNum;
	private LayoutInflater inflater;
	private ImageButton backButton;
	private MyApplication app;
	String title;
	private int totalCount;
	int pageIndex = 0;
	Dialog loadingDialog;
	String unusedText;
	String extraText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publicinfoloader_ny);
		app = (MyApplication) getApplicationContext();
		context = this;
		isVisible = getIntent().getBooleanExtra("isVisable", true);
		Intent intent = this.getIntent();

		ArrayList<ArrayList<String>> response = (ArrayList<ArrayList<String>>) intent
				.getExtras().getParcelableArrayList("list").get(0);
		// The "totalCount" extra must be a numeric string; a missing or non-numeric value makes
		// parseInt throw and onCreate fail.
		totalCount = Integer.parseInt(intent.getStringExtra("totalCount"));

		startTime = intent.getStringExtra("startTime");
		endTime = intent.getStringExtra("endTime");
		startTimeLose = intent.getStringExtra("startTime_Lose");
		endTimeLose = intent.getStringExtra("endTime_Lose");
		title = intent.getStringExtra("title");
		accountNum = intent.getStringExtra("num");

		inflater = LayoutInflater.from(context);
		footerView = (TextView) inflater
				.inflate(R.layout.textview_ny, null)
				.findViewById(R.id.tvonly);
		items = new ArrayList<ArrayList<String>>();
		footerView.setOnClickListener(this);

		footerView.setOnClickListener(new ReloadClickListener(this));
		backButton = (ImageButton) findViewById(R.id.back_info);
		backButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listView_info);
		// Created without data; the first call to appendItems supplies it.
		adapter = new InfoListAdapter(context, null, null);
		listView.setAdapter(adapter);
		appendItems(response);
		listView.setOnItemClickListener(new ListItemClickListener(this));
	}

	/**
	 * The footer stays only while a page is full and fewer than totalCount items are loaded. With
	 * totalCount 45 and pages of 20, 20 and 5, the footer is added after 20 items, kept after 40,
	 * and removed when the 5-item page arrives. With totalCount 40, it is removed after the second
	 * page because 40 >= 40.
	 */
	public void appendItems(ArrayList<ArrayList<String>> response) {

		items.addAll(response);

		// the footer is only shown while a full page of 20 came back and more may follow
		if (response.size() == 0) {
			Toast.makeText(context, "没有查询到记录！", Toast.LENGTH_LONG).show();
			if (footerView != null && listView.getFooterViewsCount() > 0) {
				listView.removeFooterView(footerView);
			}
		} else if (response.size() < 20) {
			if (footerView != null && listView.getFooterViewsCount() > 0) {
				listView.removeFooterView(footerView);
			}
		} else {
			if (items.size() >= totalCount) {
				if (footerView != null && listView.getFooterViewsCount() > 0) {
					listView.removeFooterView(footerView);
				}

			} else {
				if (footerView != null && listView.getFooterViewsCount() == 0) {
					listView.addFooterView(footerView);
				}
			}

		}

		// The adapter is given the whole accumulated list and reattached, then the list scrolls to
		// three rows before the new page; after a second page of 20 (40 items) that is position
		// 17.
		adapter.setData(items, null);
		listView.setAdapter(adapter);
		listView.setSelection(items.size() - response.size() - 3);

	}

	/**
	 * Queues LoadMoreTask with this activity, which reads the stored query fields.
	 */
	final void loadFirstPage() {
		addTask(new LoadMoreTask(this));

	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.back_info) {
			this.finish();
		}

	}

	/**
	 * Queues DetailTask with this activity.
	 */
	final void loadNextPage() {
		addTask(new DetailTask(this));
	}

	/**
	 * Queues PublicInfoTask with this activity.
	 */
	final void reloadPage() {
		addTask(new PublicInfoTask(this));

	}

}
