/*
 * Hosts the query screen of the trade section: it loads the query_ny layout, builds a TradeRequest
 * for this activity and wires four buttons plus the back button to listener classes that each
 * receive this activity. queryData passes a new QueryTask to the inherited addTask, so the query
 * itself runs through the base class rather than in this activity.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.network.protocol.TradeRequest;
import com.evnetra.htjy.android.widget.trade.htny.ChangeAccountWidget;

/**
 * 类描述:持仓和委托选项卡 类名称：Query
 */
@SuppressLint("HandlerLeak")
public class Query extends BaseTradeHtnyActivity {

	private ChangeAccountWidget caw;
	Button bt_dealquery, bt_holddetailquery, bt_holdquery, bt_appointtrust;
	int state;
	/**
	 * 数据加载的进度条
	 */
	public Dialog progressDialog;
	/**
	 * 数据操作类
	 */
	TradeRequest dataHelper;
	/**
	 * 应用系统变量
	 */
	private MyApplication app;
	/**
	 * 上下文对象
	 */
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.query_ny);
		context = this;
		// The cast requires the application class to be MyApplication; any other application class
		// makes it throw ClassCastException.
		app = (MyApplication) context.getApplicationContext();
		dataHelper = new TradeRequest(context);

		caw = (ChangeAccountWidget) findViewById(R.id.caw_main);
		bt_dealquery = (Button) findViewById(R.id.bt_dealquery);
		bt_holddetailquery = (Button) findViewById(R.id.bt_holddetailquery);
		bt_holdquery = (Button) findViewById(R.id.bt_holdquery);
		bt_appointtrust = (Button) findViewById(R.id.bt_appointtrust);

		// Each listener gets this activity as its only argument, so whatever state it needs comes
		// from the fields assigned above, which must be set before any click can arrive.
		bt_dealquery.setOnClickListener(new OpenDealClickListener(this));

		bt_holddetailquery
				.setOnClickListener(new QueryTabOneClickListener(this));

		bt_holdquery.setOnClickListener(new QueryTabTwoClickListener(this));

		bt_appointtrust.setOnClickListener(new QueryTabThreeClickListener(this));

		ImageButton back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new QueryCloseClickListener(this));

	}

	final void queryData() {
		addTask(new QueryTask(this));
	}
}
