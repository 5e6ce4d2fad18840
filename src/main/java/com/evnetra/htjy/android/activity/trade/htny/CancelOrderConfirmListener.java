/*
 * Confirm-button handler of the cancel dialog that reaches the detail screen through the click
 * listener's owner and calls its loadData; any exception from that call is caught and dropped.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.DialogInterface;

/**
 * 监听取消订单操作
 * @ClassName: CancelOrderConfirmListener
*/
class CancelOrderConfirmListener implements
		DialogInterface.OnClickListener {

	final CancelOrderClickListener owner ;
	CancelOrderConfirmListener(CancelOrderClickListener src) {
		owner  = src;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			owner.owner.loadData();
		} catch (Exception e) {
		}
	}

}
