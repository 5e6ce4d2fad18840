/*
 * Runs the listing-order entry screen. It shows a live quote header for one commodity code, lets
 * the user enter price and quantity, and asks for confirmation in a dialog. onCreateView binds the
 * views. When the arguments carry "stuffcode", it loads that code's limit values into static
 * fields and prepares the input area. A Timer then builds a new quote map on its own thread once a
 * second and posts it to the handler. Each edit of price or amount recomputes the margin text in
 * tvBottom, and onDestroyView cancels the timer.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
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
import com.evnetra.htjy.android.network.protocol.TradeRequest;
import com.evnetra.htjy.android.trade.DatePickerHelper;
import com.evnetra.htjy.android.trade.QuoteFetcher;
import com.evnetra.htjy.android.util.MaxLengthWatcher;
import com.evnetra.htjy.android.widget.trade.htny.ChangeAccountWidget;
import com.evnetra.htjy.android.widget.trade.htny.QuickConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**@Description  确认挂牌界面
 */
public class GuaPaiFragment extends BaseFragment {

	LinearLayout llTopPriceLine, llAutoZhaiPai;
	TextView tvPrice, tvChange, tvChangePercentage, tvBuy, tvSale, tvHigh, tvLow, tvOpen,
			tvClose, tvExtent, tvBottom, tvCommodity, tvSellTab, tvLowestUnit, tvBuyTab, tvRange;
	Button buttonBuild;
	QuickConfirmDialog orderDialog;
	CheckBox cbAutoZhaiPai;
	EditText etPrice, etAmount;
	String stuffCode;
	Context context;
	Boolean flag;
	/**
	 * showOrderDialog labels the order 购入 when this is true and 售出 otherwise; setupBuild resets it
	 * to true.
	 */
	Boolean isBuyMode = true;
	public Dialog dialog;
	private String stuffName;
	Timer refreshTimer;
	
	/**
	 * These are static, so each loadStuff call overwrites them for every instance, and their
	 * values outlive this fragment.
	 */
	public static String priceCeiling = null;
	public static String priceFloor = null;
	public static String tickSize = null;
	public static String prevClose = null;
	public static String openPrice = null;
	public static String buyPrice = null;
	public static String sellPrice = null;
	
	MyApplication app;
	TradeRequest quoteFetcher;
    /**
     * This holds the codes offered in the commodity dropdown. It must be filled before bindViews,
     * because bindHeader passes it to DatePickerHelper.
     */
    Vector<String> stuffCodes;
	/**
	 * RefreshTask posts each new quote map here rather than touching views from the timer thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new GuaPaiHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.guapaifragment, container, false);
		context = this.getActivity();
		app = (MyApplication) context.getApplicationContext();
		quoteFetcher = new TradeRequest(context);
		stuffCodes = app.getNyTrade().getMarketData().getFilteredVector();		
		bindViews(view);
		// stuffCode is not set until the arguments are read below, so this first call changes
		// nothing. The header fills on the first timer tick.
		updateQuote(new QuoteFetcher(context).computeProfits());
		Bundle bundle = this.getArguments();
		// Without arguments, no commodity is loaded and setupBuild is skipped, so the input
		// watchers and order button listener are never attached.
		if (bundle != null) {
			stuffCode = bundle.getString("stuffcode");
			loadStuff(stuffCode);
			setupBuild();
		}
		refreshTimer = new Timer();
		RefreshTask task = new RefreshTask(context);
		// The first refresh runs after 2000 ms and later ones every 1000 ms at a fixed rate, so
		// late ticks are made up in bursts.
		refreshTimer.scheduleAtFixedRate(task, 2000, 1000);
		return view;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancelling the timer stops further ticks once the view is gone. A message already posted
		// can still reach the handler.
		if(refreshTimer != null){
			refreshTimer.cancel();
		}
	}

	/**
	 * Each line looks up the details list for code again and copies one position of it into a
	 * static field.
	 */
	void loadStuff(String code) {
		priceCeiling = app.getNyTrade().getMarketData().getDetailsMap().get(code).get(12);
		priceFloor = app.getNyTrade().getMarketData().getDetailsMap().get(code).get(15);
		tickSize = app.getNyTrade().getMarketData().getDetailsMap().get(code).get(16);
		prevClose = app.getNyTrade().getMarketData().getDetailsMap().get(code).get(5);
		openPrice = app.getNyTrade().getMarketData().getDetailsMap().get(code).get(6);
		buyPrice = app.getNyTrade().getMarketData().getDetailsMap().get(code).get(3);
		sellPrice = app.getNyTrade().getMarketData().getDetailsMap().get(code).get(4);
	}

	private void bindViews(View view) {
		bindHeader(view);
		llTopPriceLine = (LinearLayout) view.findViewById(R.id.ll_top_price_line_1);
		// The top price line is always hidden on this screen.
		llTopPriceLine.setVisibility(View.GONE);
		tvBuyTab = (TextView) view.findViewById(R.id.textview_buy);
		tvSellTab = (TextView) view.findViewById(R.id.tv_sell);
		tvLowestUnit = (TextView) view.findViewById(R.id.tv_lowestunit);		
		cbAutoZhaiPai = (CheckBox) view.findViewById(R.id.cb_autozhaipai);
		etPrice = (EditText) view.findViewById(R.id.et_guapaijia);
		etAmount = (EditText) view.findViewById(R.id.et_guapaishu);
		buttonBuild = (Button) view.findViewById(R.id.bt_build);
		llAutoZhaiPai = (LinearLayout) view.findViewById(R.id.ll_aotuzhaipai);
	}

	private void bindHeader(View view) {
		ChangeAccountWidget widget = (ChangeAccountWidget)view.findViewById(R.id.changewidget);
		tvPrice = (TextView) view.findViewById(R.id.tv_price);
		tvChange = (TextView) view.findViewById(R.id.tv_change);
		tvRange = (TextView) view.findViewById(R.id.tv_range);
		tvChangePercentage = (TextView) view.findViewById(R.id.tv_change_percentage);
		tvBuy = (TextView) view.findViewById(R.id.tv_buy);
		tvSale = (TextView) view.findViewById(R.id.tv_sale);
		tvHigh = (TextView) view.findViewById(R.id.tv_high);
		tvLow = (TextView) view.findViewById(R.id.tv_low);
		tvOpen = (TextView) view.findViewById(R.id.tv_open);
		tvClose = (TextView) view.findViewById(R.id.tv_close);
		tvExtent = (TextView) view.findViewById(R.id.tv_extent);
		tvBottom = (TextView) view.findViewById(R.id.tv_bottom);
		tvCommodity = (TextView) view.findViewById(R.id.tv_commodity);
		// Only type "homembuild" locks the header: it removes the commodity drawable and makes the
		// account widget unclickable with its arrow hidden. The dropdown below is attached either
		// way.
		if(this.getArguments() != null){
			String type = this.getArguments().getString("type");
			if(type != null && type.equals("homembuild")){
				tvCommodity.setCompoundDrawables(null, null, null, null);
				widget.setClickable(false);
				widget.hideDropArrow();
			}
		}
		DatePickerHelper.setupDropdown(tvCommodity, stuffCodes, new StockSelectListener(this));
	}
	
	/***更新界面报价**/
	void updateQuote(HashMap<String, String> latest) {
		// It redraws the price views from app data for the current stuffCode and does nothing
		// while stuffCode is null.
		if (this.stuffCode != null) {
		    DatePickerHelper.bindPriceViews(app, context, tvPrice, tvBuy,
			tvSale,	tvLow, tvHigh, tvOpen, tvExtent, tvClose, tvChange, tvChangePercentage, this.stuffCode);
		}
	}

	/**
	 * run executes on the Timer's background thread and reads the fragment's context field.
	 */
	private class RefreshTask extends TimerTask{
		
		RefreshTask(Context context){
		}

		@Override
		public void run() {
			HashMap<String, String> latest = new QuoteFetcher(context).computeProfits();
			Message msg = new Message();
			// Each tick sends a new Message with what = 1 and the fresh map as obj.
			msg.what = 1;
			msg.obj = latest;
			handler.sendMessage(msg);
		}
	}
	/**
	 * It hands a new GuaPaiSubmitTask bound to this fragment to the inherited executeTask.
	 */
	public void refreshQuote() {
    	executeTask(new GuaPaiSubmitTask(this));
	}

	/**初始化挂牌输入区**/
	@SuppressLint("WorldReadableFiles")
	@SuppressWarnings({ "static-access", "deprecation" })
	final void setupBuild(){		
			// stuffCode must be set and present in the details map before this runs, because the
			// lookups below read its entry.
			cbAutoZhaiPai.setClickable(true);
			cbAutoZhaiPai.setChecked(false);
			llAutoZhaiPai.setVisibility(View.VISIBLE);			
			
			// If stuffCode is among the auto codes, the checkbox is locked checked and its row
			// becomes INVISIBLE, which keeps its space unlike GONE. Otherwise the unlocked,
			// unchecked, visible state set above remains.
			String[] tempString = app.getAutoZhaiPaiManager().getAutoCodes();
				for (int i = 0; i < tempString.length; i++) {
					if (tempString[i].equals(stuffCode)) {
						cbAutoZhaiPai.setClickable(false);
						cbAutoZhaiPai.setChecked(true);
						llAutoZhaiPai.setVisibility(View.INVISIBLE);
					}
				}
					
				// The range text runs from one entry of the details list to the available quantity
				// that DatePickerHelper computes.
				tvRange.setText("数量范围:"
						+ app.getNyTrade().getMarketData().getDetailsMap().get(stuffCode).get(10)
						+ "~" + DatePickerHelper.getAvailableQuantity(app, stuffCode));
				
				tvLowestUnit.setText("当前最小报价单位是"+(String)((ArrayList)
						app.getNyTrade().getMarketData().getDetailsMap().get(stuffCode)).get(22)+"元,请输入整数倍价格.");
				stuffName = app.getNyTrade().getMarketData().getSymbolNames().get(stuffCode);
				tvCommodity.setText(stuffName);
				// The inputs start with amount 1 and an empty price.
				etAmount.setText("1");
				etPrice.setText("");
			tvBuyTab.setBackgroundResource(R.drawable.build_tv_bg_shape_click_ny);
			tvSellTab.setBackgroundResource(R.drawable.build_tv_bg_ny);
			//默认选中买入
			isBuyMode = true;
			// The amount field gets a separate 19-character MaxLengthWatcher besides the
			// InputWatcher added below.
			etAmount.addTextChangedListener(new MaxLengthWatcher(etAmount, 19, getActivity()));
			tvBuyTab.setOnClickListener(new BuyModeClickListener(this));
			tvSellTab.setOnClickListener(new SellModeClickListener(this));
			buttonBuild.setOnClickListener(new OrderSubmitClickListener(this));
			// The margin is shown once now with the empty price, before any watcher exists. The
			// watchers then recompute it after each edit of either field.
			DatePickerHelper.showRequiredMargin(app, etAmount, tvBottom, stuffCode, etPrice.getText().toString());			
			etAmount.addTextChangedListener(new InputWatcher());
			etPrice.addTextChangedListener(new InputWatcher());
	}

	/**
	 * One class serves both fields, because afterTextChanged always reads etAmount and etPrice
	 * directly instead of using s.
	 */
	class InputWatcher implements TextWatcher {
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}

		public void afterTextChanged(Editable s) {
			DatePickerHelper.showRequiredMargin(app, etAmount,
					tvBottom, stuffCode, etPrice.getText().toString());
		}
	}
	
	/**弹出挂牌确认界面**/
    final void showOrderDialog(){
    	// A new dialog is built on each call, and its text captures name, mode, amount and price
    	// as they stand at that moment.
    	orderDialog = new QuickConfirmDialog(context);
		StringBuffer sb = new StringBuffer();
    	sb.append("商品名称:").append(stuffName).append("\n");
		sb.append("方    式:").append("挂牌"+(isBuyMode?"购入":"售出")).append("\n");
		sb.append("商品数量:").append(etAmount.getText().toString()).append("\n");
		sb.append("商品价格:").append(String.valueOf(etPrice.getText().toString())).append("\n")
		.append("确认下单吗？");
		// showPrompt gives back the object whose click listener receives GuaPaiConfirmListener
		// bound to this fragment.
		orderDialog.showPrompt("挂牌", sb.toString()).setOnClickListener(new GuaPaiConfirmListener(this));
		
    }


}
