/*
 * Opens TradeActivityMenu for a result with request code 1 and a push_up_in entry animation.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.evnetra.htjy.android.R;

class TradeMenuOpenListener implements OnClickListener{
	TradeMenuOpenListener(TradeActivity activity){
		this.activity = activity;
	}
	final TradeActivity activity;
	@Override
	public void onClick(View view) {
		long curTime = System.currentTimeMillis();
		// 400毫秒内的重复点击不处理
		if (curTime - TradeActivity.lastClickTime > 400) {
			TradeActivity.lastClickTime = curTime;
			Intent intent = new Intent(activity.context,
					TradeActivityMenu.class);
			activity.startActivityForResult(intent, 1);
			activity.overridePendingTransition(R.anim.push_up_in,0);
		}
	}
}
