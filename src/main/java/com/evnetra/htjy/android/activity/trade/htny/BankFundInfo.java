/*
 * Lists fund records. It reads the parcelable list "list" from the intent extras and takes its
 * first three items as lists. It joins the first two lists and hands them to FundInfoAdapter
 * together with the third. A header row is inflated and placed above the rows.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.adapter2.FundInfoAdapter;

import java.util.ArrayList;

public class BankFundInfo extends BaseTradeHtnyActivity {

	private Context context;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		setContentView(R.layout.bankfundinfo_ny); // 对应的布局文件

		context = this;

		ImageButton back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new FundInfoCancelListener(this));

		ListView lv_fundInfo = (ListView) findViewById(R.id.listView1);
		View head = LayoutInflater.from(context).inflate(
				R.layout.bankfundinfo_head_ny, null);
		// The header is added before setAdapter, because older Android versions reject
		// addHeaderView once an adapter is set.
		lv_fundInfo.addHeaderView(head);
		
		//获取intent中的数据
		ArrayList vector = getIntent().getExtras()
				.getParcelableArrayList("list");
		ArrayList vector0 = (ArrayList) vector.get(0);
		ArrayList vector1 = (ArrayList) vector.get(1);
		ArrayList vector2 = (ArrayList) vector.get(2);
		// addAll changes vector0 in place, so two records followed by three give five records, in
		// that order.
		vector0.addAll(vector1);
		FundInfoAdapter lvAdapter = new FundInfoAdapter(
				context, vector2, vector0); //资金查询适配器
		lv_fundInfo.setAdapter(lvAdapter);
	}
}
