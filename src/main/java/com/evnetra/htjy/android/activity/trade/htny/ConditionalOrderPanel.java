/*
 * Runs a conditional order form for one instrument. It binds the quote and form views, loads the
 * instrument's settings from the app's market data, and polls quotes on a timer whose messages
 * PanelHandler passes back to updateQuote. From the entered price, the buy/sell spread and the
 * stop tick counts it derives stop-loss and take-profit prices, and from the limit spreads it
 * derives the allowed price range. The listener classes in this package read and write its
 * package-private fields directly, with buyMode choosing between the buy and sell formulas.
 * Confirming the order runs SubmitOrderTask.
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
import android.util.Log;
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
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.util.MaxLengthWatcher;
import com.evnetra.htjy.android.widget.trade.htny.QuickConfirmDialog;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

@SuppressLint({"HandlerLeak", "ValidFragment"})
public class ConditionalOrderPanel extends BaseFragment {
    EditText amountEdit;
    EditText priceEdit;
    CheckBox stopEarnCheck;
    CheckBox stopLoseCheck;
    EditText stopEarnEdit;
    EditText stopLoseEdit;
    TextView lessThanText;
    TextView greaterThanText;

    LinearLayout stopLoseLayout;
    LinearLayout stopEarnLayout;
    TextView priceRangeText;

    Context context;
    Bundle savedArgs;
    // Written by the stop check listeners and cleared by resetForm.
    boolean stopLoseEnabled;
    boolean stopEarnEnabled;
    TextView stopWinPriceText;
    TextView stopLossPriceText;
    TextView buyTabText;
    TextView sellTabText;

    Button buildButton;
    public Dialog progressDialog;
    TextView handRangeText;

    // Created with the field, so it binds to the Looper of the thread that constructs the panel;
    // timer ticks reach updateQuote through it.
    private Handler messageHandler = new PanelHandler(this);

    // Filled by loadStockInfo from detail indices 15 and 16.
    public static String priceLimitUp = null;
    public static String priceLimitDown = null;
    Timer refreshTimer;
    View rootView;
    MyApplication app;
    QuickConfirmDialog confirmDialog;

    String stockCode;
    TradeRequest tradeService;
    TextView priceText;
    TextView changeText;
    TextView changePercentText;
    TextView buyText;
    TextView saleText;
    TextView highText;
    TextView lowText;
    TextView openText;
    TextView closeText;
    TextView extentText;
    TextView bottomText;
    static long lastTick = 0;
    private Vector<String> codeList;

    private String goodsName;

    // Like the other static settings, stored as a string by loadStockInfo and shared by every
    // panel instance, so a later loadStockInfo call replaces the value for all of them.
    public static String minPriceStep = null;

    public static String stopLossTicks = null; //止损点差
    public static String stopWinTicks = null; //止盈点差

    // getBuyLimitPrice adds buySpreadTicks steps to the "buy" quote, and getSellLimitPrice
    // subtracts sellSpreadTicks steps from the "sell" quote.
    public static String buySpreadTicks = null; //限价建仓买点差
    public static String sellSpreadTicks = null; //限价建仓卖点差
    // Chooses the buy or sell stop formulas and the signs shown; the tab listeners toggle it and
    // resetForm sets it back to true.
    Boolean buyMode = true;
    Boolean tradeFlag;

    // Order matters: bindViews must run before resetForm and updateQuote, which write into the
    // bound views. The timer starts whenever arguments are passed, but the form is filled only
    // when they carry a stock code, and that code needs an entry in the market data details map or
    // the lookups throw.
    @SuppressLint("ValidFragment")
    public ConditionalOrderPanel(Context context, View view, Bundle savedArgs) {
        super();
        this.rootView = view;
        app = (MyApplication) context.getApplicationContext();
        this.context = context;
        this.savedArgs = savedArgs;
        bindViews(view);
        if (savedArgs != null) {
            savedArgs.getString("type");
            this.stockCode = savedArgs.getString("stuffcode");
            startRefresh();
        }
        if (this.stockCode != null) {
            resetForm();
            QuoteFetcher queryManager = new QuoteFetcher(context);
            HashMap<String, String> q = queryManager.computeProfits();
            updateQuote(q);
        }
        setupPriceRows();
        tradeService = new TradeRequest(context);
        codeList = app.getNyTrade().getMarketData().getSymbolsVector();
    }

    // Polls the quotes once a second and hands them to the UI thread
    void startRefresh() {
        // The null check stops repeated calls from starting a second timer; the first tick comes
        // one second after scheduling.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            QuoteRefreshTask schedule = new QuoteRefreshTask();
            refreshTimer.scheduleAtFixedRate(schedule, 1000, 1000);
        }
    }

    // Runs on the Timer's own background thread, so it only fetches the quote map and posts it as
    // message 1 instead of touching views.
    private class QuoteRefreshTask extends TimerTask {
        @Override
        public void run() {
            QuoteFetcher queryManager = new QuoteFetcher(context);
            HashMap<String, String> q = queryManager.computeProfits();
            Message msg = new Message();
            msg.what = 1;
            msg.obj = q;
            messageHandler.sendMessage(msg);
        }

    }

    // Looks up every view the panel uses under the given root, and every other method assumes
    // these fields are set. The price field's click listener is attached here, before resetForm
    // wires the rest.
    private void bindViews(View view) {
        if (stockCode != null) {
            loadStockInfo(stockCode);
        }
        priceText = (TextView) view.findViewById(R.id.tv_price);
        changeText = (TextView) view.findViewById(R.id.tv_change);
        changePercentText = (TextView) view.findViewById(R.id.tv_change_percentage);
        buyText = (TextView) view.findViewById(R.id.tv_buy);
        saleText = (TextView) view.findViewById(R.id.tv_sale);
        highText = (TextView) view.findViewById(R.id.tv_high);
        lowText = (TextView) view.findViewById(R.id.tv_low);
        openText = (TextView) view.findViewById(R.id.tv_open);
        closeText = (TextView) view.findViewById(R.id.tv_close);
        extentText = (TextView) view.findViewById(R.id.tv_extent);
        bottomText = (TextView) view.findViewById(R.id.tv_bottom);
        handRangeText = (TextView) view.findViewById(R.id.tv_handrange);
        amountEdit = (EditText) view.findViewById(R.id.et_allowoperation);

        buyTabText = (TextView) view.findViewById(R.id.textview_buy);
        sellTabText = (TextView) view.findViewById(R.id.tv_sell);
        priceEdit = (EditText) view.findViewById(R.id.et_price);
        priceRangeText = (TextView) view.findViewById(R.id.tv_appointpricerange);

        stopEarnCheck = (CheckBox) view.findViewById(R.id.cb_stopearn);
        stopLoseLayout = (LinearLayout) view.findViewById(R.id.ll_stoplose);
        stopEarnLayout = (LinearLayout) view.findViewById(R.id.ll_stopearn);
        lessThanText = (TextView) view.findViewById(R.id.lt);
        greaterThanText = (TextView) view.findViewById(R.id.gt);
        stopWinPriceText = (TextView) view.findViewById(R.id.pricewintv);
        stopLossPriceText = (TextView) view.findViewById(R.id.pricelosetv);

        stopEarnEdit = (EditText) view.findViewById(R.id.et_stopearn);
        stopLoseCheck = (CheckBox) view.findViewById(R.id.cb_stoplose);
        stopLoseEdit = (EditText) view.findViewById(R.id.et_stoplose);

        buildButton = (Button) view.findViewById(R.id.bt_build);
        priceEdit.setOnClickListener(new PriceClickListener(this));

        setupEditorAction(amountEdit, null);
    }


    // Called by ConfirmClickListener once the user confirms.
    public void submitOrder() {
        SubmitOrderTask task = new SubmitOrderTask(this);
        executeTask(task);
    }

    // Reloads the instrument settings, clears every input, forces buy mode with both stops off and
    // reattaches the form listeners. loadStockInfo must run first because the range text reads the
    // spreads and step it sets. The quantity range shows detail indices 10 and 11 as min~max.
    void resetForm() {
        loadStockInfo(stockCode);
        addTextWatchers();
        goodsName = app.getNyTrade().getMarketData().getSymbolNames().get(stockCode);
        amountEdit.setText("");
        priceEdit.setText("");
        stopEarnEdit.setText("");
        stopLoseEdit.setText("");
        buyTabText.setBackgroundResource(R.drawable.build_tv_bg_shape_click_ny);
        sellTabText.setBackgroundResource(R.drawable.build_tv_bg_ny);
        stopEarnCheck.setChecked(false);
        stopLoseCheck.setChecked(false);
        buyMode = true;
        stopEarnEnabled = false;
        stopLoseEnabled = false;

        // Shows the allowed range as at most the sell limit or at least the buy limit; each limit
        // falls back to "0" when its quote cannot be parsed.
        priceRangeText.setText("<=" + getSellLimitPrice() + "或>=" + getBuyLimitPrice());
        if (buyMode) {
            lessThanText.setText(">");
            greaterThanText.setText("<");
        } else {
            lessThanText.setText("<");
            greaterThanText.setText(">");
        }

        amountEdit.addTextChangedListener(new MaxLengthWatcher(amountEdit, 19, context));
        handRangeText.setText("数量范围:" + app.getNyTrade().getMarketData().getDetailsMap().get(stockCode).get(10)
                + "~" + app.getNyTrade().getMarketData().getDetailsMap().get(stockCode).get(11));

        priceEdit.setOnFocusChangeListener(new PriceFocusListener(this));
        stopEarnCheck.setOnCheckedChangeListener(new StopEarnCheckListener(this));
        stopLoseCheck.setOnCheckedChangeListener(new StopLoseCheckListener(this));

        buyTabText.setOnClickListener(new BuyTabClickListener(this));
        sellTabText.setOnClickListener(new SellTabClickListener(this));
        buildButton.setOnClickListener(new StopOrderClickListener(this));
    }

    // Recomputes both stop labels with the current mode's formulas; an empty price makes both
    // labels empty.
    protected void refreshStopPrices() {
        stopLossPriceText.setText(buyMode ? getStopLossPriceBuy() : getStopLossPriceSell());
        stopWinPriceText.setText(buyMode ? getStopWinPriceBuy() : getStopWinPriceSell());
    }

    // One watcher shared by the amount and price fields; null until addTextWatchers first runs.
    InputWatcher inputWatcher;

    // The null check makes this idempotent, which matters because updateQuote calls it on every
    // timer tick and the tab listeners call it too; without the check each call would stack
    // another watcher on both fields.
    final void addTextWatchers() {
        if (inputWatcher == null) {
            inputWatcher = new InputWatcher();
            amountEdit.addTextChangedListener(inputWatcher);
            priceEdit.addTextChangedListener(inputWatcher);
        }
    }

    // Builds the confirmation text from the current form: name, buy or sell, quantity, stop loss
    // and take profit only when their boxes are checked, then price. ConfirmClickListener gets the
    // confirm click.
    void showConfirmDialog(StringBuffer message) {
        confirmDialog = new QuickConfirmDialog(context);
        StringBuffer sb = new StringBuffer();
        sb.append("商品名称：").append(this.goodsName).append("\n");
        sb.append("方式：").append((new StringBuilder().append("摘牌")
                .append(buyMode ? "购入" : "售出")).toString()).append("\n");
        sb.append("商品数量：").append(amountEdit.getText().toString()).append("\n");

        if (stopLoseCheck.isChecked()) {
            sb.append("止损：").append(stopLoseEdit.getText().toString()).append("\n");
        }
        if (stopEarnCheck.isChecked()) {
            sb.append("止盈：").append(stopEarnEdit.getText().toString()).append("\n");
        }

        sb.append("商品价格：").append(priceEdit.getText().toString()).append("\n").append("确认下单吗？");
        confirmDialog.showPrompt("条件摘牌", sb.toString()).setOnClickListener(
                new ConfirmClickListener(this));
    }

    // Copies the instrument's detail list into the static fields: step from index 12, priceLimitUp
    // and priceLimitDown from 15 and 16, stop-loss and take-profit ticks from 5 and 6, buy and
    // sell spread ticks from 3 and 4. The code must have a details map entry or this throws.
    void loadStockInfo(String stockCode) {
        this.stockCode = stockCode;
        minPriceStep = app.getNyTrade().getMarketData().getDetailsMap().get(this.stockCode).get(12);
        priceLimitUp = app.getNyTrade().getMarketData().getDetailsMap().get(this.stockCode).get(15);
        priceLimitDown = app.getNyTrade().getMarketData().getDetailsMap().get(this.stockCode).get(16);

        stopLossTicks = app.getNyTrade().getMarketData().getDetailsMap().get(this.stockCode).get(5);
        stopWinTicks = app.getNyTrade().getMarketData().getDetailsMap().get(this.stockCode).get(6);
        buySpreadTicks = app.getNyTrade().getMarketData().getDetailsMap().get(this.stockCode).get(3);
        sellSpreadTicks = app.getNyTrade().getMarketData().getDetailsMap().get(this.stockCode).get(4);
    }


    // Timer path, a no-op without a stock code: refreshes the quote views, then the price range
    // and the stop labels, so the derived prices follow the latest quote.
    void updateQuote(HashMap<String, String> quotation) {
        if (stockCode != null) {
            DatePickerHelper.bindPriceViews(this.app, context, priceText, buyText, saleText,
                    lowText, highText, openText, extentText, closeText, changeText,
                    changePercentText, stockCode);
            addTextWatchers();

            priceRangeText.setText("<=" + getSellLimitPrice() + "或>=" + getBuyLimitPrice());
            refreshStopPrices();
        }
    }

    // Sell limit = "sell" quote minus sellSpreadTicks times minPriceStep, formatted by
    // DialogUtil.formatByStep with the step from index 12. Example: sell 100.5, 3 ticks, step 0.5
    // gives 100.5 - 1.5 = 99.0. A missing quote map or any unparseable value lands in the catch
    // and returns "0".
    public String getSellLimitPrice() {
        String sellPrice = "0";
        double price;
        HashMap<String, String> q = app.getNyTrade().getMarketData().getQuotes().get(stockCode);
        try {
            price = Double.parseDouble(q.get("sell"))
                    - Double.parseDouble(sellSpreadTicks)
                    * Double.parseDouble(minPriceStep);
        } catch (Exception e) {
            return sellPrice;
        }
        sellPrice = DialogUtil.formatByStep(String.valueOf(price),
                app.getNyTrade().getMarketData().getDetailsMap().get(stockCode).get(12));
        return sellPrice;
    }

    // Buy limit = "buy" quote plus buySpreadTicks times minPriceStep, then formatted by step: buy
    // 101, 2 ticks, step 0.5 gives 102.0. Any failure returns "0"; on success the inputs and
    // result are logged.
    public String getBuyLimitPrice() {
        String buyPrice = "0";
        double price;
        String b;
        HashMap<String, String> q = app.getNyTrade().getMarketData().getQuotes().get(stockCode);
        try {
            b = q.get("buy");
            price = Double.parseDouble(b)
                    + Double.parseDouble(buySpreadTicks)
                    * Double.parseDouble(minPriceStep);
        } catch (Exception e) {
            return buyPrice;
        }
        Log.i("doit..", "buy:" + b + ",限价建仓买点差:" + buySpreadTicks + ",最小变动价:"
                + minPriceStep + "=" + price);
        buyPrice = DialogUtil.formatByStep(String.valueOf(price),
                app.getNyTrade().getMarketData().getDetailsMap().get(stockCode).get(12));
        return buyPrice;
    }

    // Buy-side stop loss = price - (buy - sell) - stopLossTicks times step. Example: price 200,
    // buy 101, sell 100, 4 ticks, step 0.5 gives 200 - 1 - 2 = 197. Once the quotes parse, an
    // empty price returns "" so the label clears; any failure returns "0".
    public String getStopLossPriceBuy() {
        String price = "0";
        double spread;
        double priceVal; //止损价格
        HashMap<String, String> q = app.getNyTrade().getMarketData().getQuotes().get(stockCode);
        try {
            String sell = q.get("sell");
            String buy = q.get("buy");
            spread = Double.parseDouble(buy) - Double.parseDouble(sell); //买一卖一之间差额
            if (!"".equals(priceEdit.getText().toString().trim())) {
                priceVal = Double.parseDouble(priceEdit.getText().toString())
                        - spread
                        - Double.parseDouble(stopLossTicks)
                        * Double.parseDouble(minPriceStep);
            } else {
                return "";
            }
        } catch (Exception e) {
            return price;
        }
        price = DialogUtil.formatByStep(String.valueOf(priceVal),
                app.getNyTrade().getMarketData().getDetailsMap().get(stockCode).get(12));
        return price;
    }

    // Sell-side stop loss adds the tick term: (buy - sell) + price + stopLossTicks times step, so
    // the same inputs give 1 + 200 + 2 = 203. The empty and failure results match the buy side.
    public String getStopLossPriceSell() {
        String price = "0";
        double spread; // 买一卖一之间差额
        double priceVal; // 止损价格
        HashMap<String, String> q = app.getNyTrade().getMarketData().getQuotes().get(stockCode);
        try {
            String sell = q.get("sell");
            String buy = q.get("buy");
            spread = Double.parseDouble(buy) - Double.parseDouble(sell); // 买一卖一之间差额

            if (!"".equals(priceEdit.getText().toString().trim())) {
                priceVal = spread + Double.parseDouble(priceEdit.getText().toString())
                        + Double.parseDouble(stopLossTicks)
                        * Double.parseDouble(minPriceStep);
            } else {
                return "";
            }
        } catch (Exception e) {
            return price;
        }
        price = DialogUtil.formatByStep(String.valueOf(priceVal),
                app.getNyTrade().getMarketData().getDetailsMap().get(stockCode).get(12));
        return price;
    }

    // Buy-side take profit = price - (buy - sell) + stopWinTicks times step; price 200, spread 1,
    // 6 ticks, step 0.5 gives 200 - 1 + 3 = 202.
    public String getStopWinPriceBuy() {
        String price = "0";
        double spread;
        double priceVal;
        HashMap<String, String> q = app.getNyTrade().getMarketData().getQuotes().get(stockCode);
        try {
            String sell = q.get("sell");
            String buy = q.get("buy");

            spread = Double.parseDouble(buy) - Double.parseDouble(sell); //买一卖一之间差额

            if (!"".equals(priceEdit.getText().toString().trim())) {
                priceVal = Double.parseDouble(priceEdit.getText().toString())
                        - spread
                        + Double.parseDouble(stopWinTicks)
                        * Double.parseDouble(minPriceStep);
            } else {
                return "";
            }
        } catch (Exception e) {
            return price;
        }
        price = DialogUtil.formatByStep(String.valueOf(priceVal),
                app.getNyTrade().getMarketData().getDetailsMap().get(stockCode).get(12));
        return price;
    }

    // Sell-side take profit = (buy - sell) + price - stopWinTicks times step; the same inputs give
    // 1 + 200 - 3 = 198.
    public String getStopWinPriceSell() {
        String price = "0";
        double spread;
        double priceVal;
        HashMap<String, String> q = app.getNyTrade().getMarketData().getQuotes().get(stockCode);

        try {
            String sell = q.get("sell");
            String buy = q.get("buy");

            spread = Double.parseDouble(buy) - Double.parseDouble(sell); //买一卖一之间差额

            if (!"".equals(priceEdit.getText().toString().trim())) {
                priceVal = spread
                        + Double.parseDouble(priceEdit.getText().toString())
                        - Double.parseDouble(stopWinTicks)
                        * Double.parseDouble(minPriceStep);
            } else {
                return "";
            }
        } catch (Exception e) {
            return price;
        }
        price = DialogUtil.formatByStep(String.valueOf(priceVal),
                app.getNyTrade().getMarketData().getDetailsMap().get(stockCode).get(12));
        return price;
    }

    // After any edit to the amount or price, DatePickerHelper.showRequiredMargin recomputes the
    // figure in bottomText from the current amount and price.
    class InputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            DatePickerHelper.showRequiredMargin(app, amountEdit, bottomText, stockCode, priceEdit.getText().toString());
        }
    }

    // Cancelling the timer stops further ticks from being posted to a panel whose views are gone.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    // Same cancel as onDestroyView, for callers that stop polling while the view is still alive.
    public void stopRefresh() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    // Shows four rows of the shared layout and hides a fifth; each id must exist under rootView or
    // findViewById returns null and this throws.
    public void setupPriceRows() {
        LinearLayout llTopPriceLine1 = (LinearLayout) rootView.findViewById(R.id.ll_top_price_line_1);
        llTopPriceLine1.setVisibility(View.VISIBLE);
        LinearLayout llJiaGao = (LinearLayout) rootView.findViewById(R.id.ll_jiagao);
        llJiaGao.setVisibility(View.VISIBLE);
        LinearLayout llJiaDi = (LinearLayout) rootView.findViewById(R.id.ll_jiadi);
        llJiaDi.setVisibility(View.VISIBLE);
        LinearLayout llYouXiaoQi = (LinearLayout) rootView.findViewById(R.id.ll_youxiaoqi);
        llYouXiaoQi.setVisibility(View.VISIBLE);
        LinearLayout llAutoGuaPai = (LinearLayout) rootView.findViewById(R.id.ll_autoguapai);
        llAutoGuaPai.setVisibility(View.GONE);
    }
}
