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
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.adapter.HoldListAdapter;

import java.util.ArrayList;

/**
 * 资金管理_持仓
 */
public class CapitalHold extends BaseTradeActivity {
	private ListView listView;
	TextView footerText;
	TextView headerText1, headerText2, headerText3, headerText4;

	private HoldListAdapter adapter;

	Context context;
	Dialog dialog;
	int total;
	/**
	 * The rows of all pages shown so far; showResults only appends, and rows past the header map
	 * onto it in order.
	 */
	public ArrayList<ArrayList<String>> records = new ArrayList<ArrayList<String>>();

	String startTime,endTime;
	private MyApplication app;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capitalhold);
		app = (MyApplication) getApplicationContext();
		context = this;
		footerText = (TextView) LayoutInflater.from(context).inflate(R.layout.textview, null).findViewById(R.id.tvonly);
		listView = (ListView) findViewById(R.id.listview);
		View view = LayoutInflater.from(context).inflate(R.layout.capitalhold_head, null);
		headerText1 = (TextView) view.findViewById(R.id.tv_1);
		headerText2 = (TextView) view.findViewById(R.id.tv_2);
		headerText3 = (TextView) view.findViewById(R.id.tv_3);
		headerText4 = (TextView) view.findViewById(R.id.tv_4);

		// The adapter starts with no data; showResults supplies it through setData.
		adapter = new HoldListAdapter(context, null);
		// The header is added before any setAdapter call, which older Android versions require;
		// false makes it unselectable.
		listView.addHeaderView(view,null,false);
		Intent intent = this.getIntent();
		int total = intent.getIntExtra("total", 0);
		String[] formTitle = intent.getStringArrayExtra("FormTitle");
		ArrayList list = (ArrayList) intent.getExtras().getParcelableArrayList("list").get(0);
		startTime = intent.getStringExtra("starttime");
		endTime = intent.getStringExtra("endtime");
		showResults(total, formTitle, list);

		ImageButton back = (ImageButton) findViewById(R.id.bt_back);
		back.setOnClickListener(new CapitalHoldCloseListener(this));

		footerText.setOnClickListener(new CapitalHoldRefreshListener(this));
		listView.setOnItemClickListener(new CapitalHoldItemClickListener(this));
	}

	/**
	 * 显示查询结果
	 */
	public void showResults(int total, String[] formTitle, ArrayList<ArrayList<String>> list) {

		// formTitle needs at least four entries; the third header cell takes formTitle[3] and the
		// fourth takes formTitle[2], so the title order differs from the cell order.
		headerText1.setText(formTitle[0]);
		headerText2.setText(formTitle[1]);
		headerText3.setText(formTitle[3]);
		headerText4.setText(formTitle[2]);
		// index is the row count before this page and sets the scroll position at the end.
		int index = records.size();
		records.addAll(list);

		// With no rows, a long toast shows and the footer is removed; otherwise a total under 20
		// removes the footer, and 20 or more adds it if absent, so total 12 hides it and total 20
		// shows it.
		if (records.size() == 0) {
			Toast.makeText(context, "没有查询到记录！", Toast.LENGTH_LONG).show();
			if (footerText != null && listView.getFooterViewsCount() > 0) {
				listView.removeFooterView(footerText);
			}
		} else if (total < 20) {// 不足1页
			if (footerText != null && listView.getFooterViewsCount() > 0) {
				listView.removeFooterView(footerText);
			}
		} else {// 满20条
			if (total == 0) {// 已经到最后
				if (footerText != null && listView.getFooterViewsCount() > 0) {
					listView.removeFooterView(footerText);
				}
			} else {// 不是最后
				if (footerText != null && listView.getFooterViewsCount() == 0) {
					listView.addFooterView(footerText);
				}
			}
		}

		// The adapter is set again after the footer changes so the footer state takes effect, then
		// setData gives it the accumulated rows.
		listView.setAdapter(adapter);
		adapter.setData(records);

		// The header counts as position 0, so with 40 earlier rows the selection is position 38,
		// three rows above the first new row.
		listView.setSelection(index - 2);
	}

	/**
	 * 一次请求后续页面
	 */
	final void loadMore() {
		// Builds a load task holding this activity and queues it with the base activity's addTask.
		CapitalHoldLoadTask loadTask = new CapitalHoldLoadTask(this);
		addTask(loadTask);
	}

}
