/*
 * Shows a list of order rows that the launching intent passes in its "list" extra, and offers a
 * footer that asks for more. onCreate sets the title and back button, then gives the first element
 * of that extra to appendRows. Each call to appendRows adds a batch to the shared rows list and
 * builds a new adapter over all rows. It also decides whether the footer is shown, using a page
 * size of 20. A click on the footer calls refresh, which queues a load-more task through addTask.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.adapter2.TrustDealAdapter;
import com.evnetra.htjy.android.network.protocol.TradeRequest;

import java.util.ArrayList;

public class QueryTrustDe extends BaseTradeHtnyActivity{

	/**
	 * Holds every batch received so far, so each new adapter shows all pages loaded up to now.
	 */
	ArrayList<ArrayList<String>> rows = new ArrayList<ArrayList<String>>();
	public TrustDealAdapter adapter;
	ListView listView;
	int page = 0; //第几页
	TextView footerView;
	Context context;
	
	TradeRequest loadingHelper;

	Dialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.querytrustde_ny);

		context = this;
		loadingHelper = new TradeRequest(context);
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.textview_ny, null);
		// The footer is inflated with no parent, so it appears only after appendRows attaches it
		// to the list.
		footerView = (TextView) view.findViewById(R.id.tvonly);

		//设置标题
		TextView textView = (TextView)findViewById(R.id.tv_title);
		textView.setText("订单查询列表");

		//注册标题左侧的响应事件
		ImageButton imageBtn = (ImageButton) findViewById(R.id.back);
		imageBtn.setOnClickListener(new QueryTrustDeCloseListener(this));
		Bundle b2 = this.getIntent().getExtras();
		// Element 0 of the extra's list is itself the list of rows for the first page.
		ArrayList list = b2.getParcelableArrayList("list");
		appendRows((ArrayList<ArrayList<String>>) list.get(0));
	}

	final void refresh(){
		addTask(new QueryTrustDeLoadMoreTask(this));
	}







	public void appendRows(ArrayList<ArrayList<String>> arrayList){
		// This is the size before the append, which sets the scroll position below.
		int count = rows.size();
		rows.addAll(arrayList);
		Integer len=Integer.valueOf(arrayList.size());
		listView = (ListView) super.findViewById(R.id.listView_trust);
		// 不足一页时去掉“加载更多”底栏，否则加上
		if (len < 20) {
			if(footerView != null && listView.getFooterViewsCount() > 0){
				listView.removeFooterView(footerView);
			}
		} else {
			// Checking the footer count first keeps the footer from being added twice, and from
			// being removed when it is not there.
			if(footerView != null && listView.getFooterViewsCount() == 0){
				listView.addFooterView(footerView);
			}
		}
		adapter = new TrustDealAdapter(context, rows);
		adapter.setRows(rows);
		listView.setAdapter(adapter);
		// With 20 rows already loaded, this selects row 17, so the last rows of the previous page
		// stay in view.
		listView.setSelection(count - 3);
		listView.setOnItemClickListener(new QueryTrustDeItemClickListener(this));
		footerView.setOnClickListener(new QueryTrustDeRefreshListener(this));
	}
}
