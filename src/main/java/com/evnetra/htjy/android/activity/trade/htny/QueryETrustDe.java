/*
 * Shows one order's details and lets the user cancel it. It reads the rows list and the row index
 * from the intent, resolves the commodity code from the row's name in column 1, and hides the
 * cancel button unless the status in column 9 allows a cancel. It then binds the row to a
 * StuffInfoSimpleAdapter with twelve labels. The cancel listener receives this activity, loadData
 * queues a CancelOrderTask, and finishWithResult returns result code 1 with the index to the
 * caller.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.adapter2.StuffInfoSimpleAdapter;

import java.util.ArrayList;

/**
 * 类描述:委托单详细信息 类名称：QueryETrustDe
 */
public class QueryETrustDe extends BaseTradeHtnyActivity {
	/**
	 * 撤销Button
	 */
	Button cancelButton;
	/**
	 * 委托单商品的代码
	 */
	String code;
	/**
	 * 应用系统对象
	 */
	MyApplication app;
	/**
	 * 数据加载过程中的进度条
	 */
	Dialog progressDialog;
	/**
	 * 上下文对象
	 */
	Context context;
	/**
	 * 委托单列表中的行数
	 */
	int index;
	int count;
	long lastTime = 0;

	ArrayList<ArrayList<String>> rows = new ArrayList<ArrayList<String>>();

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.queryetrustde_ny);
		app = (MyApplication) this.getApplicationContext();
		context = this;

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		rows = (ArrayList) extras.getParcelableArrayList("list").get(0);
		index = intent.getIntExtra("index", 0);
		// Unlike the deal detail screen, the row is taken at index itself, not index + 1.
		ArrayList<String> row = rows.get(index);
		String stuffName = row.get(1);

		// This first lookup uses getCodeMap; the loop below replaces the result whenever the name
		// appears in getTypeNames.
		code = app.getNyTrade().getMarketData().getCodeKeys().get(stuffName);

		ListView listview = (ListView) findViewById(R.id.listView);

		// 返回
		ImageButton backButton = (ImageButton) findViewById(R.id.back);
		backButton.setOnClickListener(new QueryETrustDeCloseClickListener(
				this));

		String[] se = { "单号:", "商品:", "方式:", "数量:", "订单价:", "止损价:", "止盈价:",
				"冻结订金:", "冻结手续费:", "订单状态:", "有效期限:", "电话交易员:" };

		cancelButton = (Button) findViewById(R.id.btn_cancle_e);
		cancelButton.setOnClickListener(new CancelOrderClickListener(this));

		ArrayList<String> list = rows.get(index);
		// getTypeNames and getCodeList are read as parallel lists, so the name at position i takes
		// the code at position i; for example, a match at index 2 uses code list entry 2. If
		// nothing matches, code keeps the map value.
		for (int i = 0; i < app.getNyTrade().getMarketData().getFilteredVector().size(); i++) {
			if (list.get(1).equals(
					app.getNyTrade().getMarketData().getFilteredVector().get(i))) {
				code = app.getNyTrade().getMarketData().getSymbolsVector().get(i);
				break;
			}
		}

		// 只有已委托或部分成交的委托单才显示撤单按钮
		if (!list.get(9).equals("已委托") && !list.get(9).equals("部分成交")) {
			cancelButton.setVisibility(View.GONE);
		}

		// The twelve labels in se are handed to the adapter alongside the row, so their order
		// follows the row's columns.
		StuffInfoSimpleAdapter stuffinfoadaper = new StuffInfoSimpleAdapter(
				context, se, rows.get(index));
		listview.setAdapter(stuffinfoadaper);
	}

	/**
	 * 加载数据
	 */
	public void loadData() {
		addTask(new CancelOrderTask(this));
	}

	/**
	 * 将数据返回 finishWithResult
	 */
	public void finishWithResult() {
		Intent intent = new Intent();
		intent.putExtra("index", index);
		// Result code 1 is the value QueryETrust.onActivityResult checks before it removes the
		// row.
		setResult(1, intent);
		finish();
	}

}
