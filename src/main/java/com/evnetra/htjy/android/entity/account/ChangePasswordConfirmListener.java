/*
 * Runs after the user agrees to switch accounts: it starts LoginCode for a result with request
 * code 4, passing the entry's code, name, environment and platform. The plain login switch passes
 * the same extras with request code 1.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.DialogInterface;
import android.content.Intent;

import com.evnetra.htjy.android.activity.trade.htny.LoginCode;
import com.evnetra.htjy.android.activity.trade.htny.LoginListServiceActivity;

/**
 * 确认后先切换到该账户登录
 */
class ChangePasswordConfirmListener implements DialogInterface.OnClickListener{
	final ChangePasswordListener parent;
	
	ChangePasswordConfirmListener(ChangePasswordListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(parent.adapter.context, LoginCode.class);
		// The cast requires the row's context to be a LoginListServiceActivity, as TradeItemRow's
		// constructor already does.
		final LoginListServiceActivity activity = (LoginListServiceActivity)parent.adapter.context;
		intent.putExtra("userid", parent.adapter.entry.getCode());//传递账户
		intent.putExtra("pwd", parent.adapter.entry.getName());//传递密码
		intent.putExtra("envirnumber", parent.adapter.entry.getDecimals());//传递环境
		intent.putExtra("platformnumber", parent.adapter.entry.getPlatformNumber());//传递平台
		
		activity.startActivityForResult(intent, 4);
	}
}
