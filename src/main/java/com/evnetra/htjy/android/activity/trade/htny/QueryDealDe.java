/*
 * Lists deal query results and supports paging. onCreate takes element 0 of the "list" parcelable
 * extra as a list of rows and hands it to showResults. showResults appends each page to rows, so
 * rows grows across calls, and it adds the "load more" footer for a full page of 20 or removes it
 * for a short one. The footer and row click listeners both receive this activity, and loadData
 * queues a QueryDealDeTask through the inherited addTask.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.adapter2.QueryDealAdapter;
import com.evnetra.htjy.android.network.protocol.TradeRequest;

import java.util.ArrayList;

/**
 * 类描述:成交查询列表 类名称：QueryDealDe
 */
@SuppressLint("ShowToast")
public class QueryDealDe extends BaseTradeHtnyActivity {

	/**
	 * 数据加载的进度条
	 */
	Dialog progressDialog;
	/**
	 * 上下文对象
	 */
	Context context;
	/**
	 * 数据操作类
	 */
	TradeRequest dataHelper;
	/**
	 * 返回成交记录 list
	 */
	ArrayList<ArrayList<String>> rows = new ArrayList<ArrayList<String>>();
	/**
	 * 加载更多
	 */
	private TextView footerView;
	/**
	 * 显示数据的listview控件
	 */
	private ListView listView;
	/**
	 * QueryDealAdapter对象
	 */
	public QueryDealAdapter adapter;
	/**
	 * spinner item 的资源
	 */
	String[] items;
	/**
	 * listview的第几行
	 */
	int index;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.querydealde_ny);
		context = this;
		listView = (ListView) findViewById(R.id.listView);
		dataHelper = new TradeRequest(context);

		LayoutInflater li = LayoutInflater.from(context);

		// The footer is inflated with no parent and is attached to the list only when a full page
		// arrives.
		View mainView = li.inflate(R.layout.textview_ny, null);
		footerView = (TextView) mainView.findViewById(R.id.tvonly);
		TextView textTitle = (TextView) findViewById(R.id.tv_title);
		textTitle.setText("成交查询列表");

		// 返回
		ImageButton backButton = (ImageButton) findViewById(R.id.back);
		backButton.setOnClickListener(new QueryDealDeCloseClickListener(this));

		Bundle extras = getIntent().getExtras();
		ArrayList list = extras.getParcelableArrayList("list");
		// Precondition: the intent must carry the "list" extra, and its element 0 must be the list
		// of rows; without it, extras or list is null and this line throws.
		showResults((ArrayList<ArrayList<String>>) list.get(0));
	}

	/**
	 * 显示Deal 数据
	 * 
	 * @param list
	 */
	public void showResults(ArrayList<ArrayList<String>> list) {
		// lastCount is the row count before this page is appended, and setSelection below uses it.
		int lastCount = this.rows.size();
		this.rows.addAll(list);
		int count = Integer.valueOf(list.size());
		// Example: a first call with 0 rows shows the toast, a page of 20 adds the footer, and a
		// later page of 7 removes it.
		if (this.rows.size() == 0) {
			Toast.makeText(context, "没有查询到记录！", Toast.LENGTH_LONG).show();

			if (footerView != null
					&& listView.getFooterViewsCount() > 0) {
				listView.removeFooterView(footerView);
			}
		} else if (count < 20) {
			// 当列表中的元素不足20个隐藏"加载更多"的列表项
			if (footerView != null
					&& listView.getFooterViewsCount() > 0) {
				listView.removeFooterView(footerView);
			}
		} else if (count == 0) {
			// 请求记录时，返回数量为零隐藏"加载更多"的列表项
			if (footerView != null
					&& listView.getFooterViewsCount() > 0) {
				listView.removeFooterView(footerView);
			}
		} else {
			// 列表中的元素大于等于20个显示"加载更多"的列表项
			if (footerView != null
					&& listView.getFooterViewsCount() == 0) {
				// Checking the footer count first keeps the footer from being added twice when
				// several full pages arrive in a row.
				listView.addFooterView(footerView);
			}
		}

		// Every call builds a new adapter over the whole accumulated rows and sets it on the list
		// again.
		adapter = new QueryDealAdapter(context, rows);
		adapter.setData(rows);

		listView.setAdapter(adapter);

		// For example, after 20 rows were already shown, position 17 is selected, so the end of
		// the previous page stays in view.
		listView.setSelection(lastCount - 3);

		// The listeners are attached again on every call, each receiving this activity.
		footerView.setOnClickListener(new QueryDealDeRefreshClickListener(this));

		listView.setOnItemClickListener(new QueryDealItemClickListener(this));
	}

	/**
	 * 加载数据
	 */
	final void loadData() {
		addTask(new QueryDealDeTask(this));
	}

}
