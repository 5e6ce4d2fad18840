/*
 * Shows the listing orders for one side, with a header row of balance figures. onCreate reads the
 * "TYPE" flag (buy list when true) and "stuffcode" extras. It fills the header, installs it with
 * an empty adapter, registers a receiver for three refresh actions, starts a timer and loads the
 * list for the first time. The receiver reloads the list only on the broadcast for the opposite
 * side. onDestroy unregisters the receiver and cancels the timer.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.adapter.GuaPaiListAdapter;
import com.evnetra.htjy.android.entity.account.list.OrderItem;
import com.evnetra.htjy.android.trade.BalanceSummaryCalculator;

import java.util.ArrayList;
import java.util.Timer;

@SuppressLint("HandlerLeak")
public class GuaPaiListActivity extends BaseTradeHtnyActivity {

	ListView listView;
	Timer timer;
	GuaPaiListAdapter adapter;
	boolean isBuyList;
	String stuffCode;
	Context context;
	TextView tv1, tv2, tv3;// 显示的数据
	ImageView arrowImage;
	private MyBroadcastReciver broadcastReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guapailistactivity);
		context = this;
		Intent intent = getIntent();
		ImageButton closeButton = (ImageButton) findViewById(R.id.bt_back);
		//获取挂牌列表头视图并绑定事件
		LayoutInflater flate = LayoutInflater.from(this);
		// The header is inflated without a parent so ListView.addHeaderView can attach it later.
		View header = flate.inflate(R.layout.guapailist_itemtitle, null);
		tv1 = (TextView)header.findViewById(R.id.tv_1);
		tv2 = (TextView)header.findViewById(R.id.tv_2);
		tv3 = (TextView)header.findViewById(R.id.tv_3);
		arrowImage = (ImageView)header.findViewById(R.id.img_arrow);
		closeButton.setOnClickListener(new GuaPaiListCloseListener(this));

		listView = (ListView) findViewById(R.id.lv_guapailist);
		// A missing "TYPE" extra defaults to false.
		isBuyList = intent.getBooleanExtra("TYPE", false);
		stuffCode = intent.getStringExtra("stuffcode");
		// fillHeader only touches the header's views, which exist as soon as it is inflated, so it
		// can run before the header joins the list.
		fillHeader();
		// 给列表添加头视图
		addHeader(header);
		
		registerReceiver2();

		timer = new Timer();
		RefreshTimerTask timerTask = new RefreshTimerTask(this);
		// The first run comes after 500 ms and later runs every 1000 ms with fixed delay, so a
		// slow run pushes the next one back.
		timer.schedule(timerTask, 500, 1000);

		// Only this call passes isFirstTime as true; reloads from the receiver pass false.
		loadList(true, isBuyList);

	}

	private void addHeader(View header) {
		// The header is added before setAdapter, which older ListView versions require. The empty
		// list shows only the header until GuaPaiListLoadTask fills it.
		listView.addHeaderView(header);
		ArrayList<OrderItem> emptyList = new ArrayList<OrderItem>();// 空集合
		adapter = new GuaPaiListAdapter(this, emptyList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new GuaPaiListItemClickListener(this));
	}
	
	/**填充头浮盈数值视图**/
	final void fillHeader(){
		// Positions 0, 2 and 3 of computeStats' array go to the three header texts.
		BalanceSummaryCalculator formatter = new BalanceSummaryCalculator();
		String[] balance = formatter.computeStats(this);
		tv1.setText(balance[0]);
		tv2.setText(balance[2]);
		tv3.setText(balance[3]);
		// The color starts as white. A positive value turns it red with an up arrow, and a
		// negative one turns it green with a down arrow. Example: "-12.5" gives green and down,
		// while "0" stays white and leaves the arrow as it was.
		tv2.setTextColor(getResources().getColor(R.color.white_ny));
		try {
			// Text that does not parse throws NumberFormatException, which is swallowed below,
			// leaving white text and an unchanged arrow.
			if (Double.valueOf(tv2.getText().toString()) > 0.0) {
				arrowImage.setBackgroundResource(R.drawable.arrow_up_ny);
				tv2.setTextColor(Color.RED);
			} else if (Double.valueOf(tv2.getText().toString()) < 0.0) {
				arrowImage.setBackgroundResource(R.drawable.arrow_down_ny);
				tv2.setTextColor(getResources().getColor(R.color.green2_ny));
			}
		} catch (NumberFormatException e) {
		}
	}

	/**加载挂牌列表**/
	public void loadList(boolean isFirstTime, boolean flag) {
		// The task is built with both flags and started with three null arguments.
		new GuaPaiListLoadTask(this, isFirstTime, flag).execute(null, null, null);
	}
	
	/**注册广播**/
	private void registerReceiver2(){
		broadcastReceiver = new MyBroadcastReciver();
		// The filter covers the general refresh action plus one action per side.
		IntentFilter mFilter = new IntentFilter("GUAPAILISTREFRESH");
		mFilter.addAction("GUAPAILISTREFRESH_BUY");
		mFilter.addAction("GUAPAILISTREFRESH_SELL");
		context.registerReceiver(broadcastReceiver, mFilter);
	}

	@Override
	protected void onDestroy() {
		// The receiver is unregistered and the timer cancelled before super.onDestroy, so neither
		// can call loadList afterwards.
		unregisterReceiver(broadcastReceiver);
		timer.cancel();
		super.onDestroy();
	}

	protected class MyBroadcastReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			//若是挂牌刷新就不刷新了
			if (!intent.getAction().equals("GUAPAILISTREFRESH")) {
				// A SELL broadcast reloads only the buy list and a BUY broadcast only the sell
				// list. The plain GUAPAILISTREFRESH action reloads nothing.
				if(intent.getAction().equals("GUAPAILISTREFRESH_SELL")){
					if(isBuyList){
						loadList(false, isBuyList);
					}
				}
				else if(intent.getAction().equals("GUAPAILISTREFRESH_BUY")){
					if(!isBuyList){
						loadList(false, isBuyList);
					}
				}
			}
		}
	}

}
