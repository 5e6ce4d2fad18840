/*
 * Shows the filter form for the deal query: spinners for buy/sell direction, open/close type and
 * commodity type, a back button and a query button. The direction and open/close entries come from
 * string array resources, while the commodity list is built from the type names in
 * getNyTrade().getData(). The selection callbacks are empty, so the choices live only in the
 * spinners' current state. The query button's listener receives this activity, and loadData queues
 * a QueryDealTask through the inherited addTask.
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

/**
 * 类描述:成交查询条件 类名称：QueryDeal
 */
public class QueryDeal extends BaseTradeHtnyActivity implements
		AdapterView.OnItemSelectedListener {
	/**
	 * 买卖类型
	 */
	Spinner buySellSpinner;
	/**
	 * 开平仓类型
	 */
	Spinner dropSpinner;
	/**
	 * 商品类型
	 */
	Spinner typeSpinner;
	/**
	 * 应用系统对象
	 */
	MyApplication app;
	/**
	 * 上下文对象
	 */
	Context context;
	/**
	 * 数据加载的进度条
	 */
	Dialog progressDialog;
	/**
	 * 返回Button
	 */
	private ImageButton backButton;
	/**
	 * 查询Button
	 */
	private Button queryButton;
	/**
	 * spinner item 的资源
	 */
	String[] items;
	/**
	 * 保存返回的各结果集
	 */
	ArrayList<ArrayList<String>> rows = new ArrayList<ArrayList<String>>();
	/**
	 * 数据操作类
	 */
	TradeRequest dataHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.querydeal_ny);
		app = (MyApplication) this.getApplicationContext();
		context = this;
		dataHelper = new TradeRequest(context);

		// 买卖类型
		buySellSpinner = (Spinner) findViewById(R.id.spinner_buy_sell);
		// This local array shadows the items field, which therefore stays null.
		String[] items = context.getResources().getStringArray(
				R.array.buyorsell_ny);
		// All three spinner adapters use the same myspinner_ny row layout.
		ArrayAdapter<String> aa = new ArrayAdapter<String>(this,
				R.layout.myspinner_ny, items);
		buySellSpinner.setAdapter(aa);
		// This activity listens for selections on all three spinners, but it stores nothing when
		// they fire.
		buySellSpinner.setOnItemSelectedListener(this);

		// 开平仓
		dropSpinner = (Spinner) findViewById(R.id.spinner_is_drop);
		String[] items1 = context.getResources().getStringArray(
				R.array.build_or_cut_ny);
		ArrayAdapter<String> aa1 = new ArrayAdapter<String>(this,
				R.layout.myspinner_ny, items1);
		dropSpinner.setAdapter(aa1);
		dropSpinner.setOnItemSelectedListener(this);

		// 返回
		backButton = (ImageButton) findViewById(R.id.back);
		backButton.setOnClickListener(new QueryDealCloseClickListener(this));

		// 商品类型
		typeSpinner = (Spinner) findViewById(R.id.spinner_type);
		// Position 0 is always the fixed show-all entry, so a real type name sits one position
		// later than in getTypeNames(); for example, spinner position 3 is type name index 2.
		ArrayList<String> typeName = new ArrayList<String>();
		typeName.add("显示全部");
		// When no type names are loaded, the spinner still has the single show-all entry.
		if (app.getNyTrade().getMarketData().getFilteredVector() != null) {
			typeName.addAll(app.getNyTrade().getMarketData().getFilteredVector());
		}

		ArrayAdapter<String> aa2 = new ArrayAdapter<String>(this,
				R.layout.myspinner_ny, typeName);
		typeSpinner.setAdapter(aa2);
		typeSpinner.setOnItemSelectedListener(this);

		// 查询
		queryButton = (Button) findViewById(R.id.btn_query);
		queryButton.setOnClickListener(new QueryDealSearchClickListener(this));

	}

	/**
	 * 载入查询成交数据
	 */
	final void loadData() {
		// The task receives this activity, so it can read the current spinner selections when it
		// runs.
		addTask(new QueryDealTask(this));
	}

	/**
	 * @see android.widget.AdapterView.OnItemSelectedListener#onItemSelected(android.widget.AdapterView,
	 *      android.view.View, int, long)
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {

	}

	/**
	 * @see android.widget.AdapterView.OnItemSelectedListener#onNothingSelected(android.widget.AdapterView)
	 */
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

}
