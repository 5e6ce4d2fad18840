/*
 * Drives the listed-entry part of an order screen for one stuff code, working inside a view it is
 * given rather than as a fragment of its own. The constructor binds views, sets up the entry list
 * and registers a broadcast receiver whose actions trigger entry reloads. bindStuff fixes the
 * stuff code and starts a load; setEntries marks the first entry, and applyIntentSelection can
 * mark another by id. The marked entry's price feeds the range hint and the confirmation text. A
 * per-second timer posts quote results to the handler, and loadEntryFields fills static fields
 * shared by every instance and other classes.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.adapter.GuaPaiInfoAdapter;
import com.evnetra.htjy.android.entity.account.list.OrderItem;
import com.evnetra.htjy.android.network.protocol.TradeRequest;
import com.evnetra.htjy.android.trade.DatePickerHelper;
import com.evnetra.htjy.android.trade.QuoteFetcher;
import com.evnetra.htjy.android.util.ListViewUtil;
import com.evnetra.htjy.android.widget.trade.htny.ChangeAccountWidget;
import com.evnetra.htjy.android.widget.trade.htny.QuickConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class BuildActivityMarketPriceFragmentZiYouZhaiPai {

	MyApplication	app;
	Context	context;
	View	rootView;
	Bundle	arguments;
	String	stuffCode;
	QuickConfirmDialog	confirmPanel;
	public Dialog	confirmDialog;
	TradeRequest	priceSource;
	private String	productName;
	Timer	priceTimer;
	GuaPaiInfoAdapter	entryAdapter;
	TextView	zhaipaiPriceView;
	TextView buyTab;
	TextView	sellTab;
	TextView priceView;
	TextView	changeView;
	TextView	changePercentView;
	TextView	buyView;
	TextView	saleView;
	TextView	highView;
	TextView	lowView;
	TextView openView;
	TextView	closeView;
	TextView	extentView;
	TextView bottomView;

	ArrayList<OrderItem>	entries;
	EditText	quantityInput;
	Button	buildButton;
	ListView	entryListView;
	TextView	handRangeView;
	/**
	 * Static, so shared by all instances; loadEntryFields overwrites them from the stuff details
	 * each time it runs.
	 */
	public static	String	holdingQuantity	= null;
	public static	String	frozenQuantity	= null;
	public static	String	availableQuantity	= null;

	public static	String	highPrice	= null;
	public static	String	lowPrice	= null;

	public static	String	buyPrice	= null;
	public static	String	sellPrice	= null;

	/**
	 * Created in a field initializer, so it exists before the constructor body runs.
	 */
	private Handler	handler	= new PageHandler(this);
	/**
	 * Starts in buy mode; setupListeners resets it to true and applyIntentSelection sets it from
	 * the returned Intent.
	 */
	Boolean	isBuyMode	= true;

	Boolean	pendingFlag;
	/**
	 * Public so the hosting activity can unregister it; the constructor registers it with the
	 * given context.
	 */
	public MyBroadcastReciver	broadcastReceiver;

	String	selectedId;

	public BuildActivityMarketPriceFragmentZiYouZhaiPai(Context context, View view, Bundle args) {
		rootView = view;
		app = (MyApplication) context.getApplicationContext();
		this.context = context;
		// arguments must be set before bindViews, because bindPriceViews reads it to lock the
		// change widget.
		arguments = args;
		bindViews(view);
		initEntryList();
		priceSource = new TradeRequest(context);
		registerRefreshReceiver();
	}

	private void registerRefreshReceiver() {
		broadcastReceiver = new MyBroadcastReciver();
		IntentFilter	filter	= new IntentFilter();
		filter.addAction("GUAPAILISTREFRESH");
		filter.addAction("GUAPAILISTREFRESH_BUY");
		filter.addAction("GUAPAILISTREFRESH_SELL");
		context.registerReceiver(broadcastReceiver, filter);
	}

	protected class MyBroadcastReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context arg0, Intent intent) {
			// GUAPAILISTREFRESH always reloads. The _SELL action reloads only in buy mode and _BUY
			// only in sell mode, each with showLoading false.
			if (intent.getAction().equals("GUAPAILISTREFRESH")) {
				BuildActivityMarketPriceFragmentZiYouZhaiPai.this.refreshEntries(false);
			}
			else if (intent.getAction().equals("GUAPAILISTREFRESH_SELL")) {
				if (BuildActivityMarketPriceFragmentZiYouZhaiPai.this.isBuyMode) {
					BuildActivityMarketPriceFragmentZiYouZhaiPai.this.refreshEntries(false);
				}
			}
			else if (intent.getAction().equals("GUAPAILISTREFRESH_BUY")) {
				if (!BuildActivityMarketPriceFragmentZiYouZhaiPai.this.isBuyMode) {
					BuildActivityMarketPriceFragmentZiYouZhaiPai.this.refreshEntries(false);
				}
			}
		}

	}

	void startPriceTimer() {
		// The null check keeps a second timer from starting while one exists.
		if (priceTimer == null) {
			priceTimer = new Timer();
			// No initial delay, then every 1000 ms at a fixed rate.
			priceTimer.scheduleAtFixedRate(new PriceRefreshTask(), 0, 1000);
		}
	}

	/**
	 * 切换商品
	 *
	 * @param 商品代码
	 */
	void bindStuff(String stuffCode, View view) {
		this.stuffCode = stuffCode;
		// Any arguments bundle overrides the passed stuff code with its "stuffcode" value,
		// whatever its type.
		if (arguments != null) {
			String	type	= arguments.getString("type");
			this.stuffCode = arguments.getString("stuffcode");
			// Only "homembuild" enables the build button, loads the static fields and wires the
			// listeners here.
			if (type != null && type.equals("homembuild")) {
				buildButton.setEnabled(true);
				loadEntryFields(this.stuffCode);
				setupListeners();
			}
		}
		// Replaces the TradeRequest made in the constructor, then reloads with showLoading true.
		priceSource = new TradeRequest(context);
		refreshEntries(true);
	}

	private class PriceRefreshTask extends TimerTask {
		@Override
		public void run() {
			// Runs on the Timer thread, where views can't be touched, so the result goes to
			// handler as message 1.
			HashMap<String, String>	resp	= new QuoteFetcher(context).computeProfits();
			Message	msg	= new Message();
			msg.what = 1;
			msg.obj = resp;
			handler.sendMessage(msg);
		}
	}

	private void initEntryList() {
		View	listHeader	= LayoutInflater.from(context).inflate(R.layout.guapaiinfoadapter_itemtitle, null);
		View	listFooter	= LayoutInflater.from(context).inflate(R.layout.guapaiinfoadapter_itemfooter, null);
		// The header and footer are added only once, and before setAdapter, so the adapter set
		// below is wrapped with them.
		if (entryListView.getHeaderViewsCount() == 0) {
			entryListView.addHeaderView(listHeader);
			entryListView.addFooterView(listFooter);
		}

		listFooter.setOnClickListener(new ZiYouGuaPaiClickListener(this));

		entryListView.setOnItemClickListener(new ZiYouListItemClickListener(this));

		entries = new ArrayList<OrderItem>();
		entryAdapter = new GuaPaiInfoAdapter(context, entries);
		entryListView.setAdapter(entryAdapter);
	}

	/**
	 * 清空选择的挂牌信息
	 */
	protected void clearSelection() {
		// setLogged is the selection mark on each entry; clearing all of them leaves nothing
		// selected.
		for (OrderItem item : entries) {
			item.setLogged(false);
		}
	}

	private void bindViews(View view) {
		bindPriceViews(view);
		zhaipaiPriceView	= (TextView) view.findViewById(R.id.tv_zhaipaijia);
		handRangeView = (TextView) view.findViewById(R.id.tv_handrange);
		quantityInput = (EditText) view.findViewById(R.id.et_allowoperation);
		buyTab = (TextView) view.findViewById(R.id.textview_buy);
		sellTab = (TextView) view.findViewById(R.id.tv_sell);
		buildButton = (Button) view.findViewById(R.id.bt_build);
		entryListView = (ListView) view.findViewById(R.id.lv_guapai);
	}

	private void bindPriceViews(View view) {
		ChangeAccountWidget	changeWidget	= (ChangeAccountWidget) view.findViewById(R.id.changewidget);
		priceView = (TextView) view.findViewById(R.id.tv_price);
		changeView = (TextView) view.findViewById(R.id.tv_change);
		changePercentView = (TextView) view.findViewById(R.id.tv_change_percentage);
		buyView = (TextView) view.findViewById(R.id.tv_buy);
		saleView = (TextView) view.findViewById(R.id.tv_sale);
		highView = (TextView) view.findViewById(R.id.tv_high);
		lowView = (TextView) view.findViewById(R.id.tv_low);
		openView = (TextView) view.findViewById(R.id.tv_open);
		closeView = (TextView) view.findViewById(R.id.tv_close);
		extentView = (TextView) view.findViewById(R.id.tv_extent);
		bottomView = (TextView) view.findViewById(R.id.tv_bottom);
		if (arguments != null) {
			String	type	= arguments.getString("type");
			// In "homembuild" mode the change widget can't be clicked and hides its arrow.
			if (type != null && type.equals("homembuild")) {
				changeWidget.setClickable(false);
				changeWidget.hideDropArrow();
			}
		}
	}

	@SuppressLint("WorldReadableFiles")
	void setupListeners() {
		// Resets the form to an empty quantity with the buy tab highlighted before attaching
		// listeners.
		productName = app.getNyTrade().getMarketData().getSymbolNames().get(stuffCode);
		quantityInput.setText("");
		buyTab.setBackgroundResource(R.drawable.build_tv_bg_shape_click_ny);
		sellTab.setBackgroundResource(R.drawable.build_tv_bg_ny);
		isBuyMode = true;

		quantityInput.addTextChangedListener(new ZiYouPriceTextWatcher(this));

		buyTab.setOnClickListener(new ZiYouBuyTabClickListener(this));
		sellTab.setOnClickListener(new ZiYouSellTabClickListener(this));
		buildButton.setOnClickListener(new PurchaseClickListener(this));
	}

	public void refreshPriceView(HashMap<String, String> values) {
		// The values map isn't read; the quote views are bound from application data for
		// stuffCode, and nothing happens until stuffCode is set.
		if (stuffCode != null) {
			DatePickerHelper.bindPriceViews(app, context, priceView, buyView, saleView, lowView, highView, openView,
					extentView, closeView, changeView, changePercentView, stuffCode);
		}
	}

	public void refreshEntries(boolean showLoading) {
		// Starts a new PriceLoadTask on every call, passing showLoading through.
		new PriceLoadTask(this, showLoading).execute(new Void[] { null, null, null });
	}

	protected void setEntries(ArrayList<OrderItem> entries) {
		// Old marks are cleared before the list is replaced.
		clearSelection();
		this.entries = entries;
		// An empty list clears the price and shows no rows. Otherwise the first entry becomes the
		// selection and the list is sized to fit all its rows.
		if (this.entries.size() == 0) {
			zhaipaiPriceView.setText("");
			entryAdapter.setItems(this.entries);
		}
		else {
			selectedId = this.entries.get(0).getOrderNo();
			selectEntry(0);
			ListViewUtil.setListViewHeightBasedOnChildren(entryListView);
		}
	}

	void selectEntry(int position) {
		entries.get(position).setLogged(true);
		// The price text must be set before updateRangeHint, which reads it back from
		// zhaipaiPriceView.
		zhaipaiPriceView.setText(entries.get(position).getPrice());
		updateRangeHint();
		entryAdapter.setItems(entries);
		// Example: getEmail "50" gives "数量范围:1~50".
		handRangeView.setText("数量范围:1~" + entries.get(position).getUntradedQuantity());
	}

	public void fetchEntries() {
		new PurchaseTask(this).execute(new Void[] { null, null, null });
	}

	final void showOrderConfirm() {
		confirmPanel = new QuickConfirmDialog(context);
		StringBuffer sb = new StringBuffer();
		sb.append("商品名称:").append(productName).append("\n");
		// The method line reads "摘牌购入" in buy mode and "摘牌售出" otherwise; quantity and price are
		// taken as currently shown.
		sb.append("方    式:").append("摘牌" + (isBuyMode ? "购入" : "售出")).append("\n");
		sb.append("商品数量:").append(quantityInput.getText().toString()).append("\n");
		sb.append("商品价格:").append(String.valueOf(zhaipaiPriceView.getText().toString())).append("\n");
		sb.append("确认下单吗？");
		confirmPanel.showPrompt("摘牌", sb.toString()).setOnClickListener(new ZiYouConfirmDialogListener(this));
	}

	final void updateRangeHint() {
		// Passes the quantity input, bottomView, stuffCode and the shown price to
		// DatePickerHelper, so it must run after the price text changes.
		DatePickerHelper.showRequiredMargin(app, quantityInput, bottomView, stuffCode, zhaipaiPriceView
				.getText().toString());
	}

	void loadEntryFields(String stuffCode) {
		// Each value comes from the stuff details list for stuffCode by fixed index, so that list
		// needs at least 17 entries. Indices 12, 15, 16, 5, 6, 3 and 4 feed the seven static
		// fields in turn.
		holdingQuantity = app.getNyTrade().getMarketData().getDetailsMap().get(stuffCode).get(12);
		frozenQuantity = app.getNyTrade().getMarketData().getDetailsMap().get(stuffCode).get(15);
		availableQuantity = app.getNyTrade().getMarketData().getDetailsMap().get(stuffCode).get(16);
		highPrice = app.getNyTrade().getMarketData().getDetailsMap().get(stuffCode).get(5);
		lowPrice = app.getNyTrade().getMarketData().getDetailsMap().get(stuffCode).get(6);
		buyPrice = app.getNyTrade().getMarketData().getDetailsMap().get(stuffCode).get(3);
		sellPrice = app.getNyTrade().getMarketData().getDetailsMap().get(stuffCode).get(4);
	}

	public void showBuySellTabs() {
		// Labels the tabs and shows the entry list while hiding ll_diancha and
		// ll_top_price_line_1.
		buyTab.setText("购入");
		sellTab.setText("售出");
		((LinearLayout) rootView.findViewById(R.id.ll_diancha)).setVisibility(View.GONE);
		((LinearLayout) rootView.findViewById(R.id.ll_top_price_line_1)).setVisibility(View.GONE);
		((ListView) rootView.findViewById(R.id.lv_guapai)).setVisibility(View.VISIBLE);
	}

	public void stopPriceTimer() {
		if (priceTimer != null) {
			// Cancels the timer but leaves the field set, so startPriceTimer won't schedule again
			// until priceTimer is cleared, as BuildActivity does on destroy.
			priceTimer.cancel();
		}
	}

	public void applyIntentSelection(Intent data) {
		String	price	= data.getStringExtra("price");
		zhaipaiPriceView.setText(price);
		selectedId = data.getStringExtra("id");

		// The "buyorsell" extra must be present; "1" switches to sell mode and any other value to
		// buy mode.
		isBuyMode = !data.getStringExtra("buyorsell").equals("1");
		clearSelection();
		// Marks every entry whose getOrderNo equals the id. If none match, nothing is marked, though
		// the returned price is still shown.
		markSelected(selectedId);
		entryAdapter.setItems(entries);
		updateRangeHint();
	}

	private void markSelected(String id) {
		for (OrderItem item : entries) {
			if (item.getOrderNo().equals(id)) {
				item.setLogged(true);
			}
		}
	}

}
