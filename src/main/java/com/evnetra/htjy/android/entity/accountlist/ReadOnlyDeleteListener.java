/*
 * Handles the delete button of a read-only account row. A click builds a prompt from the
 * environment title and the username shown in the row, then opens a two-button dialog. The confirm
 * side of that dialog is a ConfirmDeleteListener and the cancel side is a DismissDialogListener,
 * and both hold this listener as their parent. deleteAccount does the actual removal: it reads the
 * account, app and context from owner and the buttons from holder.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.view.View;
import android.widget.Toast;

import com.evnetra.htjy.android.activity.trade.LoginList;
import com.evnetra.htjy.android.util.DialogUtil;

/**
 * 账户删除按钮的处理
 *
 */
class ReadOnlyDeleteListener implements View.OnClickListener {
	/**
	 * Adapter whose account, app and context every step reads; the dialog listeners reach it
	 * through this object.
	 */
	final ReadOnlyAccountAdapter owner;
	final ReadOnlyAccountAdapter.PlainAccountViewHolder holder;
	
	ReadOnlyDeleteListener(ReadOnlyAccountAdapter owner, ReadOnlyAccountAdapter.PlainAccountViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		StringBuffer sb = new StringBuffer();
		sb.append("你确定要删除").append(owner.app.findCommodityName(owner.account.getPlatformNumber(), owner.account.getDecimals())).append("账号:");
		sb.append(holder.usernameView.getText().toString()).append("吗?");
		
		DialogUtil.showConfirmDialog(owner.context, "账号删除", sb.toString(), "确定", "取消", 
				new ConfirmDeleteListener(this), new DismissDialogListener(this));
	}
	
	final void deleteAccount() {
		//删除选择记录
		new AccountManager(owner.context).saveSelection(owner.account.getPlatformNumber(), owner.account.getDecimals(), owner.account.getCode());
		//提示用户已删除
		StringBuffer sb = new StringBuffer();
		sb.append("已删除").append(owner.app.findCommodityName(owner.account.getPlatformNumber(), owner.account.getDecimals())).append("账号:").append(owner.account.getCode()).append(".");
		Toast.makeText(owner.context, sb, Toast.LENGTH_SHORT).show();
		holder.deleteButton.setVisibility(View.GONE);
		holder.changePwdButton.setVisibility(View.GONE);
		
		((LoginList)owner.context).loadAccountList(); 
		
	}
	
}
