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
import com.evnetra.htjy.android.adapter.StateListAdapter;

import java.util.ArrayList;

/**
 * 资金管理_资金状态
 */
public class CapitalStateForm extends BaseTradeActivity implements View.OnClickListener {
	Context context;
	private LayoutInflater inflater;
	private ListView listView;
	private TextView footerText;
	private TextView headerText1, headerText2, headerText3, headerText4, headerText5, headerText6;
	private ImageButton backButton;
	StateListAdapter adapter;
	public Dialog dialog;
	String startTime,endTime;
	int pageNo = 0;

	/**
	 * Every row shown so far across pages; showResults only appends and then hands the whole list
	 * to the adapter.
	 */
	ArrayList<ArrayList<String>> records = new ArrayList<ArrayList<String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capitalstateform);
		context = this;
		// The header layout must contain six TextViews, tv_1 to tv_6, which showResults fills from
		// formTitle.
		View headView = LayoutInflater.from(context).inflate(R.layout.capitalstate_head, null);

		headerText1 = (TextView) headView.findViewById(R.id.tv_1);
		headerText2 = (TextView) headView.findViewById(R.id.tv_2);
		headerText3 = (TextView) headView.findViewById(R.id.tv_3);
		headerText4 = (TextView) headView.findViewById(R.id.tv_4);
		headerText5 = (TextView) headView.findViewById(R.id.tv_5);
		headerText6 = (TextView) headView.findViewById(R.id.tv_6);

		inflater = LayoutInflater.from(context);
		// Only the TextView child is kept as the footer; its id, tvonly, lets onClick recognise
		// footer taps.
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

		adapter = new StateListAdapter(context, list);
		// The header is added before setAdapter, as older Android versions require; false keeps it
		// unselectable.
		listView.addHeaderView(headView, null, false);
		showResults(total, formTitle, list);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new CapitalStateFormItemClickListener(this));
	}

	/**
	 * 显示查询结果
	 */
	public void showResults(int total, String[] formTitle, ArrayList<ArrayList<String>> list) {

		// formTitle needs at least six entries, one per header cell in order, or this throws
		// ArrayIndexOutOfBoundsException.
		headerText1.setText(formTitle[0]);
		headerText2.setText(formTitle[1]);
		headerText3.setText(formTitle[2]);
		headerText4.setText(formTitle[3]);
		headerText5.setText(formTitle[4]);
		headerText6.setText(formTitle[5]);
		// index is the row count before this page and sets the scroll position below.
		int index = records.size();
		records.addAll(list);

		// The checks run in order: no rows at all, then total 0, then total under 20 each remove
		// the footer, and only a total of 20 or more adds it; for example, total 0 with 20 earlier
		// rows still hides it.
		if (records.size() == 0) {
			Toast.makeText(context, "没有查询到记录！", Toast.LENGTH_LONG).show();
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

		// The data goes in first, then the adapter is set again so a footer change made above
		// becomes visible.
		adapter.setData(records);
		listView.setAdapter(adapter);

		// The header is position 0, so with 20 earlier rows the selection lands on position 18,
		// three rows above the first new row.
		listView.setSelection(index - 2);
	}

	@Override
	public void onClick(View v) {
		// Clicks from the back button and the footer both arrive here, and the view id chooses the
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
		// Queues a load task holding this activity through the base activity's addTask.
		CapitalStateFormLoadTask loder = new CapitalStateFormLoadTask(this);
		addTask(loder);
	}

}
