/*
 * Handles a pick from the commodity list: maps the chosen name to its code, closes the popup and
 * reloads the fragment's details, quotes and form for that code.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class CommodityItemClickListener implements AdapterView.OnItemClickListener {
	final MarketPriceFragment fragment;

	CommodityItemClickListener(final MarketPriceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View v,
			final int position, final long id) {
		// position indexes commodityNames, the same vector handed to DialogUtil.bindListDialog, so
		// list rows and names stay aligned.
		final String value = this.fragment.commodityNames.get(position);
		this.fragment.commodityView.setText(value);
		this.fragment.stuffCode = this.fragment.app.getCommonTrade().getMarketData().getCodeKeys().get(value);
		final PopupWindow popuwindow = (PopupWindow) this.fragment.commodityView
				.getTag();
		if (popuwindow != null && popuwindow.isShowing()) {
			popuwindow.dismiss();
		}

		// stuffCode is assigned first because all three calls read it; bindCommodity also resets
		// the amount to 1 and the side to buy.
		this.fragment.loadItemInfo(this.fragment.stuffCode);
		this.fragment.refreshQuotes();
		this.fragment.bindCommodity();
	}
}
