/*
 * Change-password handler. For the logged-in account it opens ChangePassword with the row's
 * environment, platform and username. For any other account it shows a switch-account prompt, and
 * ChangePasswordConfirmListener handles the confirm answer.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.activity.trade.htny.ChangePassword;
import com.evnetra.htjy.android.util.DialogUtil;

/**
 * 修改密码按钮的处理
 *
 */
class ChangePasswordListener implements View.OnClickListener {
	final TradeItemRow adapter;
	final TradeItemRow.ViewHolder holder;
	
	ChangePasswordListener(TradeItemRow adapter, TradeItemRow.ViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
		
	}

	@Override
	public void onClick(View v) {
		Intent wxIntent = new Intent(adapter.context, ChangePassword.class);//改密码
		if (adapter.entry.getMarket().equals("1") && 
				adapter.entry.getPlatformNumber() == adapter.app.getNyTrade().getConfig().getJysNum() &&
				adapter.entry.getDecimals() == adapter.app.getNyTrade().getConfig().getEnvNum()) {
			// holder.envir is refreshed on every getView call, so it names the environment of the
			// account the row shows now.
			wxIntent.putExtra("envir", holder.envir);//传递环境
			wxIntent.putExtra("platform", holder.platformView.getText().toString());//传递平台
			wxIntent.putExtra("name", holder.usernameView.getText().toString());//传递用户名
			adapter.context.startActivity(wxIntent);
			
			
		} else {
			DialogUtil.showConfirmDialog(adapter.context, "切换账户", "修改非登录账号密码需先切换账户,确定?", new ChangePasswordConfirmListener(this));
		}
	}

}
