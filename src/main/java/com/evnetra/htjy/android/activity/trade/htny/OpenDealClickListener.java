/*
 * Click handler on the Query screen that opens the QueryDeal screen with a plain intent and no
 * extras.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.view.View;

/**
 * 监听器，打开成交查询界面
 * @ClassName: OpenDealClickListener
*/
class OpenDealClickListener implements View.OnClickListener {
	final Query owner;

	OpenDealClickListener(Query owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		Intent intent = new Intent(owner.context, QueryDeal.class);
		 owner.startActivity(intent);
	}
}
