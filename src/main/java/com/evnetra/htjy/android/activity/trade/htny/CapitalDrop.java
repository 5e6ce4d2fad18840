/*
 * Shows closed-position records as a paged list under a three-column header, seeded from the first
 * page in the launching Intent. onCreate passes the extras' total, titles and rows to showRecords.
 * showRecords appends the rows to records, toggles the next-page footer and moves the scroll
 * position. The footer is wired to CapitalDropRefreshListener, and queryRecords queues
 * CapitalDropPageTask with this activity. Back and item taps go to listener classes that receive
 * this activity.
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

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.adapter2.DropRecordAdapter;

import java.util.ArrayList;

/**
 * 平仓记录
 */
public class CapitalDrop extends BaseTradeHtnyActivity {
	private MyApplication app;
	Context context;
	private DropRecordAdapter adapter;
	private ListView listView;
	TextView footerView, headerText1, headerText2, headerText3;
	int position;
	String startTime, endTime;
	Dialog dialog;
	/**
	 * Accumulates rows across pages; each showRecords call adds one page to the end.
	 */
	public  ArrayList<ArrayList<String>> records = new ArrayList<ArrayList<String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capitaldrop_ny);
		app = (MyApplication) getApplicationContext();
		context = this;
		footerView = (TextView) LayoutInflater.from(context).inflate(
				R.layout.textview_ny, null).findViewById(R.id.tvonly);
		listView = (ListView) findViewById(R.id.listview);
		
		View header = LayoutInflater.from(context).inflate(
				R.layout.capitaldrop_head_ny, null);
		headerText1 = (TextView) header.findViewById(R.id.tv_1);
		headerText2 = (TextView) header.findViewById(R.id.tv_2);
		headerText3 = (TextView) header.findViewById(R.id.tv_3);
		// The adapter is created empty; showRecords feeds it the accumulated records through
		// setRows.
		adapter = new DropRecordAdapter(context,null);
		// The header is added as not selectable, so it takes list position 0 without reacting to
		// taps.
		listView.addHeaderView(header, null, false);
		Intent intent = getIntent();
		int totalRecord =  intent.getIntExtra("total", 0);
		String[] titleInfo = intent.getStringArrayExtra("FormTitle");
		// The row list is element 0 of the parcelable "list" extra; if that extra is missing or
		// empty, this line throws.
		ArrayList<ArrayList<String>> titleString = (ArrayList<ArrayList<String>>) intent.getExtras().getParcelableArrayList("list").get(0);
		startTime = intent.getStringExtra("starttime");
		endTime = intent.getStringExtra("endtime");
		showRecords(totalRecord,titleInfo,titleString);
		// Back Button
		ImageButton back = (ImageButton) findViewById(R.id.bt_back);
		back.setOnClickListener( new CapitalDropCloseListener(this) );
		footerView.setOnClickListener(new CapitalDropRefreshListener(this));
		// ListItem OnClick
		listView.setOnItemClickListener(new CapitalDropItemClickListener(this) );
	}

	public void showRecords(int total,String[] forTitle,ArrayList<ArrayList<String>> list){
		// forTitle needs at least three entries, one for each header column.
		headerText1.setText(forTitle[0]);
		headerText2.setText(forTitle[1]);
		headerText3.setText(forTitle[2]);
		
		// This holds the row count from before the append, used as the scroll anchor at the end of
		// the method.
		int listTmpSum = records.size();
		records.addAll(list);

		if (records.size() == 0) {
			Toast.makeText(context, "没有查询到记录！", Toast.LENGTH_LONG).show();
			if (null != footerView && listView.getFooterViewsCount() > 0) {
				listView.removeFooterView(footerView);
			}
		} else {
			// A total below 20 removes the next-page footer; a total of 20 or more keeps it or
			// adds it.
			if (total < 20) {
				// 不显示 下一页（去除）
				if (null != footerView && listView.getFooterViewsCount() > 0) {
					listView.removeFooterView(footerView);
				}
			} else if (total == 0) {
				// 不显示 footer 视图
				if (null != footerView && listView.getFooterViewsCount() > 0) {
					listView.removeFooterView(footerView);
				}
			} else {
				// 显示footer 视图
				if (null != footerView && listView.getFooterViewsCount() == 0) {
					listView.addFooterView(footerView);
				}
			}
		}

		listView.setAdapter(adapter);
		adapter.setRows(records);
		// With the header at position 0 and, for example, 40 earlier rows, the selection goes to
		// position 38, just before the new page.
		listView.setSelection(listTmpSum-2);
	}

	final void queryRecords() {
		// CapitalDropPageTask is queued with this activity to load the next page.
		this.addTask(new CapitalDropPageTask( this) );
	}
}
