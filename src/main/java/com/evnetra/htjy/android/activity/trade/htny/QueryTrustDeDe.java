/*
 * Shows the details of one order as label and value pairs. It reads the same "list" extra layout
 * as the order list and takes the row chosen by the "index" extra. It pairs that row's values with
 * fixed labels in a StuffInfoListAdapter.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.adapter2.StuffInfoListAdapter;

import java.util.ArrayList;

public class QueryTrustDeDe extends BaseTradeHtnyActivity {
	private Context context;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.querytrustdede_ny);
		context = this;

		ListView listView = (ListView) this.findViewById(R.id.listView);
		//注册标题左侧的响应事件
		ImageButton imageBtn = (ImageButton) this.findViewById(R.id.back);
		imageBtn.setOnClickListener(new QueryTrustDeDeCloseListener(this));
		// The adapter gets these fifteen labels together with the values of the selected row.
		String name[] = new String[]{
				"单号:","商品:","方式:","数量:","订单价:","止损价:","止盈价:","冻结订金:","冻结手续费:","订单状态:",
                "订单类型:", "摘牌/转让:", "退指定持牌号:","有效期限:","电话交易员:"
		};
		Bundle bundle = this.getIntent().getExtras();
		ArrayList list = bundle.getParcelableArrayList("list");
		// This is the whole table from the extra. An index of 2 shows lists.get(3), and a missing
		// index defaults to 0, which shows row 1.
		ArrayList lists = (ArrayList) list.get(0);



		// 第0行为表头，所选条目从第1行开始
		listView.setAdapter(new StuffInfoListAdapter(context,name,(ArrayList) lists.get(this.getIntent().getIntExtra("index", 0)+1)));
	}
}
