/*
 * Shows fund-change records as a paged list whose header displays the change amount, seeded from
 * the first page in the launching Intent. onCreate reads the total, titles and rows, builds the
 * adapter and calls showRecords. showRecords appends rows to records, toggles the next-page footer
 * and resets the adapter. This activity handles its own clicks: the back button finishes it and
 * the footer queues CapitalFlowFormPageTask. Item taps go to CapitalFlowFormItemClickListener.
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
import com.evnetra.htjy.android.adapter2.FlowRecordAdapter;

import java.util.ArrayList;

/**
 * 资金变动明细
 */
public class CapitalFlowForm extends BaseTradeHtnyActivity implements View.OnClickListener {
	private ListView listView;
	private ImageButton backButton;
	private TextView footerView, changeAmountView;
	private LayoutInflater inflater;
	FlowRecordAdapter adapter; // 查询到的变动记录列表,每页20个
	String startTime, endTime;
	int position;
	public Dialog dialog;
	Context context;
	/**
	 * Accumulates rows across pages; showRecords appends each page and never clears the list.
	 */
	ArrayList<ArrayList<String>> records = new ArrayList<ArrayList<String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capitalflowform_ny);
		context = this;
		View header = LayoutInflater.from(context).inflate(
				R.layout.capitalflowform_head_ny, null);
		changeAmountView = (TextView) header.findViewById(R.id.tv_1);
		inflater = LayoutInflater.from(context);
		footerView = (TextView) inflater.inflate(R.layout.textview_ny, null)
				.findViewById(R.id.tvonly);
		listView = (ListView) findViewById(R.id.listView);

		backButton = (ImageButton) findViewById(R.id.back);
		// The footer and the back button share onClick, which tells them apart by view id; the
		// footer's id is tvonly from textview_ny.
		footerView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		Intent intent = getIntent();
		int totalRecord = intent.getIntExtra("total", 0);
		String[] titleInfo = intent.getStringArrayExtra("FormTitle");
		ArrayList<ArrayList<String>> titleString = ( ArrayList<ArrayList<String>>) intent
				.getExtras().getParcelableArrayList("list").get(0);
		startTime = intent.getStringExtra("starttime");
		endTime = intent.getStringExtra("endtime");
		// The adapter is built with the first page, but showRecords then calls setRows with the
		// accumulated records.
		adapter = new FlowRecordAdapter(context,titleString);
		// The header is added as not selectable and before showRecords runs, so it sits at
		// position 0.
		listView.addHeaderView(header, null, false);
		showRecords(totalRecord, titleInfo, titleString);
		listView.setOnItemClickListener(new CapitalFlowFormItemClickListener(
				this ));
	}

	public void showRecords(int total, String[] forTitle,
			ArrayList<ArrayList<String>> list) {
		// Only forTitle[0] is used, shown after the change-amount label; at least one entry is
		// required.
		changeAmountView.setText("变动金额:" + forTitle[0]);

		// This is the row count before the append, used for the final scroll position.
		int listTmpSum = records.size();
		records.addAll(list);

		if (records.size() == 0) {
			Toast.makeText(context, "没有查询到记录！", Toast.LENGTH_SHORT).show();
			if (null != footerView && listView.getFooterViewsCount() > 0) {
				listView.removeFooterView(footerView);
			}
		} else {
			// A total of 0, or any total below 20, removes the footer. A total of 20 or more adds
			// the footer when none is attached yet.
			if (total == 0) {
				// 不显示 footer 视图
				if (null != footerView && listView.getFooterViewsCount() > 0) {
					listView.removeFooterView(footerView);
				}
			} else if (total < 20) {
				// 不显示 下一页（去除）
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

		// The rows are pushed before the adapter is attached.
		adapter.setRows(records);
		listView.setAdapter( adapter );
		// For example, with 20 earlier rows the selection goes to position 18, counting the header
		// as 0.
		listView.setSelection(listTmpSum - 2);
	}

	@Override
	public void onClick(View v) {
		int iViewId = v.getId();
		if (iViewId == R.id.back) {
			this.finish();
		}
		// Only the footer carries the tvonly id, so a click on it loads the next page.
		if (iViewId == R.id.tvonly) {
			queryRecords();
		}

	}

	private void queryRecords() { 
		// CapitalFlowFormPageTask is queued with this activity through the base class's addTask.
		this.addTask(new CapitalFlowFormPageTask(this) );
	}
}
