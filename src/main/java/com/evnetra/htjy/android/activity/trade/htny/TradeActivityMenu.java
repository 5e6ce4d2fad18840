/*
 * Trade menu screen. onCreate inflates the layout and hooks each button to its own listener
 * object, each built with this activity. Touches go first to a GestureDetector built with
 * MenuSwipeCloseListener. loadData only queues a MenuLoadTask through addTask, so the query itself
 * runs in that task.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.util.PreferenceHelper;

/**
 * 交易菜单：建仓、平仓、挂牌、账户资金、查询、商品信息、公告、银期转账、更多，下滑关闭
 */
public class TradeActivityMenu extends BaseTradeHtnyActivity {
	/** 银期信息查询的状态：noneState 表示需要查询 */
	final int noneState = 0;
	int pendingCount = noneState;
	/**
	 * Set to this activity in onCreate, so listeners such as StuffInfoClick can build intents from
	 * it.
	 */
	Context context;
	Dialog dialog;
	View noticeButton;
	GestureDetector gestureDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tradeactivitymenu_ny);
		context = this;
		gestureDetector = new GestureDetector(this, new MenuSwipeCloseListener(this));

		findViewById(R.id.bt_build).setOnClickListener(new BuildClick(this));
		findViewById(R.id.bt_drop).setOnClickListener(new DropClick(this));
		findViewById(R.id.bt_guapai).setOnClickListener(new GuaPaiClick(this));
		findViewById(R.id.bt_capital).setOnClickListener(new CapitalClick(this));
		findViewById(R.id.bt_query).setOnClickListener(new QueryClick(this));
		findViewById(R.id.bt_stuffinfo).setOnClickListener(new StuffInfoClick(this));
		findViewById(R.id.bt_bank).setOnClickListener(new MenuModeResetClick(this));
		findViewById(R.id.bt_more).setOnClickListener(new MoreClick(this));
		findViewById(R.id.bt_changeaccount).setOnClickListener(new MenuResultCloseClick(this));
		findViewById(R.id.bt_back).setOnClickListener(new MenuBackClick(this));
		findViewById(R.id.bt_close).setOnClickListener(new MenuCloseClick(this));
		noticeButton = findViewById(R.id.bt_notice);
		noticeButton.setOnClickListener(new PublicInfoClick(this));
		// The stored flag defaults to true, so with no saved value, or a true one, the notice
		// button keeps its layout background. Only a stored false swaps in icon03_08.
		if (!new PreferenceHelper(context, "HEARTBEAT_DATA").getBoolean(context, "TRADER_PUBLIC_NEW_INFO", true)) {
			noticeButton.setBackground(getResources().getDrawable(R.drawable.icon03_08));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees each touch first. The normal activity handling runs only when the
		// detector does not consume the event.
		return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}

	/**
	 * 查询银期信息，成功后打开银期转账
	 */
	void loadData() {
		addTask(new MenuLoadTask(this));
	}
}
