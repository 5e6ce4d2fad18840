/*
 * Confirm handler of the delete dialog: for the logged-in account it closes this dialog and opens
 * a final one, otherwise it deletes straight away.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.DialogInterface;

import com.evnetra.htjy.android.util.DialogUtil;

/**
 * 删除二次确认
 *
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final DeleteAccountListener parent;
	
	ConfirmDeleteListener(DeleteAccountListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//如果删除的是当前已登录账户，则需再次确认
		if (parent.adapter.entry.getMarket().equals("1") && 
				parent.adapter.entry.getPlatformNumber() == parent.adapter.app.getNyTrade().getConfig().getJysNum() &&
				parent.adapter.entry.getDecimals() == parent.adapter.app.getNyTrade().getConfig().getEnvNum()) {
			
			// Logged in means market "1" with platform and environment equal to the Ny trade login
			// values.
			dialog.dismiss();
			DialogUtil.showConfirmDialog(parent.adapter.context, "账户已登录", "确定删除当前已登录账户?", new ConfirmLogoutDeleteListener(this));
			
		} else {
			parent.deleteAccount();
		}
	}
	
}
