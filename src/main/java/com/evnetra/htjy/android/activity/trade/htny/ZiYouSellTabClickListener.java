/*
 * When the sell tab is tapped in buy mode, highlights the sell tab, dims the buy tab, clears the
 * owner's isBuyMode and calls refreshEntries(true). Tapping it while already in sell mode does
 * nothing.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

import com.evnetra.htjy.android.R;

class ZiYouSellTabClickListener implements View.OnClickListener {
	ZiYouSellTabClickListener(BuildActivityMarketPriceFragmentZiYouZhaiPai outer) {
		this.owner = outer;
	}

	public void onClick(View paramView) {
		if (this.owner.isBuyMode) {
			this.owner.buyTab.setBackgroundResource(R.drawable.build_tv_bg_shape_ny);
			this.owner.sellTab.setBackgroundResource(R.drawable.build_tv_bg_shape_click_ny);
			this.owner.buyTab.setTextColor(this.owner.context.getResources().getColor(R.color.unclickable_little_light_ny));
			this.owner.sellTab.setTextColor(this.owner.context.getResources().getColor(R.color.white_ny));
			this.owner.isBuyMode = false;
			this.owner.refreshEntries(true);
		}
	}
	
	private BuildActivityMarketPriceFragmentZiYouZhaiPai owner;
}
