/*
 * Handles the confirm button of the delete dialog. For the active account (market "1", current
 * platform and environment) it closes the dialog and asks a second time through
 * LoggedOutConfirmListener. Any other account is deleted at once.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.DialogInterface;

import com.evnetra.htjy.android.util.DialogUtil;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final DeleteClickListener outer;

	DeleteConfirmListener(DeleteClickListener o) {
		this.outer = o;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (outer.outer.account.getMarket().equals("1")
				&& (outer.outer.account.getType() == outer.outer.app.getNyTrade().getConfig().getJysNum())
				&& (outer.outer.account.getDecimals() == outer.outer.app.getNyTrade().getConfig().getEnvNum())) {
			dialog.dismiss();
			DialogUtil.showConfirmDialog(outer.outer.context, "账户已登录",
					"确定删除当前已登录账户?", new LoggedOutConfirmListener(this));
		} else {
			outer.deleteAccount();
		}
	}
}
