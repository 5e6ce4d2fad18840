/*
 * Click handler for the back control that runs the activity's normal back-press behaviour through
 * onBackPressed.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class QuickBuyBackListener implements View.OnClickListener {
	final QuickBuySaleActivity activity;

	QuickBuyBackListener(QuickBuySaleActivity quickActivity) {
		activity = quickActivity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();

	}
}
