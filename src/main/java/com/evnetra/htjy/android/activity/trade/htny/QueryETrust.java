/*
 * Lists orders passed in through the intent, supports loading more pages, and removes a row after
 * the detail screen reports a cancel. onCreate builds the adapter over the initial list.
 * showResults then appends each page to rows, toggles the "更多" footer by page size and binds the
 * adapter again. The footer and item listeners receive this activity, and loadData queues a
 * QueryETrustTask. onActivityResult removes the row at selectedPosition when request code 1
 * returns result code 1.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.adapter2.QueryEtrustAdapter;
import com.evnetra.htjy.android.network.protocol.TradeRequest;

import java.util.ArrayList;

/**
 * 类描述:委托单列表 类名称：QueryETrust
 */
@SuppressLint("ShowToast")
public class QueryETrust extends BaseTradeHtnyActivity {
	/**
	 * 返回的数据
	 */
	ArrayList<ArrayList<String>> rows = new ArrayList<ArrayList<String>>();
	/**
	 * 应用系统变量
	 */
	private MyApplication app;
	/**
	 * 数据操作类
	 */
	TradeRequest dataHelper;
	/**
	 * 加载更多
	 */
	private TextView moreView;
	/**
	 * 委托单列表显示的listview
	 */
	ListView listView;
	/**
	 * 返回上一界面的按钮
	 */
	ImageButton backButton;
	/**
	 * 适配器
	 */
	public QueryEtrustAdapter adapter;
	/**
	 * 上下文对象
	 */
	Context context;
	/**
	 * 数据加载的进度条
	 */
	Dialog progressDialog;
	/**
	 * 选择那一项记录
	 */
	int selectedPosition;
	int pageIndex;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.queryetrust_ny);
		app = (MyApplication) this.getApplicationContext();
		context = this;
		dataHelper = new TradeRequest(context);

		listView = (ListView) findViewById(R.id.listView_E);
		backButton = (ImageButton) findViewById(R.id.back);

		LayoutInflater li = LayoutInflater.from(context);

		View mainView = li.inflate(R.layout.textview_ny, null);
		moreView = (TextView) mainView.findViewById(R.id.tvonly);
		// The footer reads "更多" and is attached only when a full page of 20 arrives.
		moreView.setText("更多");

		// 返回
		backButton.setOnClickListener(new QueryETrustCloseClickListener(this));

		Bundle extras = getIntent().getExtras();
		ArrayList list = extras.getParcelableArrayList("list");
		ArrayList<ArrayList<String>> list_data = (ArrayList<ArrayList<String>>) list.get(0);
		// The adapter must exist before showResults, because showResults calls setData on it.
		adapter = new QueryEtrustAdapter(context, list_data);
		showResults(list_data);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new QueryETrustItemClickListener(this));

		// 加载更多
		moreView.setOnClickListener(new QueryETrustRefreshClickListener(this));
	}

	/**
	 * 加载查询Etrust 数据
	 */
	final void loadData() {
		addTask(new QueryETrustTask(this));
	}

	/**
	 * 显示Etrust 数据
	 * 
	 * @param list
	 */
	public void showResults(ArrayList<ArrayList<String>> list) {
		// A progressDialog that is showing is dismissed before the page is shown; if it was never
		// created, this step is skipped.
		if (progressDialog != null) {
			if (progressDialog.isShowing())
				progressDialog.dismiss();
		}

		// lastCount is the row count before appending, and setSelection below uses it.
		int lastCount = this.rows.size();
		this.rows.addAll(list);
		int count = Integer.valueOf(list.size());
		// Example: an empty first page shows the toast, 20 rows attach the footer, and a later
		// page of 5 detaches it.
		if (this.rows.size() == 0) {
			Toast.makeText(context, "没有查询到记录！", Toast.LENGTH_LONG).show();
			if (moreView != null
					&& listView.getFooterViewsCount() > 0) {
				listView.removeFooterView(moreView);
			}
		} else if (count < 20) {
			// 当列表中的元素不足20个隐藏"加载更多"的列表项
			listView.setVisibility(View.VISIBLE);
			if (moreView != null
					&& listView.getFooterViewsCount() > 0) {
				listView.removeFooterView(moreView);
			}
		} else if (count == 0) {
			// 请求记录时，返回数量为零隐藏"加载更多"的列表项
			if (moreView != null
					&& listView.getFooterViewsCount() > 0) {
				listView.removeFooterView(moreView);
			}
		} else {
			// 列表中的元素大于等于20个显示"加载更多"的列表项
			listView.setVisibility(View.VISIBLE);
			if (moreView != null
					&& listView.getFooterViewsCount() == 0) {
				listView.addFooterView(moreView);
			}
		}
		// The adapter receives the whole accumulated rows list, not just the new page.
		adapter.setData(rows);

		listView.setAdapter(adapter);

		// For example, with 40 rows shown before this page, position 37 is selected, keeping the
		// end of the earlier rows in view.
		listView.setSelection(lastCount - 3);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		switch (requestCode) {
		case 1:

			// Result code 1 is what QueryETrustDe.finishWithResult sends, so this branch runs only
			// after that screen finishes through it.
			if (resultCode == 1) {
				int index = data.getIntExtra("index", 0);
				// selectedPosition must point at the tapped row before the detail screen opens; an
				// index at or past the end of rows makes remove throw IndexOutOfBoundsException.
				rows.remove(selectedPosition); // 删除指定项

				// Only the adapter data is refreshed here; the footer is not re-evaluated after
				// the removal.
				adapter.setData(rows);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
