/*
 * Header row for one platform and environment group in the account switch list. Its title comes
 * from the app's findCommodityName for the account's platform and environment numbers. Its add
 * button gets an AddAccountClickListener that opens the login screen, and the context field is
 * package-visible so that listener can use it.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.TradeAccount;

public class ChangeAccountTitleItem implements AccountItemProvider{
	Context context;
	private MyApplication app;
	private TradeAccount item;
	
	public ChangeAccountTitleItem(TradeAccount item, Context context){
		this.context = context;
		this.item = item;
		this.app = (MyApplication) context.getApplicationContext();
	}
	
	public int getLayoutId(){
		return R.layout.changeaccountpop_itemtitle;
	}
	
	@Override
	public View getView(int position, View convertView, LayoutInflater inflater) {
		View view = inflater.inflate(getLayoutId(),null);
		
		//取出View
		TextView platform_title = (TextView) view.findViewById(R.id.tv_envir);
		TextView addAccount = (TextView) view.findViewById(R.id.tv_add);
		
		//按平台和环境设置标题
		platform_title.setText(app.findCommodityName(item.getPlatformNumber(), item.getEnvirNumber()));
		
		addAccount.setOnClickListener(new AddAccountClickListener(this));
		return view;
	}
	
	
}
