/*
 * Acts only when the panel is in buy mode, restyling the sell tab as pressed and the buy tab as
 * plain; buyMode false is what BuildTradeSubmitOrderTask passes with the order.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

import com.evnetra.htjy.android.R;

class BuildTradeSellTabClickListener implements View.OnClickListener {
    final BuildTradePanel panel;

    BuildTradeSellTabClickListener(BuildTradePanel buildtradepanel) {
        panel = buildtradepanel;
    }

    @Override
    public void onClick(View view) {
        if (panel.buyMode) {
            panel.buyTab.setBackgroundResource(R.drawable.build_tv_bg_shape_ny);
            panel.sellTab.setBackgroundResource(R.drawable.build_tv_bg_shape_click_ny);
            panel.buyTab.setTextColor(panel.context.getResources().getColor(R.color.unclickable_little_light_ny));
            panel.sellTab.setTextColor(panel.context.getResources().getColor(R.color.white_ny));
            panel.buyMode = false;
        }
    }
}
