/*
 * Click handler for the back control of QuickBuySaleActivityZiYouZhaiPai that runs its normal
 * back-press behaviour through onBackPressed.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class QuickBuyZiYouBackListener implements View.OnClickListener {

	final QuickBuySaleActivityZiYouZhaiPai activity;

	QuickBuyZiYouBackListener(QuickBuySaleActivityZiYouZhaiPai quickActivity) {
		activity = quickActivity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
