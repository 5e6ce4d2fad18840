/*
 * Delete button of an account row. A click asks for confirmation using the environment name and
 * username from the holder, and deleteAccount does the work once a confirm listener calls it.
 * Deletion updates the selection record, removes the account from the database and starts a server
 * unbind. It then shows a toast, hides the row's buttons and reloads the activity's list.
 */
package com.evnetra.htjy.android.entity.account;

import android.view.View;
import android.widget.Toast;

import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.util.DialogUtil;

/**
 * 账户删除按钮的处理
 *
 */
class DeleteAccountListener implements View.OnClickListener {
	final TradeItemRow adapter;
	final TradeItemRow.ViewHolder holder;
	
	DeleteAccountListener(TradeItemRow adapter, TradeItemRow.ViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
	@Override
	public void onClick(View v) {
		StringBuffer sb = new StringBuffer();
		sb.append("你确定要删除").append(holder.envir).append("账号:");
		sb.append(holder.usernameView.getText().toString()).append("吗?");
		
		DialogUtil.showConfirmDialog(adapter.context, "账号删除", sb.toString(), "确定", "取消", 
				new ConfirmDeleteListener(this), new DismissDialogListener(this));
	}
	
	final void deleteAccount() {
		//删除选择记录
		new AccountQuery(adapter.context).updateAccount(adapter.entry.getPlatformNumber(), 
				adapter.entry.getDecimals(), adapter.entry.getCode());
		//删除数据库中账户信息
		new AccountDao(adapter.context).deleteTradeAccount(adapter.entry.getCode(),""+ adapter.entry.getPlatformNumber(), ""+ adapter.entry.getDecimals());
		//从服务器端解除绑定
		adapter.unbindFromServer(""+ adapter.entry.getPlatformNumber(), ""+ adapter.entry.getDecimals(), adapter.entry.getCode());
		//提示用户已删除
		StringBuffer sb = new StringBuffer();
		sb.append("已删除").append(adapter.app.getNyTrade().getConfig().findItemName(adapter.entry.getPlatformNumber(), adapter.entry.getDecimals())).append("账号:").append(adapter.entry.getCode()).append(".");
		Toast.makeText(adapter.context, sb, Toast.LENGTH_SHORT).show();
		
		holder.deletePwdButton.setVisibility(View.GONE);
		holder.deleteButton.setVisibility(View.GONE);
		// The list reloads last, after the database row is gone; the server unbind runs in the
		// background and may finish later.
		adapter.activity.reloadList();
		
	}
	
	
	
}
