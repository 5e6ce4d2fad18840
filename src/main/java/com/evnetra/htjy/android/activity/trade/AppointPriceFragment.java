/*
 * Screen for opening a position at a price the user sets: it shows live quotes and account figures
 * for one symbol, works out the margin needed and the allowed price band, and builds a confirm
 * dialog summarising the order. onCreateView inflates and binds the views, reads the symbol code
 * and entry type from the arguments and, when a code is present, loads that symbol's parameters
 * from the market-data detail list into static fields, resets the form and shows prices once. A
 * Timer ticks every second on its own thread and posts a message to UpdateHandler, which calls
 * refreshPrices on the handler's thread until onDestroyView cancels the timer. The price getters
 * read both the quote map and the static parameters, so loadStuffParams must have run for the
 * current symbol before any of them is called.
 */
package com.evnetra.htjy.android.activity.trade;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseFragment;
import com.evnetra.htjy.android.manager.trade.PriceViewBinder;
import com.evnetra.htjy.android.data.TradeService;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.util.MaxLengthWatcher;
import com.evnetra.htjy.android.widget.trade.ChangeAccountWidget;
import com.evnetra.htjy.android.widget.trade.TradeConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

@SuppressLint("HandlerLeak")
public class AppointPriceFragment extends BaseFragment {
	// 商品名称
	private String commodityName;

	// 账号切换控件
	ChangeAccountWidget changeAccountWidget;
	// 商品名称布局
	TextView commodityText;
	// 最新价
	TextView priceText;
	// 涨跌
	TextView changeText;
	// 涨跌幅
	TextView changePercentageText;
	// 买
	TextView buyPriceText;
	// 卖
	TextView sellPriceText;
	// 最高
	TextView highText;
	// 最低
	TextView lowText;
	// 昨收
	TextView closeText;
	// 今开
	TextView openText;
	// 额度
	TextView extentText;
	// 保证金
	TextView marginText;
	// 权益
	TextView equityText;
	// 维持保证金
	TextView marginRequirementText;
	// 买平浮盈
	TextView buyHoldText;
	// 卖平浮盈
	TextView sellHoldText;
	// 买平可持仓手数
	TextView holdBuyText;
	// 卖平可持仓手数
	TextView holdSellText;

	// 操作手数
	EditText quantityEdit;
	// 手数范围
	TextView handRangeText;
	// 指定价格
	EditText appointPriceEdit;
	// 指定价格范围
	TextView appointPriceRangeText;
	// 止盈货款
	CheckBox stopEarnCheckBox;
	// 止损货款
	CheckBox stopLoseCheckBox;
	// 止盈布局
	LinearLayout stopEarnLayout;
	// 止损布局
	LinearLayout stopLoseLayout;
	// 大于文本框
	TextView lessThanText;
	// 下于文本框
	TextView greaterThanText;
	// 止盈价格
	TextView stopWinPriceText;
	// 止损价格
	TextView stopLosePriceText;
	// 买tab
	TextView buyTextView;
	// 卖tab
	TextView sellTextView;

	// 止盈止损价格输入框
	EditText stopEarnEdit;
	EditText stopLoseEdit;
	// 确定按钮
	Button buildButton;
	// 多空策略，true为买、false为卖
	Boolean isLong = true;

	Boolean buildFlag;

	// 上下文
	Context context;

	// 账户管理
	TradeService accountManager;
	// 数据更新Handler
	private Handler handler = new UpdateHandler(this);
	// 定时器
	Timer refreshTimer;

	static long lastTickTime = 0;

	MyApplication app;

	boolean stopEarnEnabled;
	boolean stopLoseEnabled;

	/**
	 * These are static, so every instance of this fragment shares them; loadStuffParams fills them
	 * as Strings from the current symbol and the getters parse them with Double.parseDouble each
	 * time.
	 */
	public static String contractUnit = null; //每手交易单位
	public static String minPriceStep = null; //最小价格变动
	public static String maxPriceStep = null; //最大价格变动
	public static String buyFeePerUnit = null;
	public static String sellFeePerUnit = null;
	public static String buyMarginPerUnit = null;
	public static String sellMarginPerUnit = null;

	// 下拉框商品列表
	Vector<String> commodityNames;
	public Dialog confirmDialog = null;
	// 当前商品编码
	String stuffCode;
	// 建仓确认
	TradeConfirmDialog confirmWidget;

	/**
	 * Order matters: bindViews runs before the arguments are read, then the symbol code is taken
	 * from the "stuffcode" argument and, if present, the form is filled and prices are shown once
	 * before the timer starts.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View layout = inflater.inflate(R.layout.buildactivityappointpricefragment,
				container, false);

		context = getActivity();

		app = (MyApplication) context.getApplicationContext();
		accountManager = new TradeService(context);
		// Fetched before bindViews because the symbol picker bound there lists these names.
		commodityNames = app.getCommonTrade().getMarketData().getFilteredVector();

		bindViews(layout);

		// 从首页建仓进入时商品不可切换
		Bundle bundle = this.getArguments();
		if(bundle!=null){
			String tag=bundle.getString("type");
			stuffCode = bundle.getString("stuffcode");
			// Entry from the home screen with type "homeabuild" locks the symbol: the name label
			// stops taking clicks here, after bindViews has already removed its drawables and
			// locked the account switcher.
			if(tag!=null&&tag.equals("homeabuild")){
				commodityText.setClickable(false);
			}
		}

		// 已有商品代码时填充数据
		if(stuffCode != null) {
			fillFromStuff();
			refreshPrices();
		}

		// 启动定时器定时更新数据
		refreshTimer = new Timer();
		// First tick after 1 ms, then every 1000 ms at a fixed rate; each tick only posts a
		// message so the refresh runs on the handler's thread rather than the Timer thread.
		refreshTimer.scheduleAtFixedRate(new RefreshTimerTask(getActivity()), 1, 1000);

		return layout;
	}

	private void bindViews(View layout) {
		// 账号切换
		changeAccountWidget = (ChangeAccountWidget) layout.findViewById(R.id.changewidget);

		// 加载商品参数
		if(stuffCode != null){
			// On a first creation the arguments are read only after bindViews, so stuffCode is
			// still null here and this runs only if the field was set earlier.
			loadStuffParams();
		}

		// 商品名称下拉框
		commodityText = (TextView) layout.findViewById(R.id.tv_commodity);
		if(getArguments()!=null) {
			String tag = getArguments().getString("type");
			if (tag!= null && tag.equals("homeabuild")) {
				commodityText.setCompoundDrawables(null, null, null, null);
				changeAccountWidget.setClickable(false);
				changeAccountWidget.hideDropArrow();
			}
		}

		// Choosing a name in the list dialog is handled by SymbolItemClickListener, which gets
		// this fragment.
		DialogUtil.bindListDialog(commodityText, commodityNames, new SymbolItemClickListener(this));

		// 最新价
		priceText = (TextView) layout.findViewById(R.id.tv_price);
		// 涨跌
		changeText = (TextView) layout.findViewById(R.id.tv_change);
		// 涨跌幅
		changePercentageText = (TextView) layout.findViewById(R.id.tv_change_percentage);
		// 买价
		buyPriceText = (TextView) layout.findViewById(R.id.tv_buy);
		// 卖价
		sellPriceText = (TextView) layout.findViewById(R.id.tv_sale);
		// 最高
		highText = (TextView) layout.findViewById(R.id.tv_high);
		// 最低
		lowText = (TextView) layout.findViewById(R.id.tv_low);
		// 今开
		openText = (TextView) layout.findViewById(R.id.tv_open);
		// 昨收
		closeText = (TextView) layout.findViewById(R.id.tv_close);
		// 额度
		extentText = (TextView) layout.findViewById(R.id.tv_extent);

		// 保证金
		marginText = (TextView) layout.findViewById(R.id.tv_bottom);
		// 权益
		equityText = (TextView) layout.findViewById(R.id.tv_quanyi);
		// 维持保证金
		marginRequirementText = (TextView) layout.findViewById(R.id.tv_baozhenjing);
		// 买平浮盈
		buyHoldText = (TextView) layout.findViewById(R.id.tv_flpbuy);
		// 卖平浮盈
		sellHoldText = (TextView) layout.findViewById(R.id.tv_flpsell);
		// 买平可持仓手数
		holdBuyText = (TextView) layout.findViewById(R.id.tv_holdbuy);
		// 卖平可持仓手数
		holdSellText = (TextView) layout.findViewById(R.id.tv_holdsell);
		// 操作手数文本输入框
		handRangeText = (TextView) layout.findViewById(R.id.tv_handrange);
		quantityEdit = (EditText) layout.findViewById(R.id.et_allowoperation);
		// 多、空模式切换标签
		buyTextView = (TextView) layout.findViewById(R.id.textview_buy);
		sellTextView = (TextView) layout.findViewById(R.id.tv_sell);
		// 指定价格
		appointPriceEdit = (EditText) layout.findViewById(R.id.et_appointprice);
		// 指定价格范围
		appointPriceRangeText = (TextView) layout.findViewById(R.id.tv_appointpricerange);
		// 止损止盈布局
		stopEarnCheckBox = (CheckBox) layout.findViewById(R.id.cb_stopearn);
		stopLoseLayout = (LinearLayout) layout.findViewById(R.id.ll_stoplose);

		stopEarnLayout = (LinearLayout) layout.findViewById(R.id.ll_stopearn);
		// 止损止盈价格显示
		lessThanText = (TextView) layout.findViewById(R.id.lt);
		greaterThanText = (TextView) layout.findViewById(R.id.gt);
		stopWinPriceText = (TextView) layout.findViewById(R.id.pricewintv);
		stopLosePriceText = (TextView) layout.findViewById(R.id.pricelosetv);
		// 止损止盈定价文本输入框
		stopEarnEdit = (EditText) layout.findViewById(R.id.et_stopearn);
		stopLoseCheckBox = (CheckBox) layout.findViewById(R.id.cb_stoplose);
		stopLoseEdit = (EditText) layout.findViewById(R.id.et_stoplose);

		buildButton = (Button) layout.findViewById(R.id.bt_build);

		// 点击操作手数输入框时弹出键盘
		quantityEdit.setOnClickListener(new ShowKeyboardClickListener(this));
	}

	public void refreshAfterLoad(){
		executeTask(new SubmitOrderTask(this));
	}


	@SuppressLint("WorldReadableFiles")
	final void fillFromStuff() {
		loadStuffParams();

		PriceViewBinder.bindPositionSummary(app, app.getResources(), context, equityText,
				marginRequirementText, buyHoldText, sellHoldText, holdBuyText,
				holdSellText, stuffCode);

		// Watchers go on before the texts below are set, so resetting quantity to "1" and clearing
		// the price already runs MarginTextWatcher, which shows the "--" placeholder because the
		// price is empty.
		addPriceWatchers();
		commodityName = app.getCommonTrade().getMarketData().getSymbolNames().get(stuffCode);
		commodityText.setText(commodityName);
		quantityEdit.setText("1");
		appointPriceEdit.setText("");
		stopEarnEdit.setText("");
		stopLoseEdit.setText("");
		buyTextView.setBackgroundResource(R.drawable.build_tv_bg_shape_click);
		sellTextView.setBackgroundResource(R.drawable.build_tv_bg);

		stopEarnCheckBox.setChecked(false);
		stopLoseCheckBox.setChecked(false);
		isLong = true;
		stopEarnEnabled = false;
		stopLoseEnabled = false;

		appointPriceRangeText.setText("<=" + getLowerPriceRange() + "或>="
				+ getUpperPriceRange());
		// isLong was set to true just above, so here the first branch is taken and the labels read
		// ">" and "<".
		if (isLong == true) {
			lessThanText.setText(">");
			greaterThanText.setText("<");
		} else {
			lessThanText.setText("<");
			greaterThanText.setText(">");
		}

		quantityEdit.addTextChangedListener(new MaxLengthWatcher(
				quantityEdit, 19, getActivity()));

		// Indices 10 and 11 of the symbol's detail list are the two ends of the range, shown as
		// for example "手数范围:1~100".
		handRangeText.setText("手数范围:"
				+ (String) ((ArrayList) app.getCommonTrade().getMarketData().getDetailsMap().get(stuffCode)).get(10)
				+ "~"
				+ (String) ((ArrayList) app.getCommonTrade().getMarketData().getDetailsMap().get(stuffCode)).get(11));

		addListeners();
	}

	final void addPriceWatchers(){
		quantityEdit.addTextChangedListener(new MarginTextWatcher());
		appointPriceEdit.addTextChangedListener(new MarginTextWatcher());
	}

	/**
	 * One instance is attached to the quantity field and one to the price field, and each reads
	 * both fields, so a change to either recomputes the same margin line.
	 */
	class MarginTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {

			// If either field is empty the placeholder is shown and nothing is parsed.
			if (s == null
					|| quantityEdit.getText().toString().equals("")
					|| appointPriceEdit.getText().toString().equals("")) {
				marginText.setText("当前建仓保证金比例--%，当前建仓所需占用保证金--元");
			} else {
				try {
				Double marginRatio = Double.valueOf((String) ((ArrayList) app.getCommonTrade().getMarketData().getDetailsMap().get(stuffCode)).get(19));
				Double latestPriceForMargin = Double.valueOf(appointPriceEdit.getText()
						.toString());
				Double unitMargin = Double.valueOf((String) ((ArrayList) app.getCommonTrade().getMarketData().getDetailsMap().get(stuffCode)).get(1));
				Double handCount = Double.valueOf(quantityEdit.getText()
						.toString());

				// Margin = hands × detail[1] × price × detail[19]; for example 2 × 10 × 300 × 0.05
				// gives 300 before formatDecimal, and the ratio shows as 5.0.
				Double totalMargin = handCount * unitMargin * latestPriceForMargin
						* marginRatio;

				String margin = DialogUtil.formatDecimal(String.valueOf(totalMargin));
				String mmarginRatio = String.valueOf(marginRatio * 100);

				marginText.setText("当前建仓保证金比例" + mmarginRatio + "%，当前建仓所需占用保证金"
						+ margin + "元");
				} catch (NumberFormatException e) {
					// Text that is not a number, such as ".", lands here and restores the
					// placeholder; only NumberFormatException is caught.
					marginText.setText("当前建仓保证金比例--%，当前建仓所需占用保证金--元");
				}
			}
		}
	}

	/**
	 * Builds the summary from the current form state and shows it with
	 * TradeConfirmDialog.showPrompt; the confirm action is PromptConfirmClickListener, which
	 * receives this fragment.
	 */
	void showConfirmDialog(StringBuffer sb) {
		StringBuffer strBuffer = new StringBuffer();

		confirmWidget = new TradeConfirmDialog(context);
		strBuffer.append("商品名称：").append(commodityName).append("\n");
		// The direction reads "建仓多" when isLong is true and "建仓空" otherwise.
		strBuffer.append("买卖方向：").append("建仓").append(isLong ? "多" : "空").append("\n");
		strBuffer.append("商品数量：").append(quantityEdit.getText().toString()).append("\n");
		// Stop-loss and stop-win lines appear only when their boxes are checked, whatever the edit
		// fields hold.
		if(stopLoseCheckBox.isChecked()){
			strBuffer.append("止损价格：").append(stopLoseEdit.getText().toString()).append("\n");
		}
		if(stopEarnCheckBox.isChecked()){
			strBuffer.append("止盈价格：").append(stopEarnEdit.getText().toString()).append("\n");
		}
		strBuffer.append("商品价格：").append(appointPriceEdit.getText().toString()).append("\n");
		strBuffer.append("确认下单吗？");
		confirmWidget.showPrompt("指价建仓", strBuffer.toString())
				.setOnClickListener(new PromptConfirmClickListener(this));

	}

	// 加载商品参数
	final void loadStuffParams() {
		// Fixed positions of the symbol's detail list: 12 goes to contractUnit, 15 and 16 to the
		// price steps, 5 and 6 to the fees, 3 and 4 to the margins.
		contractUnit = (String) ((ArrayList) app.getCommonTrade().getMarketData().getDetailsMap().get(stuffCode)).get(12);
		minPriceStep = (String) ((ArrayList) app.getCommonTrade().getMarketData().getDetailsMap().get(stuffCode)).get(15);
		maxPriceStep = (String) ((ArrayList) app.getCommonTrade().getMarketData().getDetailsMap().get(stuffCode)).get(16);
		buyFeePerUnit = (String) ((ArrayList) app.getCommonTrade().getMarketData().getDetailsMap().get(stuffCode)).get(5);
		sellFeePerUnit = (String) ((ArrayList) app.getCommonTrade().getMarketData().getDetailsMap().get(stuffCode)).get(6);
		buyMarginPerUnit = (String) ((ArrayList) app.getCommonTrade().getMarketData().getDetailsMap().get(stuffCode)).get(3);
		sellMarginPerUnit = (String) ((ArrayList) app.getCommonTrade().getMarketData().getDetailsMap().get(stuffCode)).get(4);
	}

	// 更新页面显示数据
	final void refreshPrices() {
		// 价格显示

		PriceViewBinder.bindPriceDetail(app, app.getResources(), priceText,
				buyPriceText, sellPriceText, lowText, highText, openText,
				extentText, closeText, changeText, changePercentageText,
				stuffCode);

		PriceViewBinder.bindPositionSummary(app, app.getResources(), context, equityText,
				marginRequirementText, buyHoldText, sellHoldText, holdBuyText,
				holdSellText, stuffCode);



		addPriceWatchers();

		// The band is recomputed every tick from the newest buy and sell quotes.
		appointPriceRangeText.setText("<=" + getLowerPriceRange() + "或>="
				+ getUpperPriceRange());

		// Long shows getBuyTargetPrice and getStopWinPrice, short shows getSellTargetPrice and
		// getStopLosePrice; each returns "" while the price field is blank.
		stopLosePriceText.setText(isLong?getBuyTargetPrice():getSellTargetPrice());
		stopWinPriceText.setText(isLong?getStopWinPrice():getStopLosePrice());

	}

	private void addListeners() {
		// 输入框光标的处理部分
		appointPriceEdit.setOnFocusChangeListener(new PriceFocusChangeListener(this));

		// 止损止盈勾选框
		stopEarnCheckBox.setOnCheckedChangeListener(new PriceCheckListener(this));
		stopLoseCheckBox.setOnCheckedChangeListener(new SellCheckListener(this));

		// 买卖标签切换
		buyTextView.setOnClickListener(new LongTabClickListener(this));
		sellTextView.setOnClickListener(new ShortTabClickListener(this));
		buildButton.setOnClickListener(new TradeSubmitClickListener(this));
	}

	/**
	 * Lower bound = sell quote − sellMarginPerUnit × contractUnit, rounded by formatByStep with
	 * detail index 12; for example sell 300, margin 2, unit 5 gives 290.
	 */
	public String getLowerPriceRange() {

		return DialogUtil.formatByStep(String.valueOf(Double.valueOf((String) ((HashMap) app.getCommonTrade().getMarketData().getQuotes().get(stuffCode)).get("sell"))
						- Double.parseDouble(sellMarginPerUnit)
						* Double.parseDouble(contractUnit)),
						(String) ((ArrayList) app.getCommonTrade().getMarketData().getDetailsMap().get(stuffCode)).get(12));

	}

	/**
	 * Upper bound = buy quote + buyMarginPerUnit × contractUnit; buy 301, margin 2, unit 5 gives
	 * 311, so the range text reads "<=290或>=311".
	 */
	public String getUpperPriceRange() {

		return DialogUtil.formatByStep(String.valueOf(Double.valueOf((String) ((HashMap) app.getCommonTrade().getMarketData().getQuotes().get(stuffCode)).get("buy"))
						+ Double.parseDouble(buyMarginPerUnit)
						* Double.parseDouble(contractUnit)),
						(String) ((ArrayList) app.getCommonTrade().getMarketData().getDetailsMap().get(stuffCode)).get(12));
	}

	/**
	 * spread = buy − sell quote, and the result is price − spread − buyFeePerUnit × contractUnit;
	 * for example buy 301, sell 300, price 320, fee 0.5, unit 2 gives 320 − 1 − 1 = 318.
	 */
	public String getBuyTargetPrice() {

		HashMap<String, String> priceMap = (HashMap) app.getCommonTrade().getMarketData().getQuotes().get(stuffCode);
		String sellPrice = priceMap.get("sell");
		String buyPrice = priceMap.get("buy");

		Double plusPrice = Double.parseDouble(buyPrice)-Double.parseDouble(sellPrice);

		String result = appointPriceEdit.getText().toString().trim().equals("") ? "" : DialogUtil.formatByStep(String
				.valueOf(Double.parseDouble(appointPriceEdit.getText()
												.toString())
								 - plusPrice
								 - Double.parseDouble(buyFeePerUnit)
								 * Double.parseDouble(contractUnit)),
								 (String) ((ArrayList) app.getCommonTrade().getMarketData().getDetailsMap().get(stuffCode)).get(12));

		return result;
	}

	/**
	 * Result is spread + price + buyFeePerUnit × contractUnit; with the numbers above it gives 1 +
	 * 320 + 1 = 322.
	 */
	public String getSellTargetPrice() {

		HashMap<String, String> priceMap = (HashMap) app.getCommonTrade().getMarketData().getQuotes().get(stuffCode);
		String sellPrice = priceMap.get("sell");
		String buyPrice = priceMap.get("buy");

		Double plusPrice = Double.parseDouble(buyPrice)-Double.parseDouble(sellPrice);

		String result = appointPriceEdit.getText().toString().trim().equals("") ? "" : DialogUtil.formatByStep(String
				.valueOf(plusPrice
								 + Double.parseDouble(appointPriceEdit.getText()
												.toString())
								 + Double.parseDouble(buyFeePerUnit)
								 * Double.parseDouble(contractUnit)),
								 (String) ((ArrayList) app.getCommonTrade().getMarketData().getDetailsMap().get(stuffCode)).get(12));

		return result;

	}

	/**
	 * Result is price − spread + sellFeePerUnit × contractUnit; with sell fee 0.5, unit 2 and a
	 * spread of 1 it gives 320 − 1 + 1 = 320.
	 */
	public String getStopWinPrice() {

		HashMap<String, String> priceMap = (HashMap) app.getCommonTrade().getMarketData().getQuotes().get(stuffCode);
		String sellPrice = priceMap.get("sell");
		String buyPrice = priceMap.get("buy");

		Double plusPrice = Double.parseDouble(buyPrice)-Double.parseDouble(sellPrice);

		String result = appointPriceEdit.getText().toString().trim().equals("") ? "" : DialogUtil.formatByStep(String
				.valueOf(Double.parseDouble(appointPriceEdit.getText()
												.toString())
								 - plusPrice
								 + Double.parseDouble(sellFeePerUnit)
								 * Double.parseDouble(contractUnit)),
								 (String) ((ArrayList) app.getCommonTrade().getMarketData().getDetailsMap().get(stuffCode)).get(12));

		return result;

	}

	/**
	 * Result is spread + price − sellFeePerUnit × contractUnit; with the same numbers it gives 1 +
	 * 320 − 1 = 320.
	 */
	public String getStopLosePrice() {

		HashMap<String, String> priceMap = (HashMap) app.getCommonTrade().getMarketData().getQuotes().get(stuffCode);
		String sellPrice = priceMap.get("sell");
		String buyPrice = priceMap.get("buy");

		Double plusPrice = Double.parseDouble(buyPrice)-Double.parseDouble(sellPrice);

		String result = appointPriceEdit.getText().toString().trim().equals("") ? "" : DialogUtil.formatByStep(String
				.valueOf(plusPrice
								 + Double.parseDouble(appointPriceEdit.getText()
												.toString())
								 - Double.parseDouble(sellFeePerUnit)
								 * Double.parseDouble(contractUnit)),
								 (String) ((ArrayList) app.getCommonTrade().getMarketData().getDetailsMap().get(stuffCode)).get(12));

		return result;
	}


	@Override
	public void onDestroyView(){
		super.onDestroyView();

		if(refreshTimer != null){
			// A cancelled Timer cannot be scheduled again, which is why onCreateView creates a new
			// one each time the view is built.
			refreshTimer.cancel();
		}
	}

	/**
	 * Runs on the Timer's thread and only sends what = 1 to handler, which UpdateHandler turns
	 * into a refreshPrices call.
	 */
	private class RefreshTimerTask extends TimerTask {
		RefreshTimerTask(Activity activity) {
		}

		@Override
		public void run() {
			Message msg = new Message();
			msg.what = 1;
			handler.sendMessage(msg);
		}
	}
}
