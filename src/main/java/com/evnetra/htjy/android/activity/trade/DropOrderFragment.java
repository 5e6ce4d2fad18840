/*
 * Screen for closing a position at market price, with an optional reverse order placed afterwards.
 * onCreateView reads the argument "type" (HOMEDROP, QUICKDROP, DETAILDROP_MARKET or HUIZONGDROP)
 * and binds the views. It copies the commodity code, side, average price and maximum quantity from
 * the arguments, then lays out either the commodity rows or the hold rows. Each branch starts a
 * one-second timer that posts messages to refreshHandler and fills the quote fields from the
 * shared market data in MyApplication. Tapping the commodity or the hold id runs a query task that
 * opens a list activity for result 1 or 2; onActivityResult reloads the screen from what that
 * activity picked. Submitting goes through a confirmation dialog and then OrderSubmitTask, which
 * reads this fragment's fields and views directly.
 */
package com.evnetra.htjy.android.activity.trade;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.evnetra.htjy.android.data.TradeService;
import com.evnetra.htjy.android.manager.trade.PriceViewBinder;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.widget.trade.ChangeAccountWidget;
import com.evnetra.htjy.android.widget.trade.TradeConfirmDialog;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 平仓
 */
@SuppressLint("HandlerLeak")
public class DropOrderFragment extends BaseFragment {
    static long lastActionTime = 0;

    MyApplication app;
    Context context;

    /**
     * Created in onCreateView. The query tasks and OrderSubmitTask use it to build request
     * Elements and parse the replies into result maps.
     */
    TradeService tradeService;
    ChangeAccountWidget accountWidget;
    /**
     * Each task's onPreExecute stores its dialog here, and its handleResult dismisses whatever
     * this field holds at that moment. A task started later therefore replaces the dialog
     * reference of an earlier one.
     */
    Dialog progressDialog;

    TextView commodityText;
    TextView priceText;
    TextView changeText;
    TextView changePercentText;
    TextView buyPriceText;
    TextView sellPriceText;
    TextView highText;
    TextView openText;
    TextView lowText;
    TextView closeText;
    TextView extentText;

    TextView holdIdText;
    TextView holdCommodityText;
    TextView profitText;
    TextView marginText;

    TextView flpBuyText;
    TextView flpSellText;
    TextView holdBuyText;
    TextView holdSellText;
    TextView holdAveText;

    TextView dropPriceText;

    TextView handRangeText;
    TextView backBuildRangeText;

    LinearLayout commodityLayout;
    LinearLayout holdCommodityLayout;
    LinearLayout holdIdLayout;
    LinearLayout tradeTypeLayout;
    LinearLayout backBuildLayout;

    TextView buyToggleButton;
    TextView sellToggleButton;

    EditText quantityInput;
    EditText cutInput;
    EditText backBuildInput;

    CheckBox cutCheckBox;
    CheckBox backBuildCheckBox;

    Button submitButton;
    /**
     * Chooses the order path in OrderSubmitTask. When true, it sends flag "1" with an empty hold
     * id; when false, it sends "2" with the text of holdIdText. DETAILDROP_MARKET sets it to false
     * and HUIZONGDROP sets it to true; the other entries keep the default true.
     */
    Boolean isOpenOrder = true;//开平标识

    TextView dropTypeButton;
    TextView dropTypeOddButton;
    TextView buySaleHoldText;
    TradeConfirmDialog confirmDialog;
    TextView spreadText;
    TextView marketBuildText;

    private String commodityName;

    /**
     * True means the long (多) side. It picks the "buy" quote for the close price (otherwise
     * "sell") and the label shown in the hold row and the confirmation dialog.
     */
    Boolean isBuy = true;//买卖标识
    String stuffCode;
    String holdId;
    /**
     * Holds the entry type taken from the arguments; HoldDetailQueryTask reads it to pick the
     * query key and the intent action.
     */
    String dropType;
    /**
     * Key passed to buildHoldPos by HoldDetailQueryTask. For HOMEDROP and HUIZONGDROP it is
     * overwritten with stuffCode; for other entries it keeps its previous value, initially "".
     */
    String pendingHoldId = "";
    /**
     * Kept as a string and parsed with Integer.valueOf in OrderSubmitTask, so a successful submit
     * needs it to hold digits.
     */
    String maxNumber;
    String avePrice;

    double pendingVolume;
    double pendingPrice;

    Timer refreshTimer;
    /**
     * Receives a message with what = 1 from RefreshTimerTask once per second while a timer runs.
     */
    private Handler refreshHandler = new DropOrderRefreshHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dropactivitymarketpricefragment, container, false);
        context = getActivity();
        app = (MyApplication) context.getApplicationContext();
        tradeService = new TradeService(context);

        // Must run before any branch below, because every branch writes to the views bound here.
        // When arguments are present they must carry a "type" string, since each check calls
        // equals on it directly.
        bindViews(view);

        //根据不同方式跳转过来的不同动作
        if (this.getArguments() != null && this.getArguments().getString("type").equals("HOMEDROP")) {//持仓进入
            // Opened from a holding: side, hold id, commodity, average price and quantity limit
            // all come from the bundle, and isBuy falls back to true when absent.
            dropType = "HOMEDROP";
            refreshTimer = new Timer();

            Bundle getBundle = this.getArguments();
            submitButton.setEnabled(true);
            isBuy = getBundle.getBoolean("isbuy", true);//当为空时默认显示买(平)，选择持仓進入，买卖标识同持仓
            holdId = getBundle.getString("holdid");
            stuffCode = getBundle.getString("stuffcode");
            avePrice = getBundle.getString("handaveprice");
            maxNumber = getBundle.getString("number");

            // The first run comes after 1 ms and later runs every 1000 ms, on the Timer's own
            // thread. That is why the task only posts a message to the handler instead of touching
            // views. onDestroyView cancels the timer.
            refreshTimer.scheduleAtFixedRate(new RefreshTimerTask(getActivity()), 1L, 1000L);

            // setupViews looks up stuffCode in the market-data maps, so stuffCode must already be
            // set. A code missing from the details map fails on the get(10) call.
            initDrop();
            refreshQuote();//行情数据刷新展示

        }

        if (this.getArguments() != null && this.getArguments().getString("type").equals("QUICKDROP")) {//快平进入，无持仓编号，但和持仓进入性质相同，只根据商品进行交易
            // Quick close is keyed only by commodity. isBuy, holdId and avePrice are not read
            // here, so isBuy keeps its current value (true on a fresh fragment) and avePrice stays
            // null.
            dropType = "QUICKDROP";

            refreshTimer = new Timer();
            Bundle getBundle = this.getArguments();
            submitButton.setEnabled(true);
            maxNumber = getBundle.getString("number");
            stuffCode = getBundle.getString("stuffcode");

            refreshTimer.scheduleAtFixedRate(new RefreshTimerTask(getActivity()), 1L, 1000L);

            initDrop();
            refreshQuote();//行情数据刷新展示
        }

        if (this.getArguments() != null && this.getArguments().getString("type").equals("DETAILDROP_MARKET")) {

            // Opened from one hold's detail. The account widget, both side buttons and the hold-id
            // field are locked, and the odd button is styled as the selected one. The hold rows
            // are shown, and fillHoldInfo adds the hold id and commodity name to the usual setup.
            dropType = "DETAILDROP_MARKET";
            refreshTimer = new Timer();
            Bundle getBundle = this.getArguments();
            submitButton.setEnabled(true);
            isBuy = getBundle.getBoolean("isbuy", true);//当为空时默认显示买(平)，选择持仓進入，买卖标识同持仓
            holdId = getBundle.getString("holdid");
            stuffCode = getBundle.getString("stuffcode");
            avePrice = getBundle.getString("handaveprice");
            maxNumber = getBundle.getString("number");

            refreshTimer.scheduleAtFixedRate(new RefreshTimerTask(getActivity()), 1L, 1000L);

            accountWidget.setClickable(false);
            accountWidget.hideDropArrow();
            dropTypeOddButton.setBackgroundResource(R.drawable.build_tv_bg_shape_click);
            dropTypeOddButton.setClickable(false);
            dropTypeOddButton.setTextColor(getResources().getColor(R.color.white));
            dropTypeButton.setClickable(false);
            dropTypeButton.setTextColor(getResources().getColor(R.color.unclickable_little_light));
            dropTypeButton.setBackgroundResource(R.drawable.spinner_bg_gray);
            holdIdText.setClickable(false);
            holdIdText.setCompoundDrawables(null, null, null, null);
            // Makes OrderSubmitTask send close flag "2" together with the hold id shown in
            // holdIdText.
            isOpenOrder = false;

            showHoldLayout();

            fillHoldInfo();
            refreshQuote();//行情数据刷新展示
        }

        //各功能汇总进入
        if (this.getArguments() != null && this.getArguments().getString("type").equals("HUIZONGDROP")) {//持仓进入
            // Opened from the summary screen: the commodity is locked, the account widget is
            // fixed, dropTypeButton is styled as selected, and the commodity rows are shown
            // instead of the hold rows.
            dropType = "HUIZONGDROP";
            refreshTimer = new Timer();

            Bundle getBundle = this.getArguments();
            submitButton.setEnabled(true);
            isBuy = getBundle.getBoolean("isbuy", true);//当为空时默认显示买(平)，选择持仓進入，买卖标识同持仓
            holdId = getBundle.getString("holdid");
            stuffCode = getBundle.getString("stuffcode");
            avePrice = getBundle.getString("handaveprice");
            maxNumber = getBundle.getString("number");

            refreshTimer.scheduleAtFixedRate(new RefreshTimerTask(getActivity()), 1L, 1000L);

            isOpenOrder = true;

            commodityText.setClickable(false);
            commodityText.setCompoundDrawables(null, null, null, null);
            dropTypeButton.setBackgroundResource(R.drawable.build_tv_bg_shape_click);
            dropTypeButton.setTextColor(getResources().getColor(R.color.white));
            dropTypeOddButton.setBackgroundResource(R.drawable.spinner_bg_gray);
            accountWidget.setClickable(false);
            accountWidget.hideDropArrow();

            showCommodityLayout();

            initDrop();
            refreshQuote();//行情数据刷新展示

        }

        return view;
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
        // Stopping the timer here ends the once-per-second messages once the view is gone;
        // onActivityResult cancels it the same way before starting a new one.
        super.onDestroyView();

        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    //绑定各组件
    private void bindViews(View view) {

        // Only HOMEDROP locks the account widget at bind time; DETAILDROP_MARKET and HUIZONGDROP
        // lock it later in onCreateView.
        accountWidget = (ChangeAccountWidget) view.findViewById(R.id.changewidget);
        if (this.getArguments() != null && this.getArguments().getString("type").equals("HOMEDROP")) {//持仓进入
            accountWidget.setClickable(false);
            accountWidget.hideDropArrow();
        }

        commodityText = (TextView) view.findViewById(R.id.tv_commodity);
        priceText = (TextView) view.findViewById(R.id.tv_price);
        changeText = (TextView) view.findViewById(R.id.tv_change);
        changePercentText = (TextView) view.findViewById(R.id.tv_change_percentage);
        buyPriceText = (TextView) view.findViewById(R.id.tv_buy);
        sellPriceText = (TextView) view.findViewById(R.id.tv_sale);
        highText = (TextView) view.findViewById(R.id.tv_high);
        lowText = (TextView) view.findViewById(R.id.tv_low);
        openText = (TextView) view.findViewById(R.id.tv_open);
        closeText = (TextView) view.findViewById(R.id.tv_close);
        extentText = (TextView) view.findViewById(R.id.tv_extent);

        profitText = (TextView) view.findViewById(R.id.tv_quanyi);
        marginText = (TextView) view.findViewById(R.id.tv_baozhenjing);

        flpBuyText = (TextView) view.findViewById(R.id.tv_flpbuy);
        flpSellText = (TextView) view.findViewById(R.id.tv_flpsell);
        holdBuyText = (TextView) view.findViewById(R.id.tv_holdbuy);
        holdSellText = (TextView) view.findViewById(R.id.tv_holdsell);

        commodityLayout = (LinearLayout) view.findViewById(R.id.ll_commodity);
        handRangeText = (TextView) view.findViewById(R.id.tv_handrange);
        backBuildRangeText = (TextView) view.findViewById(R.id.tv_backbuildrange);
        holdIdLayout = (LinearLayout) view.findViewById(R.id.ll_holdid);
        holdCommodityLayout = (LinearLayout) view.findViewById(R.id.ll_holdcommodity);
        tradeTypeLayout = (LinearLayout) view.findViewById(R.id.ll_tradetype);

        buyToggleButton = (TextView) view.findViewById(R.id.textview_buy);
        sellToggleButton = (TextView) view.findViewById(R.id.tv_sell);

        backBuildLayout = (LinearLayout) view.findViewById(R.id.ll_backbuild);

        holdAveText = (TextView) view.findViewById(R.id.tv_holdave);
        dropPriceText = (TextView) view.findViewById(R.id.tv_dropprice);
        holdIdText = (TextView) view.findViewById(R.id.tv_holdid);
        holdCommodityText = (TextView) view.findViewById(R.id.tv_holdcommodity);
        quantityInput = (EditText) view.findViewById(R.id.et_allowoperation);
        cutInput = (EditText) view.findViewById(R.id.et_cut);
        backBuildInput = (EditText) view.findViewById(R.id.et_backbuild);

        // Both side toggles start in the unselected style, and setupViews then highlights the one
        // that matches isBuy.
        buyToggleButton.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.build_tv_bg_shape));
        sellToggleButton.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.build_tv_bg_shape));

        dropTypeButton = (TextView) view.findViewById(R.id.img_droptype);
        dropTypeOddButton = (TextView) view.findViewById(R.id.img_droptype_odd);
        buySaleHoldText = (TextView) view.findViewById(R.id.et_buy_sale_hold);
        cutCheckBox = (CheckBox) view.findViewById(R.id.cb_cut);
        backBuildCheckBox = (CheckBox) view.findViewById(R.id.cb_backbuild);
        spreadText = (TextView) view.findViewById(R.id.drop_market_spread);
        marketBuildText = (TextView) view.findViewById(R.id.drop_market_build);

        submitButton = (Button) view.findViewById(R.id.bt_drop);

        //绑定事件
        commodityText.setOnClickListener(new HoldTotalClickListener(this));
        // The commodity text opens the summary query (its result comes back as request 1), and the
        // hold id opens the detail query (request 2).
        holdIdText.setOnClickListener(new HoldDetailClickListener(this));

        dropTypeButton.setOnClickListener(new SideBuyClickListener(this));
        dropTypeOddButton.setOnClickListener(new SideSellClickListener(this));

    }

    /**
     * Used for commodity-based entries; fillHoldInfo runs the same setup and then fills the hold
     * rows.
     */
    private void initDrop() {
        setupViews();
    }

    /**
     * Shows the hold commodity row even if an earlier layout call hid it, then writes the hold id,
     * the name that setupViews just looked up, and 多 or 空 from isBuy.
     */
    private void fillHoldInfo() {
        setupViews();
        holdIdText.setText(holdId);
        if (holdCommodityLayout.getVisibility() == View.GONE) {
            holdCommodityLayout.setVisibility(View.VISIBLE);
        }
        holdCommodityText.setText(commodityName);

        buySaleHoldText.setText(isBuy ? "多" : "空");
    }

    @SuppressLint("WorldReadableFiles")
    private void setupViews() {//初始化显示
        // The name is cached in commodityName because the confirmation dialog and fillHoldInfo
        // read it after this call.
        commodityName = app.getCommonTrade().getMarketData().getSymbolNames().get(stuffCode);

        commodityText.setText(app.getCommonTrade().getMarketData().getSymbolNames().get(stuffCode));
        quantityInput.setText("1");
        // For example, maxNumber "5" gives "手数范围:1~5"; the quantity field is reset to 1 every
        // time.
        handRangeText.setText("手数范围:1~" + maxNumber);
        // The reverse-order range comes from entries 10 and 11 of the commodity's details list.
        backBuildRangeText.setText("手数范围"
                + app.getCommonTrade().getMarketData().getDetailsMap().get(stuffCode).get(10) + "~"
                + app.getCommonTrade().getMarketData().getDetailsMap().get(stuffCode).get(11));

        if (isBuy) {
            buyToggleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.build_tv_bg_shape_click));
            buyToggleButton.setTextColor(getResources().getColor(R.color.white));
            sellToggleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.build_tv_bg_shape));
            sellToggleButton.setTextColor(getResources().getColor(R.color.unclickable_little_light));
        } else {
            buyToggleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.build_tv_bg_shape));
            buyToggleButton.setTextColor(getResources().getColor(R.color.unclickable_little_light));
            sellToggleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.build_tv_bg_shape_click));
            sellToggleButton.setTextColor(getResources().getColor(R.color.white));
        }

        holdAveText.setText(avePrice);
        // With isBuy true, the "buy" entry of the commodity's quote map becomes the close price;
        // refreshQuote rewrites the same field on each call.
        String newPrice = app.getCommonTrade().getMarketData().getQuotes().get(stuffCode).get(isBuy ? "buy" : "sell");
        dropPriceText.setText(newPrice);

        cutCheckBox.setChecked(false);
        backBuildCheckBox.setChecked(false);
        backBuildInput.setText("");
        // Entry 9 of the details list, passed through DialogUtil.valueOrDefault with "0",
        // pre-fills the spread field. Both checkboxes are cleared, so a new selection starts
        // without spread or reverse order.
        String spread = DialogUtil.valueOrDefault(app.getCommonTrade().getMarketData().getDetailsMap().get(stuffCode).get(9), "0");
        cutInput.setText(spread);

        // New listener objects are attached on every setupViews call and replace the earlier ones.
        cutCheckBox.setOnCheckedChangeListener(new SpreadCheckListener(this));
        backBuildCheckBox.setOnCheckedChangeListener(new ReverseQuantityCheckListener(this));

        submitButton.setOnClickListener(new OrderSubmitListener(this));

        // Both branches test the same price-text condition, so whatever isOpenOrder holds,
        // submitting is enabled exactly when a close price is shown.
        submitButton.setEnabled(false);
        if (isOpenOrder && dropPriceText.getText().length() > 0) {//可开仓时，买卖价格有则开放提交按钮
            submitButton.setEnabled(true);
        } else if (!isOpenOrder && dropPriceText.getText().length() > 0) {//同理可平仓时
            submitButton.setEnabled(true);
        }

        // HOMEDROP removes the commodity's click behaviour and its drawables, so that field cannot
        // open the summary query.
        if (this.getArguments() != null && this.getArguments().getString("type").equals("HOMEDROP")) {//持仓进入
            //惠赚持有没有详情按钮
            commodityText.setClickable(false);
            commodityText.setCompoundDrawables(null, null, null, null);
        }
    }

    //下单确认页面
    void showConfirmDialog(StringBuffer sb) {
        // Builds a multi-line summary of name, side (平仓多 or 平仓空), quantity, optional reverse
        // quantity and price. For example, isBuy true with quantity 2 gives "买卖方向:平仓多" and
        // "商品数量:2". The reverse line appears only while backBuildCheckBox is checked.
        confirmDialog = new TradeConfirmDialog(context);
        StringBuffer title = new StringBuffer();
        title.append("商品名称:").append(commodityName).append("\n");
        title.append("买卖方向:").append("平仓" + (isBuy ? "多" : "空")).append("\n");
        title.append("商品数量:").append(quantityInput.getText().toString()).append("\n");
        if (backBuildCheckBox.isChecked()) {
            title.append("反手建仓数量:").append(backBuildInput.getText().toString()).append("\n");
        }
        title.append("商品价格:").append(dropPriceText.getText().toString()).append("\n").append("确认下单吗？");
        confirmDialog.showPrompt("市价平仓", title.toString()).setOnClickListener(new DropOrderPromptConfirmListener(this));
    }

    public void
    //将具体的交易流程task启动
    submitOrder() {
        // OrderSubmitTask reads both checkboxes in its constructor, so their states are fixed at
        // the moment this call is made.
        executeTask(new OrderSubmitTask(this));
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    //更新行情展示
    final void refreshQuote() {

        // Quote fields and position summary are both bound from the shared market data for
        // stuffCode.
        PriceViewBinder.bindPriceDetail(app, app.getResources(),
                priceText, buyPriceText, sellPriceText, lowText, highText,
                openText, extentText, closeText, changeText, changePercentText,
                stuffCode);

        PriceViewBinder.bindPositionSummary(app, app.getResources(), context,
                profitText, marginText, flpBuyText, flpSellText, holdBuyText
                , holdSellText, stuffCode);

        HashMap<String, String> map = app.getCommonTrade().getMarketData().getQuotes().get(stuffCode);
        // The close price follows the current side, using the "buy" quote for long and "sell" for
        // short. A commodity with no quote map would fail on this get.
        dropPriceText.setText(map.get(isBuy ? "buy" : "sell"));

    }

    private class RefreshTimerTask extends TimerTask {
        public RefreshTimerTask(Activity paramActivity) {
        }

        public void run() {
            // Only what = 1 is set; the message carries no data.
            Message localMessage = new Message();
            localMessage.what = 1;
            DropOrderFragment.this.refreshHandler.sendMessage(localMessage);
        }
    }

    /**
     * This and showHoldLayout toggle the same four rows in opposite ways. The commodity layout
     * shows the trade-type row; the hold layout shows the hold id and hold commodity instead.
     */
    final void showCommodityLayout() {
        commodityLayout.setVisibility(View.VISIBLE);
        holdCommodityLayout.setVisibility(View.GONE);
        holdIdLayout.setVisibility(View.GONE);
        tradeTypeLayout.setVisibility(View.VISIBLE);
    }

    final void showHoldLayout() {
        commodityLayout.setVisibility(View.GONE);
        holdCommodityLayout.setVisibility(View.VISIBLE);
        holdIdLayout.setVisibility(View.VISIBLE);
        tradeTypeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared for every request code and result, including a cancelled pick, so only request 2
        // leaves a hold id behind.
        holdId = "";
        switch (requestCode) {
            case 1:
                // Result 1 from the summary list carries commodity, side, average price and
                // quantity limit, but no hold id.
                if (resultCode == 1) {
                    submitButton.setEnabled(true);
                    isBuy = data.getBooleanExtra("isbuy", true);
                    stuffCode = data.getStringExtra("stuffcode");
                    avePrice = data.getStringExtra("handaveprice");
                    maxNumber = data.getStringExtra("number");

                    // The old timer is cancelled first so that only one timer posts refresh
                    // messages.
                    if (refreshTimer != null) {
                        refreshTimer.cancel();
                    }
                    refreshTimer = new Timer();
                    refreshTimer.scheduleAtFixedRate(new RefreshTimerTask(getActivity()), 1L, 1000L);

                    initDrop();
                    refreshQuote();
                }
                break;
            case 2:
                if (resultCode == 1) {
                    submitButton.setEnabled(true);
                    // Result 2 from the detail list also sets holdId, which fillHoldInfo then
                    // shows and which close orders send.
                    holdId = data.getStringExtra("holdid");
                    isBuy = data.getBooleanExtra("isbuy", true);
                    stuffCode = data.getStringExtra("stuffcode");
                    avePrice = data.getStringExtra("handaveprice");
                    maxNumber = data.getStringExtra("number");

                    if (refreshTimer != null) {
                        refreshTimer.cancel();
                    }
                    refreshTimer = new Timer();
                    refreshTimer.scheduleAtFixedRate(new RefreshTimerTask(getActivity()), 1L, 1000L);

                    fillHoldInfo();
                    refreshQuote();
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
