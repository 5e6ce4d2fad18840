/*
 * Sets up the order query form: five spinners plus a search button whose listener triggers the
 * query. The commodity spinner lists "显示全部" followed by the shared filtered commodity names; the
 * other four are filled from string-array resources. queryTrustList queues a QueryTrustLoadTask
 * through the base activity's addTask. The item-selected callbacks are empty, so each choice is
 * held only by its spinner.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.network.protocol.TradeRequest;

import java.util.ArrayList;

public class QueryTrust extends BaseTradeHtnyActivity implements
		AdapterView.OnItemSelectedListener {
	Spinner trustTypeSpinner;
	Spinner stateSpinner;
	Spinner stuffTypeSpinner;
	Spinner dropSpinner;
	Spinner buySellSpinner;
	/**
	 * A TradeRequest built once with this activity as its context.
	 */
	TradeRequest trustAdapter;
	Button queryButton;
	Context context;
	Dialog dialog;
	String[] options;
	MyApplication app;
	boolean queryPending = false;
	ArrayList<ArrayList<String>> results = new ArrayList<ArrayList<String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.querytrust_ny);
		app = (MyApplication) getApplicationContext();

		context = this;

		trustAdapter = new TradeRequest(context);

		ImageButton closeBtn = (ImageButton) findViewById(R.id.back);
		closeBtn.setOnClickListener(new QueryTrustCloseListener(this));

		stuffTypeSpinner = (Spinner) findViewById(R.id.spinner_stuff_type);
		ArrayList<String> trustStuffList = new ArrayList<String>();
		// Position 0 is the show-all entry, so filtered-vector index i appears at spinner position
		// i+1.
		trustStuffList.add("显示全部");
		// A null filtered vector leaves the show-all entry as the only option.
		if (app.getNyTrade().getMarketData().getFilteredVector() != null) {
			trustStuffList.addAll(app.getNyTrade().getMarketData()
					.getFilteredVector());
		}
		ArrayAdapter<String> stuffTypeSpinnerAdapter = new ArrayAdapter<String>(
				context, R.layout.myspinner_ny, trustStuffList);
		stuffTypeSpinner.setAdapter(stuffTypeSpinnerAdapter);
		stuffTypeSpinner.setOnItemSelectedListener(this);

		dropSpinner = (Spinner) findViewById(R.id.spinner_is_drop);
		String[] build_or_cut = context.getResources().getStringArray(
				R.array.build_or_cut_ny);
		ArrayAdapter<String> dropSpinnerAdapter = new ArrayAdapter<String>(
				context, R.layout.myspinner_ny, build_or_cut);
		dropSpinner.setAdapter(dropSpinnerAdapter);
		dropSpinner.setOnItemSelectedListener(this);

		buySellSpinner = (Spinner) findViewById(R.id.spinner_buy_sell);
		String[] buy_or_cut = context.getResources().getStringArray(
				R.array.buyorsell_ny);
		ArrayAdapter<String> buySellSpinnerAdapter = new ArrayAdapter<String>(
				context, R.layout.myspinner, buy_or_cut);
		buySellSpinner.setAdapter(buySellSpinnerAdapter);
		buySellSpinner.setOnItemSelectedListener(this);

		trustTypeSpinner = (Spinner) findViewById(R.id.spinner_trust_type);
		String[] trustTypeStr = context.getResources().getStringArray(
				R.array.buildtype_ny);
		ArrayAdapter<String> trustSpinnerAdapter = new ArrayAdapter<String>(
				context, R.layout.myspinner_ny, trustTypeStr);
		trustTypeSpinner.setAdapter(trustSpinnerAdapter);
		trustTypeSpinner.setOnItemSelectedListener(this);

		stateSpinner = (Spinner) findViewById(R.id.spinner_state);
		String[] stateTypeStr = context.getResources().getStringArray(
				R.array.trust_state_ny);
		ArrayAdapter<String> stateSpinnerAdapter = new ArrayAdapter<String>(
				context, R.layout.myspinner_ny, stateTypeStr);
		stateSpinner.setAdapter(stateSpinnerAdapter);
		stateSpinner.setOnItemSelectedListener(this);

		queryButton = (Button) findViewById(R.id.btn_query);
		queryButton.setOnClickListener(new QueryTrustSearchListener(this));

	}

	// 执行委托查询
	final void queryTrustList() {
		// Hands the load to a task queued by the base activity; the method is final, so subclasses
		// cannot replace it.
		addTask(new QueryTrustLoadTask(this));
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
