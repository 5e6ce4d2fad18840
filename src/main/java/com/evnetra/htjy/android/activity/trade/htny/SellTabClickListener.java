/*
 * Switches the panel into sell mode when the sell tab is clicked. It highlights the sell tab, dims
 * the buy tab and reverses the comparison signs, then refreshes the stop prices with the sell
 * formulas if a price is entered.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

import com.evnetra.htjy.android.R;

class SellTabClickListener implements View.OnClickListener {
    private final ConditionalOrderPanel panel;

    SellTabClickListener(ConditionalOrderPanel panel) {
        this.panel = panel;
    }

    public void onClick(View view) {
        // Clicks while already in sell mode change nothing.
        if (panel.buyMode) {
            panel.buyTabText.setBackgroundResource(R.drawable.build_tv_bg_shape_ny);
            panel.sellTabText.setBackgroundResource(R.drawable.build_tv_bg_shape_click_ny);
            panel.buyTabText.setTextColor(panel.context.getResources().getColor(R.color.unclickable_little_light_ny));
            panel.sellTabText.setTextColor(panel.context.getResources().getColor(R.color.white_ny ));
            panel.buyMode = false;
            panel.lessThanText.setText("<");
            panel.greaterThanText.setText(">");
            if (panel.priceEdit.getText().toString().length() > 0) {
                panel.refreshStopPrices();
                panel.addTextWatchers();
            }
        }
    }
}
