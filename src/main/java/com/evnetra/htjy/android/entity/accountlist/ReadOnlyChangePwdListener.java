/*
 * Handles the change-password button of a read-only account row. For the logged-in account it
 * opens ChangePassword with the environment, platform and username taken from the row holder. For
 * any other account it first asks whether to switch accounts, with a LoginPromptListener handling
 * the confirm answer.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.activity.trade.ChangePassword;
import com.evnetra.htjy.android.util.DialogUtil;

/**
 * 修改密码按钮的处理
 *
 */
class ReadOnlyChangePwdListener implements View.OnClickListener {
	final ReadOnlyAccountAdapter owner;
	final ReadOnlyAccountAdapter.PlainAccountViewHolder holder;
	
	ReadOnlyChangePwdListener(ReadOnlyAccountAdapter owner, ReadOnlyAccountAdapter.PlainAccountViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
		
	}

	@Override
	public void onClick(View v) {
		Intent wxIntent = new Intent(owner.context, ChangePassword.class);//改密码
		if (owner.account.getMarket().equals("1") && 
				owner.account.getPlatformNumber() == owner.app.getCommonTrade().getCurrent().getPlatformNumber() &&
				owner.account.getDecimals() == owner.app.getCommonTrade().getCurrent().getEnvirNumber()) {
			// The extras are read from the holder's views, so they carry the text the row shows at
			// click time.
			wxIntent.putExtra("envir", holder.envirName);//传递环境
			wxIntent.putExtra("platform", holder.platformView.getText().toString());//传递平台
			wxIntent.putExtra("name", holder.usernameView.getText().toString());//传递用户名
			owner.context.startActivity(wxIntent);
			
			
		} else {
			DialogUtil.showConfirmDialog(owner.context, "切换账户", "修改非登录账号密码需先切换账户,确定?", new LoginPromptListener(this));
		}
	}

}
