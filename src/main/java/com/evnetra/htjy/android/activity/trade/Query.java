/*
 * Menu screen for trade queries. It shows the account switcher and wires five query buttons and a
 * back button to listener objects, each of which receives this activity. requestData queues a
 * QueryTypeTask on this activity through addTask, and helper holds a TradeService bound to this
 * context.
 */
package com.evnetra.htjy.android.activity.trade;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.data.TradeService;
import com.evnetra.htjy.android.widget.trade.ChangeAccountWidget;

@SuppressLint("HandlerLeak")
public class Query extends BaseTradeActivity
{
	Context context;
	private MyApplication application;
	Button trustQueryButton;
	Button dealQueryButton;
	Button holdDetailQueryButton;
	Button holdQueryButton;
	Button appointTrustButton;
	private ChangeAccountWidget accountWidget;
	int pageNo;
	TradeService helper;
	public Dialog progressDialog;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.query);
		context = this;
		application = (MyApplication) context.getApplicationContext();
		helper = new TradeService(context);
		
		accountWidget = (ChangeAccountWidget)findViewById(R.id.caw_main);
		accountWidget.setTextView(context);
		trustQueryButton = (Button)findViewById(R.id.bt_trustquery);
		dealQueryButton = (Button)findViewById(R.id.bt_dealquery);
		holdDetailQueryButton = (Button)findViewById(R.id.bt_holddetailquery);
		holdQueryButton = (Button)findViewById(R.id.bt_holdquery);
		appointTrustButton = (Button)findViewById(R.id.bt_appointtrust);
		// Each button gets its own listener class. The TypeOne, TypeTwo and TypeThree listeners go
		// to the third, fourth and fifth buttons in that order.
		trustQueryButton.setOnClickListener(new QueryTrustClickListener(this));
		dealQueryButton.setOnClickListener(new QueryDealClickListener(this));
		holdDetailQueryButton.setOnClickListener(new QueryTypeOneClickListener(this));
		holdQueryButton.setOnClickListener(new QueryTypeTwoClickListener(this));
		appointTrustButton.setOnClickListener(new QueryTypeThreeClickListener(this));
		ImageButton backButton = (ImageButton)findViewById(R.id.back);
		backButton.setOnClickListener(new QueryFinishClickListener(this));

	}

	
	final void requestData()
	{
		// Queued through BaseTradeActivity.addTask; the task is built with this activity.
		addTask(new QueryTypeTask(this));
	}

}
