/*
 * Switches the market-price order form to the sell side when the sell tab is tapped, restyling
 * both tabs and re-reading the price through the fragment.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

import com.evnetra.htjy.android.R;

class SellTabClickListener implements View.OnClickListener {
	final MarketPriceFragment fragment;

	SellTabClickListener(final MarketPriceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View view) {
		// Only acts when buy was active; buyMode is cleared before refreshPrice, which then picks
		// the "sell" quote and recomputes the margin from it.
		if (this.fragment.buyMode) {
			this.fragment.buyLabel
					.setBackgroundResource(R.drawable.build_tv_bg_shape);
			this.fragment.sellLabel
					.setBackgroundResource(R.drawable.build_tv_bg_shape_click);
			this.fragment.buyLabel.setTextColor(this.fragment.getResources()
					.getColor(R.color.unclickable_little_light));
			this.fragment.sellLabel.setTextColor(this.fragment.getResources()
					.getColor(R.color.white));
			this.fragment.buyMode = false;
			this.fragment.refreshPrice();
		}
	}
}
