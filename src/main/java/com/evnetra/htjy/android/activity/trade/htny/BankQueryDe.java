/*
 * Shows a paged list of deposit and withdrawal records, with running counts and money totals for
 * each direction. onCreate reads the first page, the date range and the grand totals from the
 * launching Intent, binds the list, and passes the first page to addRecords. Each addRecords call
 * adds its counts and amounts to the running fields and appends its rows. It then shows or removes
 * the "more" footer based on a page size of 20 and on totalCount. loadNextPage queues a
 * BankQueryDeLoadTask through the base activity's addTask, and the footer's click listener is
 * BankQueryDeRefreshListener.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.adapter2.BankQueryAdapter;
import com.evnetra.htjy.android.util.NumberFormatUtil;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class BankQueryDe extends BaseTradeHtnyActivity {

	String	endTime;
	String	startTime;
	String	totalInAmount;
	String	totalOutAmount;
	Context	context;
	TextView totalInText;
	TextView totalOutText;
	Dialog	dialog;
	/**
	 * Every row received so far, across all pages; the adapter is always handed this whole list,
	 * not just the latest page.
	 */
	ArrayList<ArrayList<String>>	records;
	BankQueryAdapter	recordAdapter;
	ListView	recordListView;
	TextView	moreFooterView;
	int	rowOffset	= 0;

	/**
	 * Running totals start at zero and grow only through addRecords.
	 */
	int	inCount	= 0;
	int	outCount	= 0;
	double totalOutMoney = 0;
	double totalInMoney = 0;
	/**
	 * Parsed from the "totalCount" extra; addRecords compares it with the rows received so far.
	 */
	int	totalCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bankqueryde_ny);
		context = this;

		Intent	intent	= getIntent();
		// The "list" extra is a parcelable list whose first element is itself the page of rows,
		// hence the get(0) and the cast.
		ArrayList<ArrayList<String>> info = (ArrayList<ArrayList<String>>) intent.getExtras().getParcelableArrayList("list").get(0);
		startTime = intent.getStringExtra("starttime");
		endTime = intent.getStringExtra("endtime");
		totalInAmount = intent.getStringExtra("totalInAmount");
		totalOutAmount = intent.getStringExtra("totalOutAmount");
		// Integer.parseInt throws NumberFormatException if the "totalCount" extra is missing or
		// not a whole number.
		totalCount = Integer.parseInt(intent.getStringExtra("totalCount"));
		double	outMoney	= intent.getDoubleExtra("totalOutMoney", 0.0);
		double	inMoney	= intent.getDoubleExtra("totalInMoney", 0.0);
		Log.i("totalmoneys", outMoney +"--------" + inMoney);
		// Inflated without a parent; addRecords attaches it to the list or detaches it later.
		View moreFoor = LayoutInflater.from(this).inflate(R.layout.textview_ny, null);

		totalInText = (TextView) findViewById(R.id.tv_tottle1);
		totalOutText = (TextView) findViewById(R.id.tv_tottle2);

		moreFooterView = (TextView) moreFoor.findViewById(R.id.tvonly);

		records = new ArrayList<ArrayList<String>>();

		((ImageButton) findViewById(R.id.back)).setOnClickListener(new BankQueryDeCloseListener(this));

		moreFooterView.setOnClickListener(new BankQueryDeRefreshListener(this));

		recordListView = (ListView) findViewById(R.id.listView);
		// The adapter starts without rows; addRecords supplies them through setRows.
		recordAdapter = new BankQueryAdapter(context, null);
		recordListView.setAdapter(recordAdapter);
		recordListView.setOnItemClickListener(new BankQueryDeItemClickListener(this));

		int	innum = intent.getIntExtra("innum", 0);
		int	outnum = intent.getIntExtra("outnum", 0);

		// The running fields are still zero here, so after this first call the totals equal the
		// extras passed in.
		addRecords(info, innum, outnum, outMoney, inMoney);
	}

	public void addRecords(ArrayList<ArrayList<String>> items, int innum, int outnum, double totalOutMoney, double totalInMoney) {

		inCount += innum;
		outCount += outnum;
		this.totalOutMoney += totalOutMoney;
		this.totalInMoney += totalInMoney;
		Log.i("totalmoneys", this.totalOutMoney +"--------" + this.totalInMoney);

		records.addAll(items);

		// Page size is 20. An empty page shows a no-records toast, a short page is the last one,
		// and a full page keeps the footer unless all totalCount rows have arrived. Example: with
		// totalCount 45, a first page of 20 adds the footer, and a later page of 5 removes it.
		if (items.size() == 0) {
			Toast.makeText(context, "没有查询到记录！", Toast.LENGTH_SHORT).show();

			// The getFooterViewsCount checks keep the footer from being removed when absent or
			// added a second time.
			if (moreFooterView != null && recordListView.getFooterViewsCount() > 0) {
				recordListView.removeFooterView(moreFooterView);
			}

		}
		else if (items.size() < 20) {
			// 最后一页
			if (moreFooterView != null && recordListView.getFooterViewsCount() > 0) {
				recordListView.removeFooterView(moreFooterView);
			}
		}
		else if (records.size() >= totalCount) {
			// 最后一页
			if (moreFooterView != null && recordListView.getFooterViewsCount() > 0) {
				recordListView.removeFooterView(moreFooterView);
			}
		}
		else {
			// 添加底部加载
			if (moreFooterView != null && recordListView.getFooterViewsCount() == 0) {
				recordListView.addFooterView(moreFooterView);
			}
		}

		recordAdapter.setRows(records);
		// Setting the adapter again after the footer change makes the list rebuild with its
		// current footer; the selection below then positions it.
		recordListView.setAdapter(recordAdapter);
		totalInText.setText("入金:" + inCount + "笔;" + "共" +NumberFormatUtil.formatDecimal(this.totalInMoney, 2)+ "元");
		totalOutText.setText("出金:" + outCount + "笔;" + "共" +NumberFormatUtil.formatDecimal(this.totalOutMoney, 2)+ "元");

		// Aims three rows above the first row of the new page. Example: a second page of 20 gives
		// 40 - 20 - 3 = 17.
		recordListView.setSelection(records.size() - items.size() - 3);

	}

	final void loadNextPage() {
		addTask(new BankQueryDeLoadTask(this));
	}

}
