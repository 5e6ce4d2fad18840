/*
 * Shows one deal as label and value lines. It takes the row list and index from the intent and
 * gives DealDetailAdapter fourteen labels together with the chosen row. Back is handled by
 * QueryDealDeDeFinishClickListener.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.adapter.DealDetailAdapter;

import java.util.ArrayList;

public class QueryDealDeDe extends BaseTradeActivity
{
	private Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.querydealdede);
		context = this;
		ListView listView = (ListView) findViewById(R.id.listView);
		ImageButton backButton = (ImageButton) findViewById(R.id.back);
		backButton.setOnClickListener(new QueryDealDeDeFinishClickListener(this));
		Intent intent = this.getIntent();
		int index = intent.getIntExtra("index", 0);
		ArrayList<ArrayList<String>> rows = (ArrayList<ArrayList<String>>) intent.getExtras().getParcelableArrayList("list").get(0);
		// The row used is index + 1, so index 0 (also the default when the extra is missing) shows
		// the list's second element.
		ArrayList<String> row = rows.get(index + 1);
		String[] displayLabels = new String[] { "单号:", "商品:", "多/空:", "手数:", "成交价:", "盈亏:", "手续费:" ,"委托单号:", "持仓单号:", "建仓/平仓:", "交易商:", "成交类型:", "操作类型:","成交时间:"};
		listView.setAdapter(new DealDetailAdapter(context, displayLabels, row));
	}
}
