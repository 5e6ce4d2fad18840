/*
 * Confirm handler of the delete dialog: for the logged-in account it opens a second dialog,
 * otherwise it deletes at once.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.content.DialogInterface;

import com.evnetra.htjy.android.util.DialogUtil;

/**
 * 删除二次确认
 *
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final ReadOnlyDeleteListener parent;
	
	ConfirmDeleteListener(ReadOnlyDeleteListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//如果删除的是当前已登录账户，则需再次确认
		if (parent.owner.account.getMarket().equals("1") && 
				parent.owner.account.getPlatformNumber() == parent.owner.app.getCommonTrade().getCurrent().getPlatformNumber() &&
				parent.owner.account.getDecimals() == parent.owner.app.getCommonTrade().getCurrent().getEnvirNumber()) {
			
			// Logged in means market "1" with platform and environment equal to the common trade
			// login values; this dialog closes before the next one opens.
			dialog.dismiss();
			DialogUtil.showConfirmDialog(parent.owner.context, "账户已登录", "确定删除当前已登录账户?", new ConfirmLogoutDeleteListener(this));
			
		} else {
			parent.deleteAccount();
		}
	}
	
	
	
}
