/*
 * Handles a pick in the build screen's commodity popup. The picked name is shown and turned into a
 * commodity code through the market data's code map; that code is stored as the fragment's
 * stuffCode and passed to applyStuffMode after the popup closes.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class BuildMarketCommodityItemClickListener implements AdapterView.OnItemClickListener {
    final BuildMarketPriceFragment fragment;

    BuildMarketCommodityItemClickListener(BuildMarketPriceFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
	public void onItemClick(AdapterView<?> adapterview, View view, int index, long id) {
        String commodity = fragment.commodityCodes.get(index);// name
        fragment.commodityView.setText(commodity);
        // A name missing from the code map yields a null stuffCode.
        fragment.stuffCode = this.fragment.app.getNyTrade().getMarketData().getCodeKeys().get(commodity);
        PopupWindow commodityWin = (PopupWindow) fragment.commodityLayout.getTag();
        if (commodityWin != null && commodityWin.isShowing()) {
            commodityWin.dismiss();
        }
        this.fragment.applyStuffMode(this.fragment.stuffCode);
    }
}
