/*
 * Drives the single-commodity order form: it binds the views, loads the commodity's detail fields,
 * wires the listeners and keeps the prices current. Any non-null arguments start a one-second
 * timer. Its QuoteRefreshTask posts quote maps through QuoteUpdateHandler to onQuoteUpdate.
 * Submission flows through OrderSubmitListener, then optionally showConfirmDialog and
 * OrderConfirmDialogListener, then submitOrder and OrderSubmitTask. These share buyMode,
 * stuffCode, tradePromptEnabled, pointDiffChecked and priceText through this panel. stopRefresh
 * ends the timer, which otherwise keeps posting.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.network.protocol.TradeRequest;
import com.evnetra.htjy.android.trade.DatePickerHelper;
import com.evnetra.htjy.android.trade.QuoteFetcher;
import com.evnetra.htjy.android.util.MaxLengthWatcher;
import com.evnetra.htjy.android.widget.trade.htny.QuickConfirmDialog;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class TradeOrderPanel {

	View rootView;
	MyApplication app;
	Context context;
	Bundle arguments;
	/**
	 * True for buy, false for sell; it selects the "buy" or "sell" quote key and the order side.
	 */
	Boolean buyMode = true;
	String stuffCode;
	/**
	 * Static copies of detail entries set by loadStuffInfo; they outlive this panel and hold the
	 * values of the last commodity loaded.
	 */
	public static String limitUpText = null;
	public static String limitDownText = null;
	public static String settlementText = null;
	public static String highLimit = null;
	public static String lowLimit = null;
	public static String prevClose = null;
	public static String openPrice = null;
	TextView priceView, changeView, changePercentView, buyView, saleView,
			highView, lowView, zhaipaiPriceView;
	TextView rangeView, buyTab, sellTab, openView, closeView, extentView,
			bottomView;
	EditText quantityEdit, pointDiffEdit;
	CheckBox pointDiffCheck;
	Button submitButton;
	/**
	 * Created once by startRefresh and cancelled by stopRefresh.
	 */
	Timer refreshTimer;
	private Vector<String> columnNames;

	public Dialog progressDialog;
	QuickConfirmDialog tipDialog;
	private String stuffName;
	/**
	 * Set from preferences by OrderSubmitListener on each submit press; null before the first
	 * press.
	 */
	Boolean tradePromptEnabled;
	/**
	 * Mirrors the point-difference checkbox; it is null until initTrade sets it false.
	 */
	Boolean pointDiffChecked;

	/**
	 * Built with the panel, so it uses the constructing thread's looper, and onQuoteUpdate runs
	 * there.
	 */
	@SuppressLint("HandlerLeak")
	private Handler quoteHandler = new QuoteUpdateHandler(this);

	public TradeOrderPanel(Context context, View rootView, Bundle arguments) {
		this.rootView = rootView;
		this.app = (MyApplication) context.getApplicationContext();
		this.context = context;
		this.arguments = arguments;

		bindViews(rootView);
		// Without arguments, stuffCode stays null, no timer starts and onQuoteUpdate returns
		// early.
		if (arguments != null) {
			String type = arguments.getString("type");
			this.stuffCode = arguments.getString("stuffcode");
			// Only this type enables the button and wires the listeners; other types still get the
			// refresh timer.
			if ((type != null) && (type.equals("homembuild"))) {
				this.submitButton.setEnabled(true);
				loadStuffInfo(stuffCode);
				initTrade();
			}
			startRefresh();
		}

		this.tradeApi = new TradeRequest(context);
		this.columnNames = this.app.getNyTrade().getMarketData().getFilteredVector();
		// A first synchronous fetch fills the views before the timer's first tick one second
		// later.
		onQuoteUpdate(new QuoteFetcher(context).computeProfits());
		showQuotePanels();
	}

	void startRefresh() {
		// The null check means repeated calls start only one timer; the first run is after 1000
		// ms, then every 1000 ms at a fixed rate.
		if (this.refreshTimer == null) {
			this.refreshTimer = new Timer();
			QuoteRefreshTask refreshTask = new QuoteRefreshTask();
			this.refreshTimer.scheduleAtFixedRate(refreshTask, 1000L, 1000L);
		}
	}

	private void bindViews(View parent) {
		bindPriceViews(parent);
		rangeView = (TextView) parent.findViewById(R.id.tv_handrange);
		quantityEdit = (EditText) parent.findViewById(R.id.et_allowoperation);
		buyTab = (TextView) parent.findViewById(R.id.textview_buy);
		sellTab = (TextView) parent.findViewById(R.id.tv_sell);
		zhaipaiPriceView = (TextView) parent.findViewById(R.id.tv_zhaipaijia);
		pointDiffCheck = (CheckBox) parent.findViewById(R.id.cb_cut);
		pointDiffEdit = (EditText) parent.findViewById(R.id.et_cut);
		submitButton = (Button) parent.findViewById(R.id.bt_build);
	}

	private void bindPriceViews(View parent) {
		priceView = (TextView) parent.findViewById(R.id.tv_price);
		changeView = (TextView) parent.findViewById(R.id.tv_change);
		changePercentView = (TextView) parent
				.findViewById(R.id.tv_change_percentage);
		buyView = (TextView) parent.findViewById(R.id.tv_buy);
		saleView = (TextView) parent.findViewById(R.id.tv_sale);
		highView = (TextView) parent.findViewById(R.id.tv_high);
		lowView = (TextView) parent.findViewById(R.id.tv_low);
		openView = (TextView) parent.findViewById(R.id.tv_open);
		closeView = (TextView) parent.findViewById(R.id.tv_close);
		extentView = (TextView) parent.findViewById(R.id.tv_extent);
		bottomView = (TextView) parent.findViewById(R.id.tv_bottom);
	}

	@SuppressLint("WorldReadableFiles")
	void initTrade() {

		// This name is used later in the confirmation message.
		this.stuffName = this.app.getNyTrade().getMarketData().getSymbolNames().get(this.stuffCode);
		// 初始化摘牌窗体控件
		this.quantityEdit.setText("");
		this.buyTab.setBackgroundResource(R.drawable.build_tv_bg_shape_click_ny);
		this.sellTab.setBackgroundResource(R.drawable.build_tv_bg_ny);
		this.pointDiffCheck.setChecked(false);
		this.pointDiffEdit.setText("");
		this.pointDiffChecked = false;
		this.buyMode = true;
		// Requires stuffCode to have an entry in the quotes map, since refreshPriceDisplay reads
		// it without a check.
		refreshPriceDisplay();

		this.pointDiffCheck
				.setOnCheckedChangeListener(new PriceDiffCheckListener(this));

		this.quantityEdit.addTextChangedListener(new MaxLengthWatcher(
				this.quantityEdit, 19, this.context));

		// Detail entries 10 and 11 give the bounds; for example, 1 and 100 display as
		// "数量范围:1~100".
		this.rangeView.setText("数量范围:"
				+ this.app.getNyTrade().getMarketData().getDetailsMap()
						.get(this.stuffCode).get(10)
				+ "~"
				+ this.app.getNyTrade().getMarketData().getDetailsMap()
						.get(this.stuffCode).get(11));

		this.buyTab.setOnClickListener(new TradeOrderBuyTabClickListener(this));

		this.sellTab.setOnClickListener(new TradeOrderSellTabClickListener(this));

		this.submitButton.setOnClickListener(new OrderSubmitListener(this));

	}

	/**
	 * The quotes argument is not read; the views are redrawn from the app's market data for
	 * stuffCode.
	 */
	public void onQuoteUpdate(HashMap<String, String> quotes) {
		if (this.stuffCode == null)
			return;

		DatePickerHelper.bindPriceViews(this.app, this.context, this.priceView,
				this.buyView, this.saleView, this.lowView, this.highView,
				this.openView, this.extentView, this.closeView,
				this.changeView, this.changePercentView, this.stuffCode);

		refreshPriceDisplay();

	}

	public void refreshPriceDisplay() {

		// Shows the buy quote in buy mode and the sell quote otherwise, then updates the bottom
		// view for the current side.
		HashMap<String, String> marketPrice = this.app
				.getNyTrade().getMarketData().getQuotes().get(this.stuffCode);
		this.zhaipaiPriceView.setText(marketPrice.get(this.buyMode
				.booleanValue() ? "buy" : "sell"));
		DatePickerHelper.showRequiredMarginForSide(this.app, this.quantityEdit,
				this.bottomView, this.stuffCode, this.buyMode);

		// The quantity watcher is added once, on the first refresh, so repeated quote updates do
		// not stack watchers.
		if (this.quantityWatcher == null) {
			this.quantityWatcher = new QuantityTextWatcher(this);
			this.quantityEdit.addTextChangedListener(this.quantityWatcher);
		}
	}

	public void submitOrder() {
		// Each call runs a fresh task, because an AsyncTask instance can execute only once.
		new OrderSubmitTask(this).execute(null, null, null);
	}

	final void showConfirmDialog() {
		// Captures the price shown now, so OrderSubmitTask sends the price the dialog displays
		// rather than a later quote.
		this.priceText = this.zhaipaiPriceView.getText().toString();

		this.tipDialog = new QuickConfirmDialog(this.context);
		StringBuffer message = new StringBuffer();
		message.append("商品名称:").append(this.stuffName).append("\n");
		message.append("方    式:")
				.append("摘牌" + (this.buyMode.booleanValue() ? "购入" : "售出"))
				.append("\n");
		message.append("商品数量:").append(this.quantityEdit.getText().toString())
				.append("\n");
		message.append("商品价格:").append(String.valueOf(this.priceText))
				.append("\n").append("确认下单吗？");
		// A new dialog is built on every call; its confirm button submits through
		// OrderConfirmDialogListener.
		this.tipDialog.showPrompt("摘牌", message.toString()).setOnClickListener(
				new OrderConfirmDialogListener(this));
	}

	/**
	 * Runs on the Timer's own thread, so it only fetches the quotes and posts them to
	 * quoteHandler; the views are updated in handleMessage.
	 */
	private class QuoteRefreshTask extends TimerTask {
		QuoteRefreshTask() {
		}

		public void run() {
			HashMap<String, String> quotes = new QuoteFetcher(
					TradeOrderPanel.this.context).computeProfits();
			Message msg = new Message();
			// 1 is the only code QuoteUpdateHandler acts on.
			msg.what = 1;
			msg.obj = quotes;
			TradeOrderPanel.this.quoteHandler.sendMessage(msg);
		}
	}

	/**
	 * Set only by showConfirmDialog; it becomes the order price when the prompt is enabled.
	 */
	String priceText;
	/**
	 * Created in the constructor; OrderSubmitTask uses it for the order and the follow-up holding
	 * queries.
	 */
	TradeRequest tradeApi;
	/**
	 * Null until the first refreshPriceDisplay adds it.
	 */
	QuantityTextWatcher quantityWatcher;

	/**
	 * Overwrites the static fields from detail entries 12, 15, 16, 5, 6, 3 and 4; the code must
	 * have an entry in the details map.
	 */
	void loadStuffInfo(String stuffCode) {
		this.stuffCode = stuffCode;
		limitUpText = this.app.getNyTrade().getMarketData().getDetailsMap()
				.get(stuffCode).get(12);
		limitDownText = this.app.getNyTrade().getMarketData().getDetailsMap()
				.get(stuffCode).get(15);
		settlementText = this.app.getNyTrade().getMarketData().getDetailsMap()
				.get(stuffCode).get(16);
		highLimit = this.app.getNyTrade().getMarketData().getDetailsMap().get(stuffCode)
				.get(5);
		lowLimit = this.app.getNyTrade().getMarketData().getDetailsMap().get(stuffCode)
				.get(6);
		prevClose = this.app.getNyTrade().getMarketData().getDetailsMap().get(stuffCode)
				.get(3);
		openPrice = this.app.getNyTrade().getMarketData().getDetailsMap().get(stuffCode)
				.get(4);
	}

	/**
	 * Shows the point-difference row and the top price line, and removes the list from layout with
	 * GONE.
	 */
	public void showQuotePanels() {
		((LinearLayout) this.rootView.findViewById(R.id.ll_diancha))
				.setVisibility(View.VISIBLE);
		((LinearLayout) this.rootView.findViewById(R.id.ll_top_price_line_1))
				.setVisibility(View.VISIBLE);
		((ListView) this.rootView.findViewById(R.id.lv_guapai))
				.setVisibility(View.GONE);
	}

	/**
	 * refreshTimer is not cleared here, so a later startRefresh on this panel does not start a new
	 * timer.
	 */
	public void stopRefresh() {
		if (this.refreshTimer != null)
			this.refreshTimer.cancel();
	}
}
