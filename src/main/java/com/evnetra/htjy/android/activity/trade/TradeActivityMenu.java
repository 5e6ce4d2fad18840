/*
 * Shows the trade menu layout and gives each of its ten buttons its own listener object built with
 * this activity, so the listeners can reach the activity's members; requestMenu hands a
 * MenuQueryTask to the base class's addTask queue.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;

/**
 * 交易菜单：建仓、平仓、查询、报表、商品信息、公告、银行转账、切换账户、更多
 */
public class TradeActivityMenu extends BaseTradeActivity {

	/**
	 * Set to this activity in onCreate after the layout is inflated, and kept as a field so
	 * listener and task objects that hold this activity can use it as a Context.
	 */
	Context context;
	Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tradeactivitymenu);
		context = this;
		findViewById(R.id.bt_build).setOnClickListener(new BuildOpenListener(this));
		findViewById(R.id.bt_drop).setOnClickListener(new DropOpenListener(this));
		findViewById(R.id.bt_query).setOnClickListener(new QueryOpenListener(this));
		findViewById(R.id.bt_capital).setOnClickListener(new CapitalOpenListener(this));
		findViewById(R.id.bt_stuffinfo).setOnClickListener(new StuffInfoOpenListener(this));
		findViewById(R.id.bt_publicinfo).setOnClickListener(new PublicInfoOpenListener(this));
		findViewById(R.id.bt_bank).setOnClickListener(new MenuRefreshListener(this));
		findViewById(R.id.bt_changeaccount).setOnClickListener(new MenuResultCloseListener(this));
		findViewById(R.id.bt_more).setOnClickListener(new MoreOpenListener(this));
		findViewById(R.id.bt_back).setOnClickListener(new MenuBackListener(this));
	}

	/**
	 * 查询开户银行（bankinfo），成功后进入银行转账
	 */
	void requestMenu() {
		addTask(new MenuQueryTask(this));
	}
}
