/*
 * Switches the GuaPaiFragment order form to sell mode: the sell tab is highlighted, the buy tab is
 * dimmed and isBuyMode is cleared, the reverse of BuyModeClickListener.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

import com.evnetra.htjy.android.R;

class SellModeClickListener implements View.OnClickListener {
    final GuaPaiFragment owner;

    SellModeClickListener(GuaPaiFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A tap while already in sell mode changes nothing.
        if (owner.isBuyMode) {
            owner.tvBuyTab.setBackgroundResource(R.drawable.build_tv_bg_shape_ny);
            owner.tvSellTab.setBackgroundResource(R.drawable.build_tv_bg_shape_click_ny);
            owner.tvBuyTab.setTextColor(owner.getResources().getColor(R.color.unclickable_little_light_ny));
            owner.tvSellTab.setTextColor(owner.getResources().getColor(R.color.white_ny));
            owner.isBuyMode = false;
        }
    }
}
