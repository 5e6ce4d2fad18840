/*
 * Shows one deal's details. It reads the "list" and "index" extras, takes row index + 1 from the
 * list held at element 0, and passes that row to a DealDetailStuffInfoAdapter together with a fixed array
 * of eleven field labels.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.adapter2.DealDetailStuffInfoAdapter;

import java.util.ArrayList;

/**
 * 类描述:成交详细信息类 类名称：QueryDealDeDe
 */
public class QueryDealDeDe extends BaseTradeHtnyActivity {
	/**
	 * 上下文对象
	 */
	private Context context;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.querydealdede_ny);
		context = this;
		ListView listView = (ListView) findViewById(R.id.listView);

		ImageButton backButton = (ImageButton) findViewById(R.id.back);
		backButton.setOnClickListener(new QueryDealDeDeCloseClickListener(this));

		// 添加并且显示
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		ArrayList list = extras.getParcelableArrayList("list");
		// When "index" is missing it defaults to 0, and the row at position 1 is then shown.
		int index = intent.getIntExtra("index", 0);

		// 获取第index+1项数据
		ArrayList<String> rows = (ArrayList<String>) ((ArrayList) list.get(0)).get(index + 1);

		// Both the labels and the row go to the adapter, so the label order has to follow the
		// column order of the row.
		String[] items = { "单号:", "商品:", "方式:", "数量:", "成交价:", "盈亏:", "手续费:",
				"订单号:", "持牌单号:", "成交类型:", "成交时间:" };
		DealDetailStuffInfoAdapter stuffinfoadaper = new DealDetailStuffInfoAdapter(context,
				items, rows);
		listView.setAdapter(stuffinfoadaper);
	}
}
