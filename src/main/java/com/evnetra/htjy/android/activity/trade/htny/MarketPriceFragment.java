/*
 * Hosts the order-entry panel for a commodity and swaps the panel type by the value the market
 * data's getDigits returns for the commodity code. The code comes from the "stuffcode" fragment
 * argument when the view is created, and from the result intent of request code 1; results for
 * request code 2 go to the current panel.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseFragment;

import java.util.Vector;

public class MarketPriceFragment extends BaseFragment {
	Context context;
	View rootView;
	Vector<String> commodities;
	DropPanelBase panel;
	private MyApplication app;
	private String stuffCode;
	Boolean enabled = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedState) {
		this.context = getActivity();
		this.app = (MyApplication) (context.getApplicationContext());
		rootView = inflater.inflate(
				R.layout.dropactivitymarketpricefragment_ny, container, false);
		commodities = app.getNyTrade().getMarketData().getSymbolsVector();
		// Starts with a TradeDropFragment so panel is never null when loadArguments calls
		// switchPanel, which calls reset on it.
		if (panel == null) {
			panel = new TradeDropFragment(context, rootView, getArguments(),
					this);
		}

		loadArguments(getArguments());
		return rootView;
	}

	private void loadArguments(Bundle bundle) {
		if (bundle != null) {
			stuffCode = getArguments().getString("stuffcode");
			switchPanel(stuffCode);
		}
	}

	// 按商品的交易类型切换下单面板
	protected View switchPanel(String stuffCode2) {
		int ownOpt = app.getNyTrade().getMarketData().getDigits(stuffCode2);
		panel.reset();

		// A value of 4 gives a DropFragment, and 2 or 5 gives a TradeDropFragment. Any other value
		// keeps the panel that was just reset, and onShow is still called on it.
		switch (ownOpt) {
		case 4:
			panel = new DropFragment(context, rootView, getArguments(), this);
			break;
		case 2:
		case 5:
			panel = new TradeDropFragment(context, rootView, getArguments(),
					this);
			break;
		}

		panel.onShow();
		return rootView;
	}
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch (requestCode) {
		case 1:
			if (resultCode == 1) {
				stuffCode = intent.getStringExtra("stuffcode");
				switchPanel(stuffCode);
				panel.onSyncIntent(intent);
				panel.onRefresh();
			}
			break;
		case 2:
			if (resultCode == 1) {
				panel.onResultIntent(intent);
				panel.onDetach2();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

}
