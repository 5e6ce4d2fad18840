/*
 * Close button handler that finishes the BankOperateTransfer activity, leaving the transfer page.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 关闭转帐页面
 * 
 */
class TransferCloseListener implements OnClickListener {

	BankOperateTransfer transfer;

	TransferCloseListener(BankOperateTransfer _transfer){
		this.transfer = _transfer;
	}

	@Override
	public void onClick(View v) {
		this.transfer.finish();
	}
}
