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

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.adapter.FlowListAdapter;

import java.util.ArrayList;

/**
 * 资金管理_资金流水
 */
public class CapitalFlowForm extends BaseTradeActivity implements View.OnClickListener {
	Context context;
	private LayoutInflater inflater;

	private ListView listView;
	private TextView footerText;
	private TextView headerText;

	private ImageButton backButton;
	FlowListAdapter adapter;
	public Dialog dialog;

	String startTime,endTime;
	int pageNo = 0;
	/**
	 * The accumulated rows of every page shown; showResults appends to this list and hands it to
	 * the adapter.
	 */
	ArrayList<ArrayList<String>> records = new ArrayList<ArrayList<String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capitalflowform);
		context = this;
		View headView = LayoutInflater.from(context).inflate(R.layout.capitalflowform_head, null);
		headerText = (TextView)headView.findViewById(R.id.tv_1);
		inflater = LayoutInflater.from(context);
		// Only the TextView child is kept; its id, tvonly, is what onClick uses to tell a footer
		// tap from the back button.
		footerText = (TextView) inflater.inflate(R.layout.textview, null).findViewById(R.id.tvonly);
		listView = (ListView) findViewById(R.id.listView);

		backButton = (ImageButton) findViewById(R.id.back);

		footerText.setOnClickListener(this);
		backButton.setOnClickListener(this);
		Intent intent = this.getIntent();
		int total = intent.getIntExtra("total", 0);
		String[] formTitle = intent.getStringArrayExtra("FormTitle");
		ArrayList list = (ArrayList) intent.getExtras().getParcelableArrayList("list").get(0);
		startTime = intent.getStringExtra("starttime");
		endTime = intent.getStringExtra("endtime");

		adapter = new FlowListAdapter(context, list);
		// The header goes in before the adapter is set, as older Android versions require, and
		// false keeps it from being selected.
		listView.addHeaderView(headView,null,false);
		showResults(total, formTitle,list);

		listView.setOnItemClickListener(new CapitalFlowFormItemListener(this));
	}

	/**
	 * 显示查询结果
	 */
	public void showResults(int total, String[] formTitle, ArrayList<ArrayList<String>> list) {
		// Only formTitle[0] is read; a null or empty array throws here.
		headerText.setText("变动金额:"+ formTitle[0]);

		int index = records.size();
		records.addAll(list);

		// The checks run in order: no rows at all, then total 0, then total under 20 each remove
		// the footer, and only a total of 20 or more adds it; for example, total 7 removes it and
		// total 25 adds it.
		if (records.size() == 0) {
			Toast.makeText(context, "没有查询到记录！", Toast.LENGTH_SHORT).show();
			if (footerText != null && listView.getFooterViewsCount() > 0) {
				listView.removeFooterView(footerText);
			}
		} else if (total == 0) {
			// 已经到最后
			if (footerText != null && listView.getFooterViewsCount() > 0) {
				listView.removeFooterView(footerText);
			}
		} else if (total < 20) {// 不足1页
			if (footerText != null && listView.getFooterViewsCount() > 0) {
				listView.removeFooterView(footerText);
			}
		} else {
			// 不是最后
			if (footerText != null && listView.getFooterViewsCount() == 0) {
				listView.addFooterView(footerText);
			}
		}

		// The adapter gets the data first and is then set again, so a footer added above becomes
		// visible.
		adapter.setGroups(records);
		listView.setAdapter(adapter);

		// Positions count the header as 0, so with 20 earlier rows the selection is position 18,
		// three rows above the first new one.
		listView.setSelection(index - 2);
	}

	@Override
	public void onClick(View v) {
		// The back button and the footer both send their clicks here, and the view id picks the
		// action.
		switch (v.getId()) {
			case R.id.back:
				this.finish();
				break;
			case R.id.tvonly:
				loadMore();
				break;
			default:
				break;
		}
	}

	private void loadMore() {
		// Queues a page task that holds this activity through the base activity's addTask.
		CapitalFlowFormPageTask loader = new CapitalFlowFormPageTask(this);
		addTask(loader);
	}
}
