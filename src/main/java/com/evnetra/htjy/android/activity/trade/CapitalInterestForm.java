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
import com.evnetra.htjy.android.adapter.InterestListAdapter;
import com.evnetra.htjy.android.data.InterestSource;
import com.evnetra.htjy.android.entity.accountlist.AccountDetail;

import java.util.ArrayList;

/**
 * 资金管理_利息
 */
public class CapitalInterestForm extends BaseTradeActivity implements View.OnClickListener {
	Context context;
	private LayoutInflater inflater;

	ListView listView;
	private TextView footerText;

	private ImageButton backButton;
	InterestListAdapter adapter;
	InterestSource dataSource;
	public Dialog dialog;
	String startTime,endTime;
	int pageNo = 0;
	/**
	 * Entries from the "dayinterest" extra; this is null when the extra is absent, and checkEmpty
	 * counts that as empty.
	 */
	ArrayList<AccountDetail> dayInterests;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capitalinterestform);
		context = this;
		inflater = LayoutInflater.from(context);
		footerText = (TextView) inflater.inflate(R.layout.textview, null).findViewById(R.id.tvonly);
		listView = (ListView) findViewById(R.id.listView);

		backButton = (ImageButton) findViewById(R.id.back);

		footerText.setOnClickListener(this);
		backButton.setOnClickListener(this);
		Intent intent = this.getIntent();

		// The unchecked cast trusts the caller to have put an ArrayList of AccountDetail under
		// this key.
		dayInterests = (ArrayList<AccountDetail>) intent.getSerializableExtra("dayinterest");
		startTime = intent.getStringExtra("starttime");
		endTime = intent.getStringExtra("endtime");

		adapter = new InterestListAdapter(context, dayInterests);
		// checkEmpty runs before setAdapter, so any footer it adds is in place when the adapter is
		// attached.
		checkEmpty(dayInterests);
		listView.setAdapter(adapter);
	}

	/**
	 * Decides from the list size alone, with no total from the caller: 0 shows a toast and removes
	 * the footer, under 20 removes it, and 20 or more adds it if absent; for example, 19 entries
	 * hide it and 20 show it.
	 */
	private void checkEmpty(ArrayList<AccountDetail> list){
		int size = list == null ?  0: list.size();
		if (size == 0) {
			Toast.makeText(this.context, "没有查询到记录！", Toast.LENGTH_SHORT).show();
			if (footerText != null && listView.getFooterViewsCount() > 0) {
				listView.removeFooterView(footerText);
			}
		} else if (size < 20) {// 不足1页
			if (footerText != null && listView.getFooterViewsCount() > 0) {
				listView.removeFooterView(footerText);
			}
		} else {
			// 不是最后
			if (footerText != null && listView.getFooterViewsCount() == 0) {
				listView.addFooterView(footerText);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The back button and the footer both route here, and the view id picks finishing or
		// loading more.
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
		CapitalInterestLoadTask loader = new CapitalInterestLoadTask(this);
		addTask(loader);
	}

}
