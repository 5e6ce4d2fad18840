/*
 * Builds the order-query filter screen: five spinners are filled, and a query button starts the
 * search. The commodity spinner takes its entries from the filtered vector in the application's
 * shared trade state. The other four spinners (build or cut, buy or sell, order type and state)
 * read string-array resources. The activity is registered as the item-selected listener on every
 * spinner. The query button's TrustSearchClickListener receives this activity, and query() hands a
 * TrustQueryTask to the base activity's task queue.
 */
package com.evnetra.htjy.android.activity.trade;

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
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.data.TradeService;

import java.util.ArrayList;
import java.util.List;

/**
 * 委托查询
 * */
public class QueryTrust extends BaseTradeActivity implements AdapterView.OnItemSelectedListener{
	Spinner stuffTypeSpinner;
	String [] options;
	Spinner dropSpinner;
	Spinner buySellSpinner;
	Spinner trustTypeSpinner;
	Spinner stateSpinner;
	Button queryButton;
	ArrayList<ArrayList<String>> records = new ArrayList<ArrayList<String>>();
	Context context;
	boolean loading = false;
	TradeService helper;
	Dialog dialog;
	MyApplication app32;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.querytrust);
		// The application context is cast to MyApplication, which holds the shared trade state
		// read below for the commodity list.
		app32 = (MyApplication) getApplicationContext();
		context = this;
		helper = new TradeService(context);
		ImageButton backButton = (ImageButton)findViewById(R.id.back);
		backButton.setOnClickListener(new TrustCloseClickListener(this));
		stuffTypeSpinner = (Spinner)findViewById(R.id.spinner_stuff_type);
		List<String> list = new ArrayList<String>();
		// Position 0 is always the show-all entry, so market commodities start at position 1; with
		// two filtered commodities the spinner holds three entries.
		list.add("显示全部");
		// When the filtered vector is null, the spinner still works but offers only the show-all
		// entry.
		if (app32.getCommonTrade().getMarketData().getFilteredVector()!=null) {
			list.addAll(app32.getCommonTrade().getMarketData().getFilteredVector());
		}
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.myspinner, list);
		stuffTypeSpinner.setAdapter(dataAdapter);
		// Selecting an entry starts no work here, because both selection callbacks below have
		// empty bodies.
		stuffTypeSpinner.setOnItemSelectedListener(this);
		
		dropSpinner = (Spinner)findViewById(R.id.spinner_is_drop);
		// The drop, buy/sell, trust-type and state spinners all use the same myspinner row layout,
		// with entries taken straight from their resource arrays.
		String [] dropOptions = context.getResources().getStringArray(R.array.build_or_cut);
		ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(context, R.layout.myspinner, dropOptions);
		dropSpinner.setAdapter(dataAdapter1);
		dropSpinner.setOnItemSelectedListener(this);
		
		buySellSpinner = (Spinner)findViewById(R.id.spinner_buy_sell);
		String [] buySellOptions = context.getResources().getStringArray(R.array.buyorsell);
		ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(context, R.layout.myspinner, buySellOptions);
		buySellSpinner.setAdapter(dataAdapter2);
		buySellSpinner.setOnItemSelectedListener(this);
		
		trustTypeSpinner = (Spinner)findViewById(R.id.spinner_trust_type);
		String [] trustTypeOptions = context.getResources().getStringArray(R.array.buildtype);
		ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(context, R.layout.myspinner, trustTypeOptions);
		trustTypeSpinner.setAdapter(dataAdapter3);
		trustTypeSpinner.setOnItemSelectedListener(this);
		
		stateSpinner = (Spinner)findViewById(R.id.spinner_state);
		String [] stateOptions = context.getResources().getStringArray(R.array.trust_state);
		ArrayAdapter<String> dataAdapter4 = new ArrayAdapter<String>(context, R.layout.myspinner,stateOptions);
		stateSpinner.setAdapter(dataAdapter4);
		stateSpinner.setOnItemSelectedListener(this);
		
		queryButton = (Button)findViewById(R.id.btn_query);
		// The listener is given this activity, and query() is package-private and final, so it can
		// be reached from classes in this package.
		queryButton.setOnClickListener(new TrustSearchClickListener(this));
	}
	/**
	 * 查询
	 * */
	final void query() {
		// The search does not run inline; it is queued through BaseTradeActivity.addTask as a
		// TrustQueryTask that holds this activity.
		addTask(new TrustQueryTask(QueryTrust.this));
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
}
