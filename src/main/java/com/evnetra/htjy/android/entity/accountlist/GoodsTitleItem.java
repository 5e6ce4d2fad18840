/*
 * Header row of the goods list: it inflates the column titles, swaps them in pairs when the common
 * trade's column-swap flag is set, and makes the title strip toggle that flag on click.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;

public class GoodsTitleItem implements AccountItemProvider{
	Context context;
	MyApplication app;
	int index = 0;
	
	public GoodsTitleItem(Context context){
		this.context = context;
		app = (MyApplication) context.getApplicationContext();
	}
	
	public int getLayoutId(){
		return R.layout.tradeactivity_goodstitle;
	}
	
	@Override
	public View getView(int position, View convertView, LayoutInflater inflater) {
		View view = inflater.inflate(getLayoutId(), null);
		
		//拿到View
		LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_1); //第1列
		TextView tv_2 = (TextView) view.findViewById(R.id.tv_2); //第2列
		TextView tv_3 = (TextView) view.findViewById(R.id.tv_3);
		TextView tv_4 = (TextView) view.findViewById(R.id.tv_4);
		TextView tv_5 = (TextView) view.findViewById(R.id.tv_5); //第5列
		TextView tv_6 = (TextView) view.findViewById(R.id.tv_6);
		TextView tv_7 = (TextView) view.findViewById(R.id.tv_7);
		
		LinearLayout tabTitle = (LinearLayout) view.findViewById(R.id.ll_title);
		
		//view的tag设置null
		view.setTag(null);
		
		// The layout is inflated fresh each time, so the titles start from their layout text and
		// each pair (2 and 3, 4 and 5, 6 and 7) is exchanged exactly once per call.
		if(app.getCommonTrade().isColumnsSwapped()){         //列互换显示
			String temp = tv_2.getText().toString();
			tv_2.setText(tv_3.getText().toString());   //tv_2与tv_3列标题互换
			tv_3.setText(temp);
			
			temp = tv_4.getText().toString();    //tv_4与tv_5列标题互换
			tv_4.setText(tv_5.getText().toString());
			tv_5.setText(temp);
			
			temp = tv_6.getText().toString();  //tv_6与tv_7列标题互换
			tv_6.setText(tv_7.getText().toString());
			tv_7.setText(temp);
		}
		
		//设置数据项的监听
		tabTitle.setOnClickListener(new GoodsTitleClickListener(this));
		return view;
	}
	
}
