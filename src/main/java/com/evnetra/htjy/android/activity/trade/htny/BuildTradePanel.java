/*
 * An order-entry panel that works on a root view it is given, not on one it inflates. It binds the
 * quote and input views, copies the commodity's parameters from the market-data detail list into
 * static fields, and wires the buy and sell tabs, the submit button and text watchers that
 * recompute the required margin. While refresh is running, a Timer fires QuoteRefreshTask once per
 * second. The task posts the fetched map to UiHandler, which calls updateQuotes on the handler's
 * thread. bindStuffCode takes the code from the arguments, and only the "homembuild" type enables
 * the build button and sets up the controls.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * The only constructor takes arguments, which Android lint's ValidFragment check would otherwise
 * flag.
 */
@SuppressLint("ValidFragment")
public class BuildTradePanel extends BaseFragment {

    String stuffCode;
    View rootView;
    MyApplication app;
    Context context;

    TextView priceView;// 时价
    TextView changeView;// 涨跌
    TextView changePercentView;// 涨跌幅(涨跌百分比)
    TextView buyView;// 买
    TextView saleView;// 卖
    TextView highView;// 最高
    TextView lowView;// 最低
    TextView openView;// 今开价
    TextView closeView;// 昨收
    TextView extentView;// 额度
    CheckBox autoHangCheckBox;// 自动挂牌
    EditText quantityInput;// 可操作量

    TextView buyTab;// 买
    TextView sellTab;// 卖
    Button buildButton;// 建仓
    EditText priceInput;// 委托价格
    TextView handRangeView;// 手数范围
    TextView bottomView;
    private String stuffName;// 商品名

    private static long lastTapTime = 0;
    /**
     * SubmitClickListener reads this to decide which trading-right field to check; setupControls
     * resets it to true.
     */
    Boolean buyMode = true;// 标识是买还是卖

    Timer refreshTimer;
    TimerTask refreshTask;
    /**
     * A Handler built with no Looper attaches to the constructing thread's Looper, so the panel
     * must be created on a thread that has one (normally the main thread); quote updates are
     * delivered there.
     */
    Handler uiHandler = new UiHandler(this);

    Bundle args;

    TradeRequest tradeRequest;

    // 保存商品的规格参数
    public static String priceDecimals = null;// 商品小数位数
    public static String lotSize = null;
    public static String priceStep = null;
    public static String upperLimit = null;
    public static String lowerLimit = null;
    public static String prevClose = null;
    public static String openPrice = null;

    Boolean tradePromptOn;// 交易提示设置
    public Dialog progressDialog;// 加载对话框

    private Vector<String> commodityCodes;// 商品名称列表

    /**
     * stuffCode is still null here, so bindViews only finds the views and skips loading
     * parameters.
     */
    public BuildTradePanel(Context context, View rootView, Bundle args) {
        this.rootView = rootView;
        this.app = (MyApplication) context.getApplicationContext();
        this.context = context;
        this.args = args;
        bindViews(rootView);

        tradeRequest = new TradeRequest(context);
        commodityCodes = app.getNyTrade().getMarketData().getFilteredVector();
    }

    /**
     * The stuffCode parameter is stored first but replaced by the "stuffcode" argument whenever
     * args is present.
     */
    void bindStuffCode(String stuffCode, View view) {

        this.stuffCode = stuffCode;

        rootView = view;
        app = (MyApplication) context.getApplicationContext();

        bindViews(rootView);

        if (args != null) {
            String type = args.getString("type");

            this.stuffCode = args.getString("stuffcode");
            // Only the "homembuild" type enables the button and runs setupControls; for any other
            // type, or no type, the button state and listeners stay as the layout left them.
            if (type != null && type.equals("homembuild")) {

                buildButton.setEnabled(true);

                loadStuffParams(this.stuffCode);

                setupControls();

            }
        }

        tradeRequest = new TradeRequest(context);
        commodityCodes = app.getNyTrade().getMarketData().getFilteredVector();
        new QuoteFetcher(context).computeProfits();
    }

    /**
     * Views are looked up again on each call, so calling this with a new root view moves every
     * field to that view.
     */
    private void bindViews(View rootView) {
        if (this.stuffCode != null) {
            loadStuffParams(this.stuffCode);
        }
        priceView = (TextView) rootView.findViewById(R.id.tv_price);
        changeView = (TextView) rootView.findViewById(R.id.tv_change);
        changePercentView = (TextView) rootView.findViewById(R.id.tv_change_percentage);
        buyView = (TextView) rootView.findViewById(R.id.tv_buy);
        saleView = (TextView) rootView.findViewById(R.id.tv_sale);
        highView = (TextView) rootView.findViewById(R.id.tv_high);
        lowView = (TextView) rootView.findViewById(R.id.tv_low);
        openView = (TextView) rootView.findViewById(R.id.tv_open);
        closeView = (TextView) rootView.findViewById(R.id.tv_close);
        extentView = (TextView) rootView.findViewById(R.id.tv_extent);

        autoHangCheckBox = (CheckBox) rootView.findViewById(R.id.cb_autoguapai);
        bottomView = (TextView) rootView.findViewById(R.id.tv_bottom);
        handRangeView = (TextView) rootView.findViewById(R.id.tv_handrange);
        quantityInput = (EditText) rootView.findViewById(R.id.et_allowoperation);

        buyTab = (TextView) rootView.findViewById(R.id.textview_buy);
        sellTab = (TextView) rootView.findViewById(R.id.tv_sell);
        buildButton = (Button) rootView.findViewById(R.id.bt_build);
        priceInput = (EditText) rootView.findViewById(R.id.et_price);

        final TextView pricerange_apo = (TextView) rootView.findViewById(R.id.tv_appointpricerange);
        // The appointed price range text is cleared each time the views are bound.
        pricerange_apo.setText("");

        // Tapping the price box moves focus to the quantity box instead; see
        // PriceInputClickListener.
        priceInput.setOnClickListener(new PriceInputClickListener(this));

        setupEditorAction(quantityInput, null);
    }

    void setupControls() {

        if (this.stuffCode != null) {
            loadStuffParams(this.stuffCode);
        }

        stuffName = app.getNyTrade().getMarketData().getSymbolNames().get(stuffCode);

        // On the first call these fields are cleared before any watcher is attached, so clearing
        // does not start a margin calculation.
        quantityInput.setText("");
        priceInput.setText("");

        // The buy tab is highlighted and the sell tab is not, matching buyMode = true on the next
        // line.
        buyTab.setBackgroundResource(R.drawable.build_tv_bg_shape_click_ny);
        sellTab.setBackgroundResource(R.drawable.build_tv_bg_ny);
        buyMode = true;

        // 当数量和价格任何一个发生改变时，就要重新计算
        quantityInput.addTextChangedListener(new PriceTextWatcher());
        priceInput.addTextChangedListener(new PriceTextWatcher());

        // 显示手数范围
        handRangeView.setText("数量范围:" + app.getNyTrade().getMarketData().getDetailsMap().get(stuffCode).get(10)
                + "~" + DatePickerHelper.getAvailableQuantity(app, stuffCode));

        buyTab.setOnClickListener(new BuildTradeBuyTabClickListener(this));
        sellTab.setOnClickListener(new BuildTradeSellTabClickListener(this));
        buildButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Views are refreshed through DatePickerHelper for the current stuffCode; until a code is
     * bound, a tick changes nothing.
     */
    public void updateQuotes(HashMap<String, String> quotes) {
        if (this.stuffCode != null) {
            DatePickerHelper.bindPriceViews(app, context, priceView, buyView, saleView, lowView, highView, openView, extentView, closeView, changeView, changePercentView, stuffCode);
        }
    }

    /**
     * 提交委托
     */
    public void submitOrder() {

        // Submission runs in BuildTradeSubmitOrderTask, so this returns at once and the task
        // reports the outcome.
        new BuildTradeSubmitOrderTask(this).execute((Void) null, (Void) null, (Void) null);
    }

    /**
     * Fixed positions in the detail list map to parameters: 12 decimals, 15 lot size, 16 price
     * step, 5 and 6 the upper and lower limits, 3 previous close, 4 open; the list must exist for
     * stuffCode.
     */
    void loadStuffParams(String stuffCode) {

        priceDecimals = app.getNyTrade().getMarketData().getDetailsMap().get(stuffCode).get(12);
        lotSize = app.getNyTrade().getMarketData().getDetailsMap().get(stuffCode).get(15);
        priceStep = app.getNyTrade().getMarketData().getDetailsMap().get(stuffCode).get(16);
        upperLimit = app.getNyTrade().getMarketData().getDetailsMap().get(stuffCode).get(5);
        lowerLimit = app.getNyTrade().getMarketData().getDetailsMap().get(stuffCode).get(6);
        prevClose = app.getNyTrade().getMarketData().getDetailsMap().get(stuffCode).get(3);
        openPrice = app.getNyTrade().getMarketData().getDetailsMap().get(stuffCode).get(4);
    }

    /**
     * Hides the price-limit, validity and first price rows and shows only the auto-hang row.
     */
    public void showAutoHangRow() {
        ((LinearLayout) rootView.findViewById(R.id.ll_top_price_line_1)).setVisibility(View.GONE);
        ((LinearLayout) rootView.findViewById(R.id.ll_jiagao)).setVisibility(View.GONE);
        ((LinearLayout) rootView.findViewById(R.id.ll_jiadi)).setVisibility(View.GONE);
        ((LinearLayout) rootView.findViewById(R.id.ll_youxiaoqi)).setVisibility(View.GONE);
        ((LinearLayout) rootView.findViewById(R.id.ll_autoguapai)).setVisibility(View.VISIBLE);
    }

    /**
     * Both are cancelled and set to null, because a cancelled Timer cannot take new tasks; nulling
     * them lets startRefresh build fresh ones later.
     */
    public void stopRefresh() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    /**
     * Calling this again while running does nothing; on a fresh start the task runs at once and
     * then every 1000 ms.
     */
    public void startRefresh() {
        if (refreshTimer == null) {
            refreshTimer = new Timer();
        }
        if (refreshTask == null) {
            refreshTask = new QuoteRefreshTask(this);
            refreshTimer.schedule(refreshTask, 0, 1000);
        }
    }

    /**
     * Refresh stops when the panel stops, so no timer thread keeps fetching quotes in the
     * background.
     */
    @Override
    public void onStop() {
        stopRefresh();
        super.onStop();
    }

    // 输入框输入改变时触发
    class PriceTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The margin is recomputed from the quantity box and the current price text whichever
            // field changed.
            DatePickerHelper.showRequiredMargin(app, quantityInput, bottomView, stuffCode, priceInput.getText().toString());
        }

    }
}
