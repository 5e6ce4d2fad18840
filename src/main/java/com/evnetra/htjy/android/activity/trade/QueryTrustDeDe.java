/*
 * Shows one order's fields as label and value rows. It reads the row list from element 0 of the
 * "list" extra and picks one row by the "index" extra. That row goes to TradeDetailAdapter
 * together with fifteen fixed labels.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.adapter.TradeDetailAdapter;

import java.util.ArrayList;

/**
 * 委托查询记录细节
 * */
public class QueryTrustDeDe extends BaseTradeActivity{
	private Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.querytrustdede);
		context = this;
		ListView listView =(ListView)findViewById(R.id.listView);
		ImageButton backButton = (ImageButton)findViewById(R.id.back);
		backButton.setOnClickListener(new TrustDeDeCloseClickListener(this));
		// The fifteen labels are passed to TradeDetailAdapter alongside the chosen row.
		String []keys = {"单号:","商品:","多/空:","手数:","委托价:","止损价:","止盈价:","冻结保证金:","冻结手续费:","委托单状态:",
				"委托类型:","建仓/平仓:","平指定持仓号:","有效期限:","电话交易员:"};
		Intent intent = getIntent();
		ArrayList list =intent.getExtras().getParcelableArrayList("list");
		ArrayList<ArrayList<String>> record = (ArrayList<ArrayList<String>>) list.get(0);
		// The row read is one past the passed index: index 0 reads record.get(1), and a missing
		// extra defaults to 0.
		int i = intent.getIntExtra("index", 0)+1;
		TradeDetailAdapter adapterDe = new TradeDetailAdapter(context,keys,record.get(i));
		listView.setAdapter(adapterDe);
	}
	
}
