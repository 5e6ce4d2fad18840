/*
 * Filter screen for a deal query. It fills three spinners: buy/sell and build/cut come from string
 * arrays, and commodity comes from the market data's filtered list. The query button is handed to
 * QueryDealFilterClickListener, and requestData queues a QueryDealTask built on this activity. The
 * activity listens to every spinner but reacts to no selection itself, so the chosen values stay
 * in the spinners.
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

public class QueryDeal extends BaseTradeActivity implements AdapterView.OnItemSelectedListener
{
	Context context;
	MyApplication application;
	private ImageButton backButton;
	TradeService helper;
	private Button queryButton;
	Spinner buySellSpinner;
	Spinner typeSpinner;
	Spinner isDropSpinner;
	ArrayList<ArrayList<String>> rows = new ArrayList<ArrayList<String>>();
	String[] options;
	Dialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.querydeal);
		application = (MyApplication) getApplicationContext();
		context = this;
		helper = new TradeService(context);
		
		
        //init the values of the buy choice.
        buySellSpinner = (Spinner)findViewById(R.id.spinner_buy_sell);
        // Options come from resource arrays, so their order is fixed by the resources; they are
        // shown through the shared myspinner item layout.
        String[] arrayB = context.getResources().getStringArray(R.array.buyorsell);          
        ArrayAdapter<String> adapterB = new ArrayAdapter<String>(context, R.layout.myspinner, arrayB);            
        buySellSpinner.setAdapter(adapterB);
        buySellSpinner.setOnItemSelectedListener(this);
		
		
        //init the values of the isDrop choice.
		isDropSpinner = (Spinner)findViewById(R.id.spinner_is_drop);
        String[] arrayI = context.getResources().getStringArray(R.array.build_or_cut);          
        ArrayAdapter<String> adapterI = new ArrayAdapter<String>(context, R.layout.myspinner, arrayI);            
        isDropSpinner.setAdapter(adapterI);
        isDropSpinner.setOnItemSelectedListener(this);

		backButton = (ImageButton) findViewById(R.id.back);
		backButton.setOnClickListener(new QueryDealFinishClickListener(this));
		
		typeSpinner = (Spinner)findViewById(R.id.spinner_type);
		List<String> list=new ArrayList<String>();
		// Position 0 is the "show all" entry, so commodity names start at position 1. For example,
		// the second commodity in the filtered list ends up at position 2.
		list.add("显示全部");
		// The null check leaves only "show all" when the market data has no filtered list, instead
		// of failing in addAll.
		if(application.getCommonTrade().getMarketData().getFilteredVector()!=null)
			list.addAll(application.getCommonTrade().getMarketData().getFilteredVector());
		
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(context,R.layout.myspinner, list);
        typeSpinner.setAdapter(adapter);
        typeSpinner.setOnItemSelectedListener(this);
		queryButton = (Button)findViewById(R.id.btn_query);
		queryButton.setOnClickListener(new QueryDealFilterClickListener(this));
		
	}
	
	final void requestData()
	{
		addTask(new QueryDealTask(this));		
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
