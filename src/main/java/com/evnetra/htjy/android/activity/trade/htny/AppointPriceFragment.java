/*
 * Builds the screen for opening a position at a set price. It inflates the layout, fills a
 * dropdown with the filtered commodity names and hands picks to CommodityItemClickListener, which
 * switches between a ConditionalOrderPanel and a BuildTradePanel. When the fragment has arguments,
 * it starts with a ConditionalOrderPanel and shows the name of the passed stuffcode. Creating
 * either panel sets the other to null, and onDestroyView stops the refresh of whichever one
 * exists.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseFragment;
import com.evnetra.htjy.android.trade.DatePickerHelper;

import java.util.Vector;

/**
 * 建仓-指定价格的Fragment
 * 
 */
@SuppressLint("HandlerLeak")
public class AppointPriceFragment extends BaseFragment {

	View rootView;
	Context context;
	MyApplication app;
	TextView commodityText;
	LinearLayout commodityLayout;
	Vector<String> commodityNames;
	/**
	 * Panel used for commodities whose digits value is 2 or 5, created here or by
	 * CommodityItemClickListener.
	 */
	ConditionalOrderPanel priceHelper;
	/**
	 * Panel used for digits value 4; it is null whenever priceHelper has just been created.
	 */
	BuildTradePanel marketHelper;
	
	Boolean firstShow = true;
	/**
	 * Code of the selected commodity, first from the stuffcode argument, later from the dropdown
	 * pick.
	 */
	String stuffCode;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.buildactivityappointpricefragment_ny, container, false);
		this.context = getActivity();
		this.app = (MyApplication) context.getApplicationContext();

		// 品种名列表
		commodityNames = app.getNyTrade().getMarketData().getFilteredVector();
		commodityText = (TextView) rootView.findViewById(R.id.tv_commodity);
		commodityLayout = (LinearLayout) rootView.findViewById(R.id.ll_commodity);

		// The click listener indexes commodityNames by position, so this vector must be the same
		// one the dropdown shows.
		DatePickerHelper.setupDropdown(commodityLayout,
				commodityNames,
				new CommodityItemClickListener(this));

		// Runs after the views are found, because it writes to commodityText.
		bindArguments(getArguments());

		
		return rootView;
	}

	/**
	 * With no arguments, no panel is created until a commodity is picked, and the name text stays
	 * as inflated.
	 */
	private void bindArguments(Bundle bundle) {
		if (getArguments() != null) {			
			if (priceHelper == null) {// 如果需要，创建条件单面板管理类
				priceHelper = new ConditionalOrderPanel(context, rootView,
						getArguments());
				marketHelper = null;
			}
			this.stuffCode = getArguments().getString("stuffcode");
			// Looks up the display name for the stuffcode in the symbol-name map.
			this.commodityText.setText(app.getNyTrade().getMarketData().getSymbolNames().get(stuffCode));
			DatePickerHelper.setupAccountWidget(rootView, commodityLayout);
		}
	}

	/**
	 * Stops the refresh of whichever panel exists before the view is torn down.
	 */
	@Override
	public void onDestroyView() {
		if (priceHelper != null)
			priceHelper.stopRefresh();
		if (marketHelper != null)
			marketHelper.stopRefresh();
		super.onDestroyView();
	}

}
