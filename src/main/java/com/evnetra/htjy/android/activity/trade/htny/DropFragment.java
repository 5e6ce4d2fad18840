/*
 * Drives a panel for placing an order tied to a held position's code and quantity. The constructor
 * reads the launch extras to pick one of two tab layouts, then fills the fields from the
 * application's market data. It then starts a one-second timer whose task builds a quote map off
 * the main thread and posts it to priceHandler. Result and sync intents overwrite the side, code
 * and quantity and rerun populateFields. The timer is stopped by reset and by onDestroyView.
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
import com.evnetra.htjy.android.trade.QuoteFetcher;
import com.evnetra.htjy.android.network.protocol.TradeRequest;
import com.evnetra.htjy.android.util.MaxLengthWatcher;
import com.evnetra.htjy.android.widget.trade.htny.QuickConfirmDialog;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ValidFragment")
public class DropFragment extends DropPanelBase {

  private static long lastUpdated = 0;

  private final String menuAction = "MENU_DROP";

  /**
   * Tracks which tab layout is showing; set by the constructor and by showFirstTabLayout and
   * showSecondTabLayout.
   */
  Boolean firstTabSelected = true;

  /**
   * Order side: true selects the buy label and the buy quote, false the sell ones; it defaults to
   * true when a bundle or intent lacks "isbuy".
   */
  Boolean isBuy = true;

  String lastAction = "";

  String entryType = "";

  String holdId;

  String stuffCode;

  String quantity;

  String handAvePrice;

  QuickConfirmDialog confirmDialog;

  private String productName;

  private final String guapingAction = "MENU_GUAPING";

  private final String dropAction = "DROP";

  Dialog progressDialog;

  /**
   * Receives the quote maps that PriceRefreshTask builds on the timer thread, each sent as message
   * 1.
   */
  private Handler priceHandler = new DetailHandler(this);

  TradeRequest tradeApi;

  Context context;

  MyApplication app;

  Fragment parentFragment;

  public DropFragment(Context context, View rootView, Bundle extras, MarketPriceFragment curFragment) {

    super(context, rootView, extras);

    this.context = context;

    this.parentFragment = curFragment;

    app = (MyApplication) this.context.getApplicationContext();

    tradeApi = new TradeRequest(this.context);

    bindListeners();

    // Without extras nothing is populated; with extras, "type" must be present, since equals is
    // called on it directly.
    if (extras != null) {

      entryType = extras.getString("type");

      commodityView.setClickable(false);

      // Opened from a holding's detail: the hold id is known, so the second tab with the hold id
      // row is shown.
      if (entryType.equals("QUERYDETAILGUAPING")) {

        holdId = extras.getString("holdid");

        stuffCode = extras.getString("stuffcode");

        isBuy = extras.getBoolean("isbuy", true);

        quantity = extras.getString("number");

        firstTabSelected = false;

        showSecondTabLayout();

      } else if (entryType.equals("HOMGUAPING") || entryType.equals("QUERYTOTAL")) {

        // Opened from the home or totals screen: the first tab is shown and the account selector
        // is locked with its arrow hidden.
        firstTabSelected = true;

        isBuy = extras.getBoolean("isbuy", true);

        stuffCode = extras.getString("stuffcode");

        quantity = extras.getString("number");

        accountWidget.setClickable(false);

        accountWidget.hideDropArrow();

        showFirstTabLayout();

      }

      // Needs stuffCode and quantity, which both branches above set; any other type leaves them
      // null.
      populateFields();

    }

    // refreshTimer belongs to the base class; a new Timer is made only when none is held.
    if (refreshTimer == null) {

      refreshTimer = new Timer();
    }

    onShow();

    // The first tick runs at once, then every 1000 ms at a fixed rate, until reset or
    // onDestroyView cancels the timer.
    refreshTimer.scheduleAtFixedRate(new PriceRefreshTask(getActivity()), 0, 1000);

  }

  private void bindListeners() {

    orderButton.setOnClickListener(new DropFragmentSubmitClickListener(this));

    holdIdView.setOnClickListener(new HoldQueryClickListener(this));

    dropTypeView.setOnClickListener(new ExecuteClickListener(this));

    dropTypeOddView.setOnClickListener(new ResetOrderClickListener(this));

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

    super.onDestroyView();

    // Cancelling stops further ticks, and clearing the field lets a later construction create a
    // fresh Timer, since a cancelled Timer cannot schedule tasks.
    if (refreshTimer != null) {

      refreshTimer.cancel();
      refreshTimer = null;

    }

  }

  /**
   * Sets the side label from isBuy; populateFields calls it after every entry, result or sync.
   */
  final void updateOrderLabel() {

    if (isBuy) {

      wayView.setText("购入");

    } else {

      wayView.setText("售出");

    }

  }

  /**
   * Takes side, hold id, code and quantity from the returned intent and refreshes the fields
   * before the base class handles it.
   */
  @Override
  public void onResultIntent(Intent intent) {

    isBuy = intent.getBooleanExtra("isbuy", true);

    holdId = intent.getStringExtra("holdid");

    stuffCode = intent.getStringExtra("stuffcode");

    quantity = intent.getStringExtra("number");

    populateFields();

    super.onResultIntent(intent);

  }

  /**
   * Rebuilds every input from stuffCode and quantity: stuffCode must have an entry in the details
   * map and quantity must be non-null.
   */
  private void populateFields() {

    autoCutBox.setClickable(true);

    autoCutBox.setChecked(false);

    autoCloseLayout.setVisibility(View.VISIBLE);

    // If stuffCode is among the auto codes, the box is forced checked, locked and its layout
    // hidden; otherwise it stays unchecked and clickable.
    String[] closeArr = app.getAutoZhaiPaiManager().getAutoCodes();

    for (int i = 0; i < closeArr.length; i++) {

      if (closeArr[i].equals(stuffCode)) {

        autoCutBox.setClickable(false);

        autoCutBox.setChecked(true);

        autoCloseLayout.setVisibility(View.INVISIBLE);

      }

    }

    productName = app.getNyTrade().getMarketData().getSymbolNames().get(stuffCode);

    commodityView.setText((CharSequence) app.getNyTrade().getMarketData().getSymbolNames().get(stuffCode));

    lowestUnitView.setText("当前最小报价单位是" + app.getNyTrade().getMarketData().getDetailsMap().get(stuffCode).get(22) + "元,请输入整数倍价格.");

    updateOrderLabel();

    allowOperationEdit.setText("1");

    quotePriceEdit.setText("");

    if (holdId != null) {

      holdIdView.setText(holdId);

    }

    holdCommodityView.setText(productName);

    allowOperationEdit.setText(quantity);

    // Range text: quantity "0" gives 0-0, any other value such as "5" gives 1-5.
    if (quantity.equals("0")) {

      handRangeView.setText("范围:0-0");

    } else {

      handRangeView.setText("范围:1-" + quantity);
    }

    allowOperationEdit.addTextChangedListener(new MaxLengthWatcher(allowOperationEdit, 19, parentFragment.getActivity()));

  }

  @Override
  public void onDetach() {

    super.onDetach();

  }

  final void showConfirmDialog() {

    confirmDialog = new QuickConfirmDialog(context);

    // Builds a multi-line summary from productName, the side and the current quantity and price
    // text, and attaches PromptConfirmClickListener to the prompt.
    StringBuffer content = new StringBuffer();

    content.append("商品名称:").append(productName).append("\n");

    content.append("方    式:").append(new StringBuilder("挂平").append(isBuy ? "购入" : "售出").toString()).append("\n");

    content.append("商品数量:").append(allowOperationEdit.getText().toString()).append("\n");

    content.append("商品价格:").append(quotePriceEdit.getText().toString()).append("\n").append("确认下单吗？");
    
    confirmDialog.showPrompt("转让", content.toString()).setOnClickListener(new PromptConfirmClickListener(this));

  }

  private class PriceRefreshTask extends TimerTask {

    PriceRefreshTask(Activity activity) {

    }

    @Override
    public void run() {

      // Runs on the Timer's background thread, so it touches no views; it only builds the map and
      // hands it over.
      QuoteFetcher quoteFetcher = new QuoteFetcher(context);

      HashMap<String, String> priceDetails = quoteFetcher.computeProfits();

      Message msg = new Message();

      msg.what = 1;

      msg.obj = priceDetails;

      priceHandler.sendMessage(msg);

    }

  }

  /**
   * Hands a TradeSubmitTask to the base class's executeTask.
   */
  public void submitOrder() {

    executeTask(new TradeSubmitTask(this));

  }

  void updatePriceDisplay(HashMap<String, String> priceDetails) {

    // Does nothing until a code is known. It then hides the price row that onShow made visible,
    // binds the quote views for stuffCode, and shows the buy or sell quote matching isBuy.
    if (stuffCode != null) {

      priceLine1Layout.setVisibility(View.GONE);

      com.evnetra.htjy.android.trade.DatePickerHelper.bindPriceViews(app, context, priceView, buyView, saleView, lowView, highView,
          openView, extentView, closeView, changeView, changePercentView, stuffCode);

      HashMap<String, String> priceDetail = app.getNyTrade().getMarketData().getQuotes().get(stuffCode);

      dropPriceView.setText(priceDetail.get(isBuy ? "buy" : "sell"));

    }

  }

  @Override
  public void reset() {

    // Stops the refresh ticks but, unlike onDestroyView, keeps the cancelled Timer in the field.
    if (refreshTimer != null) {

      refreshTimer.cancel();

    }

  }

  @Override
  public void onShow() {

    super.onShow();

    priceLine1Layout.setVisibility(View.VISIBLE);

  }

  @Override
  public void onSyncIntent(Intent intent) {

    // Re-enables ordering. Unlike onResultIntent, it takes the average price but no hold id, so
    // any earlier holdId stays.
    orderButton.setEnabled(true);

    isBuy = intent.getBooleanExtra("isbuy", true);

    stuffCode = intent.getStringExtra("stuffcode");

    handAvePrice = intent.getStringExtra("handaveprice");

    quantity = intent.getStringExtra("number");

    populateFields();

    super.onSyncIntent(intent);

  }

  /**
   * First tab: the commodity picker is shown and the hold rows are hidden.
   */
  public void showFirstTabLayout() {

    dropTypeView.setBackgroundResource(R.drawable.build_tv_bg_shape_click_ny);

    dropTypeOddView.setBackgroundResource(R.drawable.spinner_bg_gray_ny);

    firstTabSelected = true;

    commodityLayout.setVisibility(View.VISIBLE);

    holdCommodityLayout.setVisibility(View.GONE);

    holdIdLayout.setVisibility(View.GONE);

    marketRowLayout.setVisibility(View.GONE);

    ownRowLayout.setVisibility(View.VISIBLE);

  }

  /**
   * Second tab: the held commodity and hold id rows replace the commodity picker.
   */
  public void showSecondTabLayout() {

    dropTypeOddView.setBackgroundResource(R.drawable.build_tv_bg_shape_click_ny);

    dropTypeView.setBackgroundResource(R.drawable.spinner_bg_gray_ny);

    firstTabSelected = false;

    marketRowLayout.setVisibility(View.GONE);

    ownRowLayout.setVisibility(View.VISIBLE);

    commodityLayout.setVisibility(View.GONE);

    holdCommodityLayout.setVisibility(View.VISIBLE);

    holdIdLayout.setVisibility(View.VISIBLE);

  }

  /**
   * Both hooks only switch tab: onDetach2 to the second, onRefresh to the first.
   */
  @Override
  public void onDetach2() {

    showSecondTabLayout();

  }

  @Override
  public void onRefresh() {

    showFirstTabLayout();

  }

}
