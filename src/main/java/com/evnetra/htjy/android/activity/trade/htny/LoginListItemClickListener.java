/*
 * Handles a tap on a logged-account row. It records the row's account on LoginList, then either
 * starts the account task right away or first asks the user to confirm a switch.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.widget.AdapterView;

import com.evnetra.htjy.android.entity.account.LoggedAccountItem;
import com.evnetra.htjy.android.util.DialogUtil;

class LoginListItemClickListener implements AdapterView.OnItemClickListener {
	final LoginList list;

	LoginListItemClickListener(LoginList list) {
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		LoggedAccountItem item = (LoggedAccountItem) list.listAdapter
				.getItemAt(position);

		// This is set before the dialog opens because LoginListSwitchDialogListener reads
		// tradeAccount when the user confirms.
		list.tradeAccount = item.getAccount();

		// The direct path needs all three to match: market "1", plus platform and environment
		// numbers equal to the current trade config. Any other account goes through the switch
		// dialog.
		if ((list.tradeAccount.getMarket().equals("1"))
				&& (list.tradeAccount.getPlatformNumber() == list.app
						.getNyTrade().getConfig().getJysNum())
				&& (list.tradeAccount.getEnvirNumber() == list.app
						.getNyTrade().getConfig().getEnvNum())) {
			list.startAccountTask();
		} else {

			DialogUtil.showConfirmDialog(
					list.context, "切换账户",
					"查看非登录账户信息需先切换账户,确定切换账户?",
					new LoginListSwitchDialogListener(this));
		}

		return;

	}
}
