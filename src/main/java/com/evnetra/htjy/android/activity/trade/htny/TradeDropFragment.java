/*
 * Builds a panel for transferring a held commodity position. The constructor reads a "type"
 * argument and picks one of four modes, each locking some selectors and filling the views from the
 * application's market data for stuffCode. A Timer fetches quotes off the main thread each second
 * and posts them through MessageHandler to applyRefreshData. Submitting runs the hold-query task,
 * showConfirmDialog builds the prompt, and submitOrder runs the place-order task. The timer is
 * stopped in onDestroyView and reset.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.trade.DatePickerHelper;
import com.evnetra.htjy.android.trade.QuoteFetcher;
import com.evnetra.htjy.android.network.protocol.TradeRequest;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.widget.trade.htny.QuickConfirmDialog;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ValidFragment")
public class TradeDropFragment extends DropPanelBase {
	TradeRequest tradeService;


	private final String menuTag = "MENU_DROP";




	private String stuffName;
	double spread;
	double reverseQuantity;
	QuickConfirmDialog confirmDialog;
	Dialog dialog;
	String errorMessage = "";

	/**
	 * Created lazily by startRefreshTimer; onDestroyView cancels and nulls it, while reset only
	 * cancels it.
	 */
	Timer refreshTimer2;
	/**
	 * Set only by the constructor, to one of the four mode strings; stays null when no known type
	 * is passed.
	 */
	String dropType;
	String holdId;
	String holdNumber;
	String avePrice;
	String stuffCode;
	Boolean isBuy = true;
	Boolean promptEnabled;
	/**
	 * False only in DETAILDROP_MARKET mode; bindStuffInfo reads it when enabling the order button.
	 */
	Boolean orderEnabled = true;
	String priceText;

	Fragment parentFragment;

	Context context;
	MyApplication app;

	/**
	 * The parent fragment's activity is handed to the refresh task. Quotes are fetched once here,
	 * so the chosen mode is painted before the timer's first tick.
	 */
	public TradeDropFragment(Context context, View parent, Bundle arg,
			MarketPriceFragment parentFragment) {
		super(context, parent, arg);

		this.parentFragment = parentFragment;
		this.context = context;
		app = (MyApplication) context.getApplicationContext();

		tradeService = new TradeRequest(context);
		bindViews(parent);

		QuoteFetcher quoteFetcher = new QuoteFetcher(context);
		HashMap<String, String> refreshData = quoteFetcher.computeProfits();

		// Without a type, stuffCode stays null, so timer ticks do nothing in applyRefreshData
		// until onSyncIntent or onResultIntent sets it.
		if (arg != null && arg.getString("type") != null) {
			String type = arg.getString("type");
			holdNumber = arg.getString("number");
			stuffCode = arg.getString("stuffcode");

			// Opened from a home holding: direction, hold id and average price come from the
			// arguments, and the commodity cannot be changed.
			if (type.equals("HOMEDROP")) {
				dropType = "HOMEDROP";
				orderButton.setEnabled(true);
				commodityView.setClickable(false);
				isBuy = arg.getBoolean("isbuy", true);
				holdId = arg.getString("holdid");
				avePrice = arg.getString("handaveprice");

				loadTradeData();
			} else if (type.equals("QUICKDROP")) {
				dropType = "QUICKDROP";
				orderButton.setEnabled(true);

				loadTradeData();
			} else if (type.equals("DETAILDROP_MARKET")) {
				dropType = "DETAILDROP_MARKET";
				orderButton.setEnabled(true);

				isBuy = arg.getBoolean("isbuy", true);
				holdId = arg.getString("holdid");
				avePrice = arg.getString("handaveprice");

				accountWidget.setClickable(false);
				accountWidget.hideDropArrow();

				dropTypeOddView
						.setBackgroundResource(R.drawable.build_tv_bg_shape_click_ny);
				dropTypeOddView.setClickable(false);
				dropTypeOddView.setTextColor(context.getResources().getColor(
						R.color.white_ny));

				dropTypeView.setClickable(false);
				dropTypeView.setTextColor(context.getResources().getColor(
						R.color.unclickable_little_light_ny));
				dropTypeView
						.setBackgroundResource(R.drawable.spinner_bg_gray_ny);

				holdIdView.setClickable(false);
				holdIdView.setCompoundDrawables(null, null, null, null);

				orderEnabled = false;

				showDetailPanel();
				refreshHoldView();
			} else if (type.equals("HUIZONGDROP")) {
				dropType = "HUIZONGDROP";
				orderButton.setEnabled(true);

				isBuy = arg.getBoolean("isbuy", true);
				holdId = arg.getString("holdid");
				avePrice = arg.getString("handaveprice");
				orderEnabled = true;

				commodityView.setClickable(false);
				commodityView.setCompoundDrawables(null, null, null, null);

				dropTypeView
						.setBackgroundResource(R.drawable.build_tv_bg_shape_click_ny);
				dropTypeOddView.setTextColor(context.getResources().getColor(
						R.color.white_ny));
				dropTypeOddView.setBackgroundResource(R.drawable.spinner_bg_gray_ny);

				accountWidget.setClickable(false);
				accountWidget.hideDropArrow();
				loadTradeData();
			}

			// Runs for any non-null type, including unrecognised strings.
			applyRefreshData(refreshData);
		}
		
		// Runs whether or not arguments were given.
		startRefreshTimer();
		onShow();
		
	}

	// Refreshes the quote every second, starting after two seconds
	private void startRefreshTimer() {
		if (refreshTimer2 == null) {
			refreshTimer2 = new Timer();
		}

		// The task runs on the Timer's own thread, so it hands results to handler instead of
		// touching views. Each call schedules another task on the same timer.
		refreshTimer2.scheduleAtFixedRate(new RefreshTask(parentFragment
				.getActivity()), 2000, 1000);

	}

	/**
	 * Field initialisers run after super() and before the rest of the constructor body, so this
	 * exists before startRefreshTimer. The no-argument Handler binds to the Looper of the thread
	 * that builds the fragment.
	 */
	private Handler handler = new MessageHandler(this);

	private class RefreshTask extends TimerTask {

		RefreshTask(Activity mContext) {
		}

		@Override
		public void run() {

			QuoteFetcher quoteFetcher = new QuoteFetcher(context);
			HashMap<String, String> refreshData = quoteFetcher.computeProfits();
			Message msg = new Message();
			// Must match the case value in MessageHandler.
			msg.what = 1;
			msg.obj = refreshData;
			handler.sendMessage(msg);

		}

	}

	@Override
	public void onResume() {

		super.onResume();
	}

	@Override
	public void onStart() {

		super.onStart();
	}

	@Override
	public void onDestroyView() {

		// Cancelling stops new ticks, but messages already queued on handler are still delivered.
		super.onDestroyView();

		if (refreshTimer2 != null) {
			refreshTimer2.cancel();
			refreshTimer2 = null;
		}
	}

	private void bindViews(View parent) {
		// Reads the fragment's own arguments, not the Bundle the constructor was given.
		if (getArguments() != null && getArguments().getString("type") != null) {
			if (getArguments().getString("type").equals("HOMEDROP")) {
				accountWidget.setClickable(false);
				accountWidget.hideDropArrow();
			}
		}

		commodityView.setOnClickListener(new ResetClickListener(this));
		holdIdView.setOnClickListener(new QueryClickListener(this));
		dropTypeView.setOnClickListener(new FirstModeClickListener(this));
		dropTypeOddView.setOnClickListener(new SecondModeClickListener(this));

	}


	/**
	 * Begins with the hold query rather than placing the order directly.
	 */
	public void startSubmitFlow() {

		executeTask(new TradeDropQueryHoldTask(this));
	}

	@Override
	public void onHide() {
		@SuppressWarnings("unused")
		QueryTotalTask totalTask = new QueryTotalTask(this);
		executeTask(totalTask);
	}

	void loadTradeData() {
		bindStuffInfo();
		showQuickPanel();

	}

	/**
	 * Unlike onResultIntent, it keeps holdId and switches to the quick panel. The base handler
	 * runs after the fields are refreshed.
	 */
	@Override
	public void onSyncIntent(Intent intent) {
		orderButton.setEnabled(true);
		isBuy = intent.getBooleanExtra("isbuy", true);
		stuffCode = intent.getStringExtra("stuffcode");
		avePrice = intent.getStringExtra("handaveprice");
		holdNumber = intent.getStringExtra("number");

		loadTradeData();
		QuoteFetcher quoteFetcher = new QuoteFetcher(context);
		HashMap<String, String> refreshData = quoteFetcher.computeProfits();
		applyRefreshData(refreshData);

		super.onSyncIntent(intent);

	}

	/**
	 * Takes a holding chosen elsewhere: sets holdId and shows the holding rows through
	 * refreshHoldView.
	 */
	@Override
	public void onResultIntent(Intent intent) {
		orderButton.setEnabled(true);
		holdId = intent.getStringExtra("holdid");
		isBuy = intent.getBooleanExtra("isbuy", true);
		stuffCode = intent.getStringExtra("stuffcode");
		avePrice = intent.getStringExtra("handaveprice");
		holdNumber = intent.getStringExtra("number");
		refreshHoldView();
		QuoteFetcher quoteFetcher = new QuoteFetcher(context);
		HashMap<String, String> refreshData = quoteFetcher.computeProfits();
		applyRefreshData(refreshData);

		super.onResultIntent(intent);

	}

	private void refreshHoldView() {
		// Must run first, because it sets stuffName, which the holding label shows.
		bindStuffInfo();
		holdIdView.setText(holdId);

		if (holdCommodityLayout.getVisibility() == View.GONE)
			holdCommodityLayout.setVisibility(View.VISIBLE);

		holdCommodityView.setText(stuffName);
		wayView.setText(isBuy ? "购入" : "售出");
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("WorldReadableFiles")
	private void bindStuffInfo() {
		stuffName = app.getNyTrade().getMarketData().getSymbolNames().get(stuffCode);
		commodityView.setText(app.getNyTrade().getMarketData().getSymbolNames()
				.get(stuffCode));
		allowOperationEdit.setText("1");

		// A holding of "0" shows "范围:0-0"; "5" shows "范围:1-5".
		if (holdNumber.equals("0")) {
			handRangeView.setText("范围:0-0");
		} else {
			handRangeView.setText("范围:1-" + holdNumber);
		}

		// Entries 10 and 11 of the commodity's details list are shown as the lower and upper
		// bound.
		backBuildRangeView.setText("数量范围"
				+ app.getNyTrade().getMarketData().getDetailsMap().get(stuffCode).get(10) + "~"
				+ app.getNyTrade().getMarketData().getDetailsMap().get(stuffCode).get(11));

		if (isBuy) {
			wayView.setText("购入");
		} else {
			wayView.setText("售出");
		}

		holdAveView.setText(avePrice);
		HashMap<String, String> stuffPrices = app.getNyTrade()
				.getMarketData().getQuotes().get(stuffCode);

		// A buy direction shows the buy quote, a sell direction the sell quote.
		String defaultPrice = stuffPrices.get(isBuy ? "buy" : "sell");

		dropPriceView.setText(defaultPrice);

		cutBox.setChecked(false);
		backBuildBox.setChecked(false);
		backBuildEdit.setText("");
		// Entry 9 of the details list is passed through valueOrDefault with "0" before it seeds
		// cutEdit.
		String defaultSpread = DialogUtil.valueOrDefault(app.getNyTrade().getMarketData().getDetailsMap()
				.get(stuffCode).get(9), "0");

		cutEdit.setText(defaultSpread);

		cutBox.setOnCheckedChangeListener(new PriceCheckListener(this));
		backBuildBox.setOnCheckedChangeListener(new QuantityCheckListener(this));

		orderButton.setOnClickListener(new TradeDropSubmitClickListener(this));

		// Disabled first, then enabled in either branch whenever dropPriceView is non-null,
		// whatever orderEnabled holds.
		orderButton.setEnabled(false);

		if (orderEnabled && dropPriceView != null) {
			orderButton.setEnabled(true);
		} else if (!orderEnabled && dropPriceView != null) {
			orderButton.setEnabled(true);
		}

		if (getArguments() != null && getArguments().getString("type") != null) {
			if (getArguments().getString("type").equals("HOMEDROP")) {
				commodityView.setClickable(false);
				commodityView
						.setCompoundDrawables(null, null, null, null);
			}
		}

	}

	void showConfirmDialog(StringBuffer extraInfo) {

		// Stored on the fragment, so it keeps the price shown in this prompt even if the timer
		// later rewrites dropPriceView.
		priceText = dropPriceView.getText().toString();

		confirmDialog = new QuickConfirmDialog(context);

		StringBuffer messageText = new StringBuffer();

		messageText.append("商品名称:").append(stuffName).append("\n");
		messageText.append("方    式:").append("转让" + (isBuy ? "购入" : "售出"))
				.append("\n");
		messageText.append("商品数量:").append(
				allowOperationEdit.getText().toString()).append("\n");

		// The reverse quantity line appears only when backBuildBox is checked.
		if (backBuildBox.isChecked()) {
			messageText.append("反向摘牌数量:").append(
					backBuildEdit.getText().toString()).append("\n");
		}

		messageText.append("商品价格:").append(priceText).append("\n");
		messageText.append("确认下单吗？");

		confirmDialog.showPrompt("转让", messageText.toString())
				.setOnClickListener(
						new TradeDropConfirmClickListener(this));
	}

	public void submitOrder() {

		executeTask(new PlaceOrderTask(this));
	}

	@Override
	public void onDetach() {

		super.onDetach();
	}

	// Time the confirm dialog was last opened, used to ignore double taps
	static long lastSubmitTime = 0;

	/**
	 * Called on the handler thread each tick. It replaces dropPriceView's text with the current
	 * buy or sell quote every time.
	 */
	void applyRefreshData(HashMap<String, String> refreshData) {
		if (stuffCode != null) {

			priceLine1Layout.setVisibility(View.VISIBLE);
			DatePickerHelper.bindPriceViews(app, context,
					priceView, buyView,
					saleView, lowView, highView,
					openView, extentView, closeView, changeView,
					changePercentView, stuffCode);
			HashMap<String, String> stuffPrices = app.getNyTrade()
					.getMarketData().getQuotes().get(stuffCode);
			dropPriceView.setText(stuffPrices.get(isBuy ? "buy" : "sell"));

		}
	}

	/**
	 * Shows the commodity selector and hides the holding rows; showDetailPanel is the reverse.
	 */
	final void showQuickPanel() {
		commodityLayout.setVisibility(View.VISIBLE);
		holdCommodityLayout.setVisibility(View.GONE);
		holdIdLayout.setVisibility(View.GONE);

		marketRowLayout.setVisibility(View.VISIBLE);
		ownRowLayout.setVisibility(View.GONE);
	}

	final void showDetailPanel() {
		marketRowLayout.setVisibility(View.VISIBLE);
		ownRowLayout.setVisibility(View.GONE);

		commodityLayout.setVisibility(View.GONE);
		holdCommodityLayout.setVisibility(View.VISIBLE);
		holdIdLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onRefresh() {
		// Switches to the quick panel before the base refresh runs.
		showQuickPanel();
		super.onRefresh();
	}
	
	@Override
	public void reset() {
		// Leaves the field set, unlike onDestroyView.
		if (refreshTimer2 != null) {
			refreshTimer2.cancel();
		}
	}

	@Override
	public void onShow() {
		super.onShow();
		// Set after the base onShow runs, so the price row stays visible.
		priceLine1Layout.setVisibility(View.VISIBLE);
	}
}
