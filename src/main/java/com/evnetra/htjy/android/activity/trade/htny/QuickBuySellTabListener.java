/*
 * Click handler for the sell tab. It sets isBuyDirection to false, gives the sell button the
 * selected background and the buy button the plain one, then has the activity update its range
 * text for the new direction.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

import com.evnetra.htjy.android.R;

class QuickBuySellTabListener implements View.OnClickListener {
	final QuickBuySaleActivity activity;

	QuickBuySellTabListener(QuickBuySaleActivity quickActivity) {
		activity = quickActivity;
	}

	@Override
	public void onClick(View v) {
		activity.isBuyDirection = false;
		activity.sellButton
				.setBackgroundDrawable(activity.getResources()
						.getDrawable(
								R.drawable.build_tv_bg_shape_click_ny));
		activity.buyButton
				.setBackgroundDrawable(activity.getResources()
						.getDrawable(R.drawable.build_tv_bg_ny));
		activity.updateRangeText();

	}
}
