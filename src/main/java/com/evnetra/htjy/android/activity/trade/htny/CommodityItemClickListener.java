/*
 * Handles a pick in AppointPriceFragment's commodity dropdown. It shows the name, maps it to its
 * code, closes the popup, then sets up a panel based on the code's digits value. For 2 or 5 it
 * stops any BuildTradePanel and runs a ConditionalOrderPanel; for 4 it stops any
 * ConditionalOrderPanel and runs a BuildTradePanel. For any other value, only the name and code
 * change.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.PopupWindow;

import com.evnetra.htjy.android.trade.QuoteFetcher;

import java.util.HashMap;

class CommodityItemClickListener implements OnItemClickListener {

	AppointPriceFragment fragment;
	
	CommodityItemClickListener(AppointPriceFragment _fragment){
		this.fragment = _fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// position indexes commodityNames, the same vector the dropdown was built from.
		String name = this.fragment.commodityNames.get(position);
		this.fragment.commodityText.setText(name);
		this.fragment.stuffCode = this.fragment.app.getNyTrade().getMarketData().getCodeKeys().get(name);
		// The popup is kept in the layout's tag and is dismissed only when it is present and
		// showing.
		PopupWindow pw = (PopupWindow) this.fragment.commodityLayout.getTag();
		if (pw != null && pw.isShowing()) {
			pw.dismiss();
		}

		// 按品种的交易类型切换面板
		switch (this.fragment.app.getNyTrade().getMarketData().getDigits(
				this.fragment.stuffCode)) {
		case 2:
		case 5:
			// Stops the other panel's refresh before this one starts, so only one panel refreshes
			// at a time.
			if (this.fragment.marketHelper != null)
				this.fragment.marketHelper.stopRefresh();

			// Reuses an existing panel across picks. Setting marketHelper to null means
			// onDestroyView stops only this panel.
			if (this.fragment.priceHelper == null) {
				this.fragment.priceHelper = new ConditionalOrderPanel(this.fragment.context,
						this.fragment.rootView, this.fragment.getArguments());
				this.fragment.marketHelper = null;
			}

			// Rows and stock info are set before the quote update, and refresh starts only after
			// the form is reset.
			this.fragment.priceHelper.setupPriceRows();
			this.fragment.priceHelper.loadStockInfo(this.fragment.stuffCode);
			QuoteFetcher fetcher = new QuoteFetcher(this.fragment.context);
			HashMap<String, String> priceMap = fetcher.computeProfits();
			this.fragment.priceHelper.updateQuote(priceMap);
			this.fragment.priceHelper.resetForm();
			this.fragment.priceHelper.startRefresh();
			// This branch clears the current code, while the case 4 branch sets it to the picked
			// code.
			this.fragment.app.getNyTrade().getMarketData()
					.setCurrentCode("");
			break;
		case 4:
			if (this.fragment.priceHelper != null)
				this.fragment.priceHelper.stopRefresh();

			// Same reuse rule as above: the first pick creates the panel, and priceHelper is set
			// to null.
			if (this.fragment.marketHelper == null) {
				this.fragment.marketHelper = new BuildTradePanel(
						this.fragment.context, this.fragment.rootView, this.fragment.getArguments());
				this.fragment.priceHelper = null;
			}

			this.fragment.marketHelper.showAutoHangRow();
			this.fragment.marketHelper.bindStuffCode(this.fragment.stuffCode,
					this.fragment.rootView);
			this.fragment.marketHelper.setupControls();
			this.fragment.marketHelper.startRefresh();
			// Records the picked code as the current one for this panel type.
			this.fragment.app.getNyTrade().getMarketData()
					.setCurrentCode(this.fragment.stuffCode);
			break;
		default:
			break;
		}
	}
}
