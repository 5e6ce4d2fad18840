/*
 * Selects the buy tab of TradeOrderPanel. It swaps the two tabs' backgrounds and text colours so
 * that buy looks active, and sets buyMode to true before calling refreshPriceDisplay.
 * TradeOrderSellTabClickListener does the mirror image.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

import com.evnetra.htjy.android.R;

class TradeOrderBuyTabClickListener implements View.OnClickListener {
	final TradeOrderPanel panel;

	TradeOrderBuyTabClickListener(TradeOrderPanel outerPanel) {
		this.panel = outerPanel;
	}

	public void onClick(View v) {
		this.panel.buyTab.setBackgroundResource(R.drawable.build_tv_bg_shape_click_ny);
		this.panel.sellTab.setBackgroundResource(R.drawable.build_tv_bg_shape_ny);
		this.panel.sellTab.setTextColor(this.panel.context.getResources().getColor(R.color.unclickable_little_light_ny));
		this.panel.buyTab.setTextColor(this.panel.context.getResources().getColor(R.color.white_ny));
		this.panel.buyMode = true;
		this.panel.refreshPriceDisplay();
	}
}
