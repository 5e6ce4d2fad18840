/*
 * Bind button handler: it creates a progress dialog and hands it to a BindAccountTask, which
 * dismisses it when done and picks binding or unbinding from entry's extra.
 */
package com.evnetra.htjy.android.entity.account;

import android.app.Dialog;
import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;

/**
 * 绑定（解绑） 处理
 *
 */
class BindClickListener implements View.OnClickListener {
	final TradeItemRow adapter;
	final TradeItemRow.ViewHolder holder;
	
	BindClickListener(TradeItemRow adapter,TradeItemRow.ViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
		
	}

	@Override
	public void onClick(View v) {
		Dialog dialog=DialogUtil.showProgressDialog(adapter.context, "正在接收数据");
		new BindAccountTask(this,dialog).execute();
		
	}

}
