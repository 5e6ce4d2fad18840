/*
 * Login switch for a row. Clicking the default button of any account that is not logged in starts
 * LoginCode for a result with request code 1, passing the entry's code, name, environment number
 * and platform number.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.activity.trade.htny.LoginCode;

/**
 * 自动登录处理
 *
 */
class ChangeLoginListener implements View.OnClickListener {
	final TradeItemRow adapter;
	
	ChangeLoginListener(TradeItemRow adapter) {
		this.adapter = adapter;
		
	}

	@Override
	public void onClick(View v) {
		if (!(adapter.entry.getMarket().equals("1") 
				&& adapter.entry.getPlatformNumber() == adapter.app.getNyTrade().getConfig().getJysNum() 
				&& adapter.entry.getDecimals()== adapter.app.getNyTrade().getConfig().getEnvNum())){
			// Clicking the account that is already logged in does nothing.
			adapter.selectedRequestCode = 2;
			Intent intent = new Intent(adapter.context, LoginCode.class);
			intent.putExtra("userid", adapter.entry.getCode());//传递账户
			intent.putExtra("pwd", adapter.entry.getName());//传递密码
			intent.putExtra("envirnumber", adapter.entry.getDecimals());//传递环境
			intent.putExtra("platformnumber", adapter.entry.getPlatformNumber());//传递平台
			
			adapter.activity.startActivityForResult(intent, 1);
			
		}
		
		
	}

}
