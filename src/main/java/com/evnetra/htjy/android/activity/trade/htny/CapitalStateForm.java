/*
 * Shows rows of string lists under a six-column header whose titles come from the intent. Each
 * showResult call appends its rows to stateRecords, decides the footer from the total it is given,
 * rebinds the adapter and scrolls back near where the earlier rows ended. onCreate makes the first
 * call with the intent's data. Tapping the footer queues a CapitalStateLoadTask, and tapping a row
 * goes to CapitalStateItemClickListener.
 */
package com.evnetra.htjy.android.activity.trade.htny;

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

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.adapter2.StateAdapter;

import java.util.ArrayList;

public class CapitalStateForm extends BaseTradeHtnyActivity implements View.OnClickListener {
	StateAdapter adapter;
	int pageCount = 0;
	Context context;
	public Dialog progressDialog;
	private TextView footerView;
	private LayoutInflater inflater;
	private ListView listView;
	private ImageButton backButton;
	String startTime, endTime;
	/**
	 * Every row shown so far, kept across showResult calls; it, not the per-call list, is what the
	 * adapter finally displays.
	 */
	ArrayList<ArrayList<String>> stateRecords = new ArrayList<ArrayList<String>>();
	private TextView headerTv1;
	private TextView headerTv2;
	private TextView headerTv3;
	private TextView headerTv4;
	private TextView headerTv5;
	private TextView headerTv6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capitalstateform_ny);
		this.context = this;
		LayoutInflater inflate = LayoutInflater.from(context);
		// The header is inflated with no parent and its six title TextViews are filled in by
		// showResult.
		View head = inflate.inflate(R.layout.capitalstate_head_ny, null);
		headerTv1 = (TextView) head.findViewById(R.id.tv_1);
		headerTv2 = (TextView) head.findViewById(R.id.tv_2);
		headerTv3 = (TextView) head.findViewById(R.id.tv_3);
		headerTv4 = (TextView) head.findViewById(R.id.tv_4);
		headerTv5 = (TextView) head.findViewById(R.id.tv_5);
		headerTv6 = (TextView) head.findViewById(R.id.tv_6);
		inflater = LayoutInflater.from(context);
		footerView = (TextView) inflater.inflate(R.layout.textview_ny, null).findViewById(R.id.tvonly);
		listView = (ListView) findViewById(R.id.listView);
		backButton = (ImageButton) findViewById(R.id.back);
		footerView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		Intent intent = getIntent();
		// A missing "total" extra defaults to 0, which keeps the footer hidden.
		int total = intent.getIntExtra("total", 0);
		String[] titles = intent.getStringArrayExtra("FormTitle");
		// The "list" extra is a wrapper list whose first element holds all the rows.
		ArrayList tem = intent.getExtras().getParcelableArrayList("list");
		ArrayList<ArrayList<String>> records = (ArrayList<ArrayList<String>>) tem.get(0);
		startTime = intent.getStringExtra("starttime");
		endTime = intent.getStringExtra("endtime");
		adapter = new StateAdapter(context, records);
		// Passing false for isSelectable makes the header unclickable, but it still takes list
		// position 0, so item positions are one ahead of record indexes.
		listView.addHeaderView(head, null, false);
		showResult(total, titles, records);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CapitalStateItemClickListener(this));
	}

	/**
	 * titles must hold at least six entries, one per header column.
	 */
	public void showResult(int total, String[] titles, ArrayList<ArrayList<String>> records) {
		headerTv1.setText(titles[0]);
		headerTv2.setText(titles[1]);
		headerTv3.setText(titles[2]);
		headerTv4.setText(titles[3]);
		headerTv5.setText(titles[4]);
		headerTv6.setText(titles[5]);
		// The size before appending is kept so the view can scroll back to where the earlier rows
		// ended.
		int old = stateRecords.size();
		stateRecords.addAll(records);
		// An empty accumulated list wins first; otherwise the footer appears only when total is 20
		// or more, so total 35 adds it and total 12 removes it.
		if (stateRecords.size() == 0) {
			Toast.makeText(context, "没有查询到记录！", Toast.LENGTH_LONG).show();
			if (footerView != null) {
				if (listView.getFooterViewsCount() > 0) {
					listView.removeFooterView(footerView);
				}
			}
		} else if (total == 0) {
			if (footerView != null) {
				if (listView.getFooterViewsCount() > 0) {
					listView.removeFooterView(footerView);
				}
			}
		} else if (total < 20) {
			if (footerView != null) {
				if (listView.getFooterViewsCount() > 0) {
					listView.removeFooterView(footerView);
				}
			}
		} else {
			if (footerView != null) {
				if (listView.getFooterViewsCount() == 0) {
					listView.addFooterView(footerView);
				}
			}
		}
		
		adapter.setData(stateRecords);
		// Setting the adapter again resets the scroll position, which the following setSelection
		// restores.
		listView.setAdapter(adapter);
		// With 20 earlier rows, old is 20 and position 18 is selected, counting the header as
		// position 0.
		listView.setSelection(old - 2);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back) {
			finish();
		} else if (id == R.id.tvonly) {
			loadMore();
		}
	}

	private void loadMore() {
		addTask(new CapitalStateLoadTask(this));
	}
}
