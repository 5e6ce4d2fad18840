/*
 * Renders one account row of the account switch list: the account name with the status 登录, changed
 * to 已登录 when this account is the one the app currently trades with. A match needs the same
 * platform number, environment number and user id as the common trade's request info. A new view
 * is inflated on every call, so nothing from a recycled row carries over.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.TradeAccount;

public class ChangeAccountItem implements AccountItemProvider{
	TradeAccount item;
	MyApplication app;
	private Context context;
	private Handler handler = new ChangeAccountHandler(this);
	
	public ChangeAccountItem(TradeAccount item, Context context){
		app = (MyApplication) context.getApplicationContext();
		this.item = item;
		this.context = context;
	}
	
	public TradeAccount getItem(){
		return item;
	}
	
	public int getLayoutId(){
		return R.layout.changeaccountpop_item;
	}
	
	@Override
	public View getView(int position, View convertView, LayoutInflater inflater) {
		View view = inflater.inflate(getLayoutId(), null);
		
		//取出View
		TextView accountName = (TextView) view.findViewById(R.id.tv_name);
		TextView status = (TextView) view.findViewById(R.id.tv_login);
		
		// Defaults come first; the match below only overrides the status colour and text.
		accountName.setTextColor(context.getResources().getColor(R.color.white));   //其它账户未登入是白色
		status.setTextColor(context.getResources().getColor(R.color.white));   //其它账户未登入是白色
		accountName.setText(item.getName());
		status.setText("登录");
		// getUserId must not be null here, since equals is called on it.
		if( app.getCommonTrade().getRequestInfo().getPlatformNumber() == item.getPlatformNumber() 
				&& app.getCommonTrade().getRequestInfo().getEnvirNumber() == item.getEnvirNumber()
				&& item.getUserId().equals(app.getCommonTrade().getRequestInfo().getUserId())){
			accountName.setTextColor(context.getResources().getColor(R.color.white));   //当前登入账户
			status.setTextColor(context.getResources().getColor(R.color.service_text));
			status.setText("已登录");
		}
		return view;
	}
	
	
}
