/*
 * Switches login to the account behind a LoggedAccountItem. It starts LoginCode for a result from
 * the hosting LoginList, passing the account code as userid, its name as pwd, and its decimals and
 * type as the environment and platform numbers.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.activity.trade.htny.LoginCode;
import com.evnetra.htjy.android.activity.trade.htny.LoginList;

// 切换账号
class OpenLoginClickListener implements View.OnClickListener {
	final LoggedAccountItem outer;

	OpenLoginClickListener(LoggedAccountItem o) {
		this.outer = o;
	}

	@Override
	public void onClick(View v) {
		// Tapping the account that is already active (market "1", current platform and
		// environment) does nothing.
		if (outer.account.getMarket().equals("1") 
				&& (outer.account.getType() == outer.app.getNyTrade().getConfig().getJysNum())
						&& (outer.account.getDecimals() == outer.app.getNyTrade().getConfig().getEnvNum()))
			return;
		outer.position = 2;
		Intent intent = new Intent(outer.context, LoginCode.class);
		// The item's context must be a LoginList or this cast throws ClassCastException.
		LoginList ll = (LoginList) outer.context;
		intent.putExtra("userid", outer.account.getCode());
		intent.putExtra("pwd", outer.account.getName());
		intent.putExtra("envirnumber", outer.account.getDecimals());
		intent.putExtra("platformnumber", outer.account.getType());
		// Request code 1 lets LoginList tell this result apart from the switch started for a
		// password change, which uses 4.
		ll.startActivityForResult(intent, 1);
	}
}
