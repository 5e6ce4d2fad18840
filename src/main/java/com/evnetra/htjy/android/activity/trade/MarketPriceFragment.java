/*
 * Shows a market-price order form for one commodity: live quotes, position summary, buy or sell
 * side, amount, optional cut value and the margin the order needs. onCreateView reads market data
 * from the application and binds the views. It fills the form when a code was passed in, then
 * starts a one-second timer whose task posts a message to uiHandler; onDestroyView cancels the
 * timer. The listener classes in this package share the fragment's package-private fields:
 * stuffCode is the selected commodity and buyMode the side. They call back into refreshPrice,
 * loadItemInfo, refreshQuotes or bindCommodity, and PlaceOrderTask sends the order.
 */
package com.evnetra.htjy.android.activity.trade;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseFragment;
import com.evnetra.htjy.android.data.TradeService;
import com.evnetra.htjy.android.manager.trade.PriceViewBinder;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.util.MaxLengthWatcher;
import com.evnetra.htjy.android.widget.trade.ChangeAccountWidget;
import com.evnetra.htjy.android.widget.trade.TradeConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class MarketPriceFragment extends BaseFragment {
	/**
	 * Static, so values copied by loadItemInfo are shared by every instance and stay until the
	 * next call.
	 */
	public static String commodityInfo12, commodityInfo15, commodityInfo16, commodityInfo5, commodityInfo6, commodityInfo3, commodityInfo4;	
	/**
	 * Side of the order: true for buy, false for sell; it is set in the constructor, so the
	 * ternaries that unbox it never see null.
	 */
	Boolean buyMode;
	String stuffCode;
	Vector<String> commodityNames;
	Timer refreshTimer;
	/**
	 * Stays null until bindCommodity sets it; CutCheckListener toggles it afterwards.
	 */
	Boolean cutEnabled;
	@SuppressLint("HandlerLeak") 
	private Handler uiHandler;	
	/**
	 * Set by PlaceOrderTask before the order runs and dismissed by it afterwards.
	 */
	public Dialog progressDialog;
	Context context;
	MyApplication app;
	TradeService tradeClient;
	private String commodityName;
	Boolean sessionFlag;
	TextView priceView, changeView, changePercentView, buyView, saleView, highView, lowView, currentPriceView, handRangeView, openView, closeView, extentView, marginView, profitView, depositView, flpBuyView, flpSellView, holdBuyView,
	holdSellView, buyLabel, sellLabel, commodityView;
	Button buildButton;
	EditText priceInput, cutInput;
	CheckBox cutCheckBox;
	TradeConfirmDialog dialog;
	ChangeAccountWidget changeWidget;
	private TradeAmountWatcher amountWatcher;

	public MarketPriceFragment() {
		// buyMode starts true; the handler is created here, before any view exists.
		this.buyMode = true;

		uiHandler = new TradeRefreshHandler(this);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.buildactivitymarketpricefragment, container, false);
		context = this.getActivity();
		app = ((MyApplication) this.context.getApplicationContext());
		tradeClient = new TradeService(context);
		// Must be set before bindViews, which hands this vector to the commodity list dialog.
		commodityNames = app.getCommonTrade().getMarketData().getFilteredVector();
		bindViews(v);

		final Bundle args = getArguments();

		if (args != null) {
			final String intentFlag = args.getString("type");				
			stuffCode = args.getString("stuffcode");

			// A "type" of "homembuild" enables the build button and locks the commodity selector;
			// bindViews applies the same flag to the view's drawables and the account widget.
			if (( intentFlag != null ) && intentFlag.equals("homembuild")) {
				buildButton.setEnabled(true);
				commodityView.setClickable(false);
			}
		}

		// refreshQuotes returns at once while stuffCode is null, so this does nothing without a
		// code.
		refreshQuotes();

		if (stuffCode != null) {
			loadItemInfo(stuffCode);
			bindCommodity();
		}

		// A new Timer is made for each view; the task first runs after 1 ms, then every 1000 ms at
		// a fixed rate, until onDestroyView cancels it.
		refreshTimer = new Timer();
		final RefreshTask refreshTask = new RefreshTask(this.getActivity());
		refreshTimer.scheduleAtFixedRate(refreshTask, 1, 1000);
		
		return v;
	}

	private class RefreshTask extends TimerTask {
		RefreshTask(final Activity activity) {
		}

		@Override
		public void run() {
			// Runs on the timer thread, so it only posts message 1 to uiHandler instead of
			// touching views.
			final Message msg = new Message();
			msg.what = 1;
			uiHandler.sendMessage(msg);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Cancelling stops further posts to uiHandler once the views are gone.
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
	}

	/**
	 * 商品详细信息
	 * @param stuffCodeValue 商品唯一标示符
	 */
	void loadItemInfo(final String stuffCodeValue) {
		// Each line reads the same details-map entry; it must exist and hold at least 17 elements,
		// or get throws.
		commodityInfo12 = (String) ((ArrayList) app.getCommonTrade().getMarketData().getDetailsMap().get(stuffCodeValue)).get(12);
		commodityInfo15 = (String) ((ArrayList) app.getCommonTrade().getMarketData().getDetailsMap().get(stuffCodeValue)).get(15);
		commodityInfo16 = (String) ((ArrayList) app.getCommonTrade().getMarketData().getDetailsMap().get(stuffCodeValue)).get(16);
		commodityInfo5 = (String) ((ArrayList) app.getCommonTrade().getMarketData().getDetailsMap().get(stuffCodeValue)).get(5);
		commodityInfo6 = (String) ((ArrayList) app.getCommonTrade().getMarketData().getDetailsMap().get(stuffCodeValue)).get(6);
		commodityInfo3 = (String) ((ArrayList) app.getCommonTrade().getMarketData().getDetailsMap().get(stuffCodeValue)).get(3);
		commodityInfo4 = (String) ((ArrayList) app.getCommonTrade().getMarketData().getDetailsMap().get(stuffCodeValue)).get(4);
	}

	/**
	 * 控件初始化
	 */
	private void bindViews(final View v) {
		changeWidget = (ChangeAccountWidget) v.findViewById(R.id.changewidget);
		priceView = (TextView) v.findViewById(R.id.tv_price);
		changeView = (TextView) v.findViewById(R.id.tv_change);
		changePercentView = (TextView) v.findViewById(R.id.tv_change_percentage);
		buyView = (TextView) v.findViewById(R.id.tv_buy);
		saleView = (TextView) v.findViewById(R.id.tv_sale);
		highView = (TextView) v.findViewById(R.id.tv_high);
		lowView = (TextView) v.findViewById(R.id.tv_low);
		openView = (TextView) v.findViewById(R.id.tv_open);
		closeView = (TextView) v.findViewById(R.id.tv_close);
		extentView = (TextView) v.findViewById(R.id.tv_extent);
		marginView = (TextView) v.findViewById(R.id.tv_bottom);
		profitView = (TextView) v.findViewById(R.id.tv_quanyi);
		depositView = (TextView) v.findViewById(R.id.tv_baozhenjing);
		flpBuyView = (TextView) v.findViewById(R.id.tv_flpbuy);
		flpSellView = (TextView) v.findViewById(R.id.tv_flpsell);
		holdBuyView = (TextView) v.findViewById(R.id.tv_holdbuy);
		holdSellView = (TextView) v.findViewById(R.id.tv_holdsell);
		commodityView = (TextView) v.findViewById(R.id.tv_commodity);

		if (getArguments() != null) {
			final String intentFlag = this.getArguments().getString("type");

			// Same "homembuild" check as onCreateView: removes the commodity view's drawables and
			// makes the account widget unclickable with no drop arrow.
			if (( null != intentFlag ) && intentFlag.equals("homembuild")) {
				commodityView.setCompoundDrawables(null, null, null, null);
				changeWidget.setClickable(false);
				changeWidget.hideDropArrow();
			}
		}

		// Item picks from this list go to CommodityItemClickListener.
		DialogUtil.bindListDialog(commodityView, commodityNames, new CommodityItemClickListener( this ));
		handRangeView = (TextView) v.findViewById(R.id.tv_handrange);
		priceInput = (EditText) v.findViewById(R.id.et_allowoperation);
		buyLabel = (TextView) v.findViewById(R.id.textview_buy);
		sellLabel = (TextView) v.findViewById(R.id.tv_sell);
		currentPriceView = (TextView) v.findViewById(R.id.textview_price);
		cutCheckBox = (CheckBox) v.findViewById(R.id.cb_cut);
		cutInput = (EditText) v.findViewById(R.id.et_cut);
		buildButton = (Button) v.findViewById(R.id.bt_build);
	}

	/**
	 * 初始化商品详细信息
	 */
	final void refreshQuotes() {
		// Without a selected code nothing is bound.
		if( null != stuffCode ) {
			PriceViewBinder.bindPriceDetail(app, app.getResources(), priceView, buyView, saleView, lowView, highView, openView, extentView, closeView, changeView, changePercentView, stuffCode);
			PriceViewBinder.bindPositionSummary(app, app.getResources(), context, profitView, depositView, flpBuyView, flpSellView, holdBuyView, holdSellView, stuffCode);
			// refreshPrice then sets the current side's price, the margin text and the amount
			// watcher for this code.
			refreshPrice();
		}
	}

	/**
	 * 下单
	 */
	public void submitOrder() {
		// Each call runs a new PlaceOrderTask through executeTask.
		executeTask(new PlaceOrderTask( this ));
	}

	/**
	 * 绑定商品详细信息
	 */
	@SuppressLint("WorldReadableFiles") 
	final void bindCommodity() {
		// Resets the form for stuffCode: name, amount 1, buy side, cut off.
		commodityName = app.getCommonTrade().getMarketData().getSymbolNames().get(stuffCode);
		commodityView.setText(commodityName);
		priceInput.setText("1");
		buyLabel.setBackgroundResource(R.drawable.build_tv_bg_shape_click);
		sellLabel.setBackgroundResource(R.drawable.build_tv_bg);
		// This runs before the listener is replaced. On a repeat call where the box was checked,
		// the earlier CutCheckListener sees the uncheck and hides the cut input.
		cutCheckBox.setChecked(false);
		cutInput.setText("");
		cutEnabled = false;
		buyMode = true;
		refreshPrice();
		cutCheckBox.setOnCheckedChangeListener(new CutCheckListener( this ));
		// MaxLengthWatcher is given 19 as its limit argument.
		priceInput.addTextChangedListener(new MaxLengthWatcher(priceInput, 19, getActivity()));

		// The hand-range text joins elements 10 and 11 of the details entry with "~".
		handRangeView.setText("手数范围:" + (String) ((ArrayList) app.getCommonTrade().getMarketData().getDetailsMap().get(stuffCode)).get(10)	+ "~" + (String) ((ArrayList) app.getCommonTrade().getMarketData().getDetailsMap().get(stuffCode)).get(11));

		buyLabel.setOnClickListener(new BuyTabClickListener( this ));
		sellLabel.setOnClickListener(new SellTabClickListener( this ));
		buildButton.setOnClickListener( new TradeOrderSubmitListener( this )  );
	}

	/**
	 * 交易弹出框显示确认对话框
	 */
	final void showConfirmDialog() {
		dialog = new TradeConfirmDialog(context);
		// Builds lines for the commodity name, open long or short from buyMode, amount from
		// priceInput and the price from currentPriceView, then a confirmation question.
		final StringBuffer message = new StringBuffer();
		message.append("商品名称：").append(commodityName).append("\n");
		message.append("买卖方向：").append("建仓" + ((buyMode) ? "多" : "空")).append("\n");
		message.append("商品数量：").append(priceInput.getText().toString()).append("\n");
		message.append("商品价格：").append(currentPriceView.getText().toString()).append("\n").append("确认下单吗？");

		dialog.showPrompt( "市价建仓", message.toString()).setOnClickListener(new TradePromptDismissListener( this ));
	}

	/**
	 * 获取当前商品价格
	 */
	public void refreshPrice() {
		// Requires a quote entry for stuffCode; that map's "buy" or "sell" value is shown
		// according to the side.
		final HashMap<String, String> current = app.getCommonTrade().getMarketData().getQuotes().get(stuffCode);
		currentPriceView.setText(current.get((buyMode) ? "buy" : "sell"));
		updateMargin();//更新保证金信息
		if (amountWatcher == null) {
			amountWatcher = new TradeAmountWatcher( this );
		}
		// Removing and then adding keeps the single TradeAmountWatcher attached once, however
		// often this runs.
		priceInput.removeTextChangedListener(amountWatcher);
		priceInput.addTextChangedListener(amountWatcher);
	}

	/**
	 * 更新保证金信息
	 */
	final void updateMargin() {
		// An empty amount shows dashes instead of numbers, so no parse is attempted.
		if ((priceInput.getText() == null) || priceInput.getText().toString().equals("")) {
			marginView.setText("当前建仓保证金比例--%，当前建仓所需占用保证金--元");
			return;
		}

		final HashMap<String, String> current = app.getCommonTrade().getMarketData().getQuotes().get(stuffCode);
		// t is element 19 of the details entry and is shown below as a percentage; siseRate is
		// element 1.
		final double t = Double.valueOf( (String) ((ArrayList) app.getCommonTrade().getMarketData().getDetailsMap().get(stuffCode)).get(19)	).doubleValue();
		final Double p = ((buyMode) ? Double.valueOf(current.get("buy")) : Double.valueOf(current.get("sell")));
		final Double siseRate = Double.valueOf((String) ((ArrayList) app.getCommonTrade().getMarketData().getDetailsMap().get(stuffCode)).get(1));
		app.getCommonTrade().getMarketData().getCommodityParams().get("ss");
		// margin = price × (amount × siseRate) × t. Example: buy price 100, amount 2, siseRate 10
		// and t 0.1 give 100 × 20 = 2000, then 2000 × 0.1 = 200.0, which goes to formatDecimal as
		// "200.0", with marginScale "10.0". A non-numeric amount makes Double.valueOf throw
		// NumberFormatException.
		final double priceAndScale = p * (Double.valueOf(priceInput.getText().toString()) * siseRate);
		final String priceAndScaleAndMarginScale = DialogUtil.formatDecimal(String.valueOf(priceAndScale	* t));
		final String marginScale = String.valueOf(t * 100);
		marginView.setText("当前建仓保证金比例" + marginScale + "%，当前建仓所需占用保证金" + priceAndScaleAndMarginScale + "元");
	}
}
