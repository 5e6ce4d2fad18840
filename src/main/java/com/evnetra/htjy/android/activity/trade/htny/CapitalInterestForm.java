/*
 * Shows a scrollable list of account detail records handed over in the launching intent, along
 * with the start and end time strings that came with them. The record count decides whether a
 * clickable footer is attached below the list. Tapping the footer queues a CapitalInterestLoadTask
 * through the base activity's addTask, and the back button closes the screen.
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
import com.evnetra.htjy.android.adapter2.InterestAdapter;
import com.evnetra.htjy.android.entity.accountlist.AccountDetail;
import com.evnetra.htjy.android.network.protocol.ApiClient;

import java.util.ArrayList;

public class CapitalInterestForm extends BaseTradeHtnyActivity implements View.OnClickListener {
	InterestAdapter adapter;
	ArrayList<AccountDetail> interestList;
	int pageCount = 0;
	Context context;
	ApiClient dataService;
	public Dialog progressDialog;
	private TextView footerView;
	private LayoutInflater inflater;
	ListView listView;
	private ImageButton backButton;
	String startTime, endTime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capitalinterestform_ny);
		this.context = this;
		inflater = LayoutInflater.from(context);
		// The footer is inflated with no parent, so it stays detached until updateFooterView adds
		// it to the list.
		View v = inflater.inflate(R.layout.textview_ny, null);
		footerView = (TextView) v.findViewById(R.id.tvonly);
		listView = (ListView) findViewById(R.id.listView);
		backButton = (ImageButton) findViewById(R.id.back);
		footerView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		Intent intent = getIntent();
		// The cast is unchecked and the extra may be absent, so interestList can be null;
		// updateFooterView treats null as an empty list.
		interestList = (ArrayList<AccountDetail>) intent.getSerializableExtra("dayinterest");
		startTime = intent.getStringExtra("starttime");
		endTime = intent.getStringExtra("endtime");
		adapter = new InterestAdapter(context, interestList);
		// The footer is settled before setAdapter because older Android ListViews only accept
		// footer views added before the adapter is set.
		updateFooterView(interestList);
		listView.setAdapter(adapter);
	}
	
	/**
	 * Zero records show a toast and remove the footer, 20 or more add it once, and 1 to 19 remove
	 * it; for example, 20 records get the footer and 7 records do not.
	 */
	void updateFooterView(ArrayList<AccountDetail> list) {
		int size = 0;

		if (list == null) {
			size = 0;
		} else {
			size = list.size();
		}

		if (size == 0) {
			Toast.makeText(context, "没有查询到记录！", Toast.LENGTH_SHORT).show();
			if (footerView != null) {
				if (listView.getFooterViewsCount() > 0) {
					listView.removeFooterView(footerView);
				}
			}
		} else if(size >= 20) {
			if (footerView != null) {
				if (listView.getFooterViewsCount() == 0) {
					listView.addFooterView(footerView);
				}
			}
		}else {
			if (footerView != null) {
				if (listView.getFooterViewsCount() > 0) {
					listView.removeFooterView(footerView);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back) {
			finish();
		}
		// The two ids are checked independently, but a click carries only one id, so at most one
		// branch runs.
		if (id == R.id.tvonly) {
			loadMore();
		}
	}

	private void loadMore() {
		addTask(new CapitalInterestLoadTask(this));
	}
}
