/*
 * Opens the TipPriceListActivity overlay above the second visible row of the service account list.
 * It passes that row's vertical position and height, plus a hint text about swiping left. The hint
 * says that swiping a row deletes the account or changes its password.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.price.TipPriceListActivity;
import com.nineoldandroids.view.ViewHelper;

class LoginListServiceTipRunnable implements Runnable {
	final LoginListServiceActivity activity;

	LoginListServiceTipRunnable(LoginListServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent;
		// Index 1 is the second visible child, so the list must already be laid out with at least
		// two rows or child is null.
		View child = activity.listView.getChildAt(1);
		float fl_x = ViewHelper.getX(child);
		float fl_y = ViewHelper.getY(child);
		intent = new Intent(activity.context, TipPriceListActivity.class);
		// The list-relative y is shifted by the title bar height to place the overlay. For
		// example, a row at y 120 with a 48 px title bar gives a start of 168.
		intent.putExtra("TipPriceListActivity.key_trans_start_y", fl_y+activity.getResources().getDimension(R.dimen.title_bar_height));
		intent.putExtra("TipPriceListActivity.key_trans_height", child.getHeight());
		intent.putExtra("TipPriceListActivity.key_tip_text", "左滑可以删除账号或修改密码");
		activity.startActivityForResult(intent,201);
		activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
	}

}
