/*
 * Shows one order's details and lets the user close it with a result. onCreate reads the row list
 * and index from the intent, finds the commodity code for the row's name, and lists twelve labels
 * with the row through StockInfoAdapter. The cancel button goes to
 * QueryETrustDeCancelClickListener. refreshDetail queues an ETrustQueryTask, and closeWithIndex
 * returns result code 1 with the index to the caller.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.adapter.StockInfoAdapter;

import java.util.ArrayList;

public class QueryETrustDe extends BaseTradeActivity
{
	Context context;
	String code;
	long loadedAt = 0L;
	int index;
	ArrayList<ArrayList<String>> rows = new ArrayList<ArrayList<String>>();
	MyApplication application;
	Dialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.queryetrustde);
		application = (MyApplication)getApplicationContext();
		context = this;
		Intent intent = this.getIntent();
		rows = (ArrayList<ArrayList<String>>) intent.getExtras().getParcelableArrayList("list").get(0);
		index = intent.getIntExtra("index", 0);
		ListView listView = (ListView) findViewById(R.id.listView);
		ImageButton backButton = (ImageButton) findViewById(R.id.back);
		backButton.setOnClickListener(new QueryETrustDeFinishClickListener(this));
		Button cancleButton = (Button) findViewById(R.id.btn_cancle_e);
		cancleButton.setOnClickListener(new QueryETrustDeCancelClickListener(this));
		
		String[] displayLabels = new String[] { "单号:", "商品:", "多/空:", "手数:", "委托价:", "止损价:", "止盈价:" ,"冻结保证金:", "冻结手续费:", "订单状态:", "有效期限:", "电话交易员:"};

		// 根据商品名称查找对应的商品代码
		ArrayList<String> row = rows.get(index);
		// Matches the row's second field against the filtered names and takes the symbol at the
		// same position, so the two market-data lists must stay in the same order. With no match,
		// code stays null.
		for(int i =0; i< application.getCommonTrade().getMarketData().getFilteredVector().size();i++){
			if(row.get(1).equals(application.getCommonTrade().getMarketData().getFilteredVector().get(i))) {
				code = application.getCommonTrade().getMarketData().getSymbolsVector().get(i);
				break;
			}
		}
		listView.setAdapter(new StockInfoAdapter(context, displayLabels, rows.get(index)));
	}


	
	public void refreshDetail()
	{
		addTask(new ETrustQueryTask(this));
	}
	
	public void closeWithIndex()
	{
		Intent intent = new Intent();
		// QueryETrust.onActivityResult treats result code 1 under request code 1 as removal of its
		// selected row.
		intent.putExtra("index", index);
		setResult(1, intent);
		finish();
	}

}
