/*
 * Reacts to a tap on a service account row. The row's account is stored on the activity. If it
 * matches the trading config, the account's data loads right away; if not, the user must first
 * confirm switching to it.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.widget.AdapterView;

import com.evnetra.htjy.android.entity.accountlist.ServiceAccountItem;
import com.evnetra.htjy.android.util.DialogUtil;

class LoginListServiceItemClickListener implements AdapterView.OnItemClickListener {
	final LoginListServiceActivity activity;

	LoginListServiceItemClickListener(LoginListServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		ServiceAccountItem item = (ServiceAccountItem) activity.listAdapter
				.getItemAt(position);

		// This is stored before the dialog opens because LoginListServiceSwitchDialogListener
		// reads tradeItem when the user confirms.
		activity.tradeItem = item.getAccount();

		// An account counts as already logged in only when its market is "1" and its platform and
		// environment numbers both equal the config's jys and env numbers.
		if ((activity.tradeItem.getMarket().equals("1"))
				&& (activity.tradeItem.getPlatformNumber() == activity.app
						.getNyTrade().getConfig().getJysNum())
				&& (activity.tradeItem.getEnvirNumber() == activity.app
						.getNyTrade().getConfig().getEnvNum())) {
			activity.loadData();
		} else {

			DialogUtil.showConfirmDialog(
					activity.context, "切换账户",
					"查看非登录账户信息需先切换账户,确定切换账户?",
					new LoginListServiceSwitchDialogListener(this));
		}

		return;

	}
}
