/*
 * Shows a fragment for closing a held position with stop-loss and take-profit prices. onCreateView
 * binds the views and reads the launch arguments by their "type". For a known source it starts a
 * one-second refresh timer, fills the hold details, loads the item's step settings and computes
 * default stop prices. The drop button goes through confirmOrder, which has a 400 ms guard, to a
 * TradeConfirmDialog; submitOrder runs SubmitTradeTask. A result from request 1 swaps in another
 * hold and restarts the timer. Timer ticks reach the UI through the fragment's handler as message
 * 1.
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
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseFragment;
import com.evnetra.htjy.android.data.TradeService;
import com.evnetra.htjy.android.entity.accountlist.ItemDetail;
import com.evnetra.htjy.android.manager.trade.PriceViewBinder;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.widget.trade.ChangeAccountWidget;
import com.evnetra.htjy.android.widget.trade.TradeConfirmDialog;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class DropAppointPriceFragment extends BaseFragment
{
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.dropactivityappointpricefragment, container, false);

        context = getActivity();
        application = (MyApplication) context.getApplicationContext();

        //获取交易组件对象
        tradeAccount = new TradeService(context);

        initViews(view);

        Bundle bundle = getArguments();

        // Without arguments or a type the fragment stays idle: no timer, no prices, and the drop
        // button stays unclickable as initViews left it.
        if (bundle != null) {
            String intentSource = bundle.getString("type");

            if (intentSource != null) {
                // QUICKDROP sets only the item code; isBuy stays true and the hold fields stay
                // null.
                if (intentSource.equals("QUICKDROP")) {
                    stuffCode = bundle.getString("stuffcode");
                } else if (intentSource.equals("HOMEDROP")) {
                    isBuy = bundle.getBoolean("isbuy", true);
                    holdId = bundle.getString("holdid");
                    stuffCode = bundle.getString("stuffcode");
                    handAvePrice = bundle.getString("handaveprice");
                    number = bundle.getString("number");
                    accountWidget.setClickable(false);
                    accountWidget.hideDropArrow();
                } else if (intentSource.equals("DETAILDROP_APPOINT")) {
                    isBuy = bundle.getBoolean("isbuy", true);
                    holdId = bundle.getString("holdid");
                    stuffCode = bundle.getString("stuffcode");
                    handAvePrice = bundle.getString("handaveprice");
                    number = bundle.getString("number");
                    buildPrice = bundle.getString("buildprice");
                    accountWidget.setClickable(false);
                    accountWidget.hideDropArrow();
                    holdIdView.setClickable(false);
                    holdIdView.setCompoundDrawables(null, null, null, null);
                }

                // Every non-null type reaches these steps; updateValues must come after
                // loadStuffInfo because the stop-price methods read the fields it fills.
                dropButton.setEnabled(true);

                startTimer();
                showTradeInfo();
                loadStuffInfo();
                updateValues();
            }
        }
        return view;
    }

    /**
     * Reads entries 12, 5 and 6 of the item's detail list into static fields, so all instances
     * share the values of whichever item was loaded last.
     */
    private void loadStuffInfo() {
        //每点价格
        pointValue = application.getCommonTrade().getMarketData().getDetailsMap().get(stuffCode).get(12);
        //止损跳数
        stopLossPoints = application.getCommonTrade().getMarketData().getDetailsMap().get(stuffCode).get(5);
        //止盈跳数
        stopProfitPoints = application.getCommonTrade().getMarketData().getDetailsMap().get(stuffCode).get(6);
    }

    private void startTimer() {
        timer = new Timer();
        // The first tick comes after 1 ms and then every 1000 ms; cancelling is left to
        // onDestroyView or onActivityResult.
        timer.scheduleAtFixedRate(new RefreshTask(this.getActivity()), 1, 1000);
    }

    private void initViews(final View view) {
        priceView = (TextView) view.findViewById(R.id.tv_price);
        accountWidget = (ChangeAccountWidget) view.findViewById(R.id.caw_main);
        //涨跌
        changeView = (TextView) view.findViewById(R.id.tv_change);
        //幅度
        changePercentView = (TextView) view.findViewById(R.id.tv_change_percentage);
        //买价
        buyView = (TextView) view.findViewById(R.id.tv_buy);
        //卖价
        saleView = (TextView) view.findViewById(R.id.tv_sale);
        //最高
        highView = (TextView) view.findViewById(R.id.tv_high);
        //最低
        lowView = (TextView) view.findViewById(R.id.tv_low);
        //开盘价
        openView = (TextView) view.findViewById(R.id.tv_open);
        //收盘价
        closeView = (TextView) view.findViewById(R.id.tv_close);
        extentView = (TextView) view.findViewById(R.id.tv_extent);

        //权益
        equityView = (TextView) view.findViewById(R.id.tv_quanyi);
        //保证金
        marginView = (TextView) view.findViewById(R.id.tv_baozhenjing);
        //浮动盈亏买
        floatBuyView = (TextView) view.findViewById(R.id.tv_flpbuy);
        //浮动盈亏卖
        floatSellView = (TextView) view.findViewById(R.id.tv_flpsell);
        //持买
        holdBuyView = (TextView) view.findViewById(R.id.tv_holdbuy);
        //持卖
        holdSellView = (TextView) view.findViewById(R.id.tv_holdsell);

        //持仓单号
        holdIdView = (TextView) view.findViewById(R.id.tv_holdid);
        //持仓商品
        holdCommodityView = (TextView) view.findViewById(R.id.tv_holdcommodity);
        //持仓量
        holdNumberView = (TextView) view.findViewById(R.id.tv_holdnumber);
        //建仓价
        buildPriceView = (TextView) view.findViewById(R.id.tv_buildprice);
        //持仓均价
        holdPriceView = (TextView) view.findViewById(R.id.tv_holdprice);

        //止盈复选框
        stopProfitCheck = (CheckBox) view.findViewById(R.id.cb_stopearn);
        //止盈Editview
        stopProfitEdit = (EditText) view.findViewById(R.id.et_stopearn);
        //止盈价位
        stopProfitValueView = (TextView) view.findViewById(R.id.tv_stopearn);
        //止损
        stopLoseView = (TextView) view.findViewById(R.id.drop_app_stoplose);
        //止盈
        stopWinView = (TextView) view.findViewById(R.id.drop_app_stopwin);
        //买卖（多空）
        buySaleView = (TextView) view.findViewById(R.id.et_buy_sale);
        //<
        ltView = (TextView) view.findViewById(R.id.lt);

        //>
        gtView = (TextView) view.findViewById(R.id.gt);
        //止损复选框
        stopLossCheck = (CheckBox) view.findViewById(R.id.cb_stoplose);
        //止损
        stopLossEdit = (EditText) view.findViewById(R.id.et_stoplose);
        //止损价位
        stopLossValueView = (TextView) view.findViewById(R.id.tv_stoplose);
        //平仓
        dropButton = (Button) view.findViewById(R.id.bt_drop);
        // Stays unclickable until showTradeInfo runs and attaches its listener.
        dropButton.setClickable(false);

        //设置监听器
        stopProfitCheck.setOnCheckedChangeListener(new StopProfitCheckListener(this));
        stopLossCheck.setOnCheckedChangeListener(new StopLossCheckListener(this));
        holdIdView.setOnClickListener(new HoldIdClickListener(this));

    }

    /**
     * 显示交易信息
     */
    @SuppressLint("WorldReadableFiles")
    private void showTradeInfo() {
        stopProfitCheck.setClickable(true);
        stopLossCheck.setClickable(true);

        //设置买卖方向及比较符号
        if (isBuy)
        {
            ltView.setText(">");
            gtView.setText("<");
            buySaleView.setText("多");
        }
        else {
            ltView.setText("<");
            gtView.setText(">");
            buySaleView.setText("空");
        }

        //商品名称
        stuffName = application.getCommonTrade().getMarketData().getSymbolNames().get(stuffCode);

        // With no hold number, as for QUICKDROP, the view keeps its current text.
        if (holdId != null)
            holdIdView.setText(holdId);

        //持仓商品
        holdCommodityView.setText(stuffName);

        //持仓量
        holdNumberView.setText(number);

        //均价
        holdPriceView.setText(handAvePrice);

        //建仓价
        buildPriceView.setText(buildPrice);
        // Without a passed entry price, the hold price of a matching item detail is shown; the
        // loop does not stop at a match, so the last match wins.
        if (buildPrice == null) {
            ArrayList<ItemDetail> accountList = application.getCommonTrade().getMarketData().getItemDetails();
            int size = accountList.size();
            for (int i = 0; i < size; i++) {
                //取出数据
                ItemDetail itemDetail = accountList.get(i);
                if (itemDetail.getStuffCode().equals(stuffCode)) {
                    buildPriceView.setText(itemDetail.getHoldPrice());
                }
            }
        }

        Bundle bundle = this.getArguments();
        // Only the type "fromdedetail_appoint" makes the commodity view unclickable.
        if (bundle != null)
            if (bundle.getString("type").equals("fromdedetail_appoint"))
                holdCommodityView.setClickable(false);

        //平仓按钮
        dropButton.setClickable(true);
        // Setting the listener on each call replaces the previous one, so repeated showTradeInfo
        // calls do not stack handlers.
        dropButton.setOnClickListener(new StopPriceClickListener(this));
    }


    /**
     * Builds a text of the filled stop fields, then opens the confirmation only if over 400 ms
     * have passed since the last shown one.
     */
    final void confirmOrder() {
        StringBuffer message = new StringBuffer();
        if (stopLossEdit.getText().toString().length() > 0)
            message.append("止损价:").append(stopLossEdit.getText()).append("\n");

        if (stopProfitEdit.getText().toString().length() > 0)
            message.append("止盈价:").append(stopProfitEdit.getText()).append("\n");

        long time = System.currentTimeMillis();
        long last = time - lastSubmitTime;
        // lastSubmitTime is static and set only when a dialog opens: taps at 1000 and 1300 ms show
        // one dialog, and one exactly 400 ms later is also skipped.
        if (last > 400) {
            lastSubmitTime = time;
            showConfirmDialog(message);
        }
    }

    private void showConfirmDialog(final StringBuffer message) {
        String price;
        // The price shown is the buy quote for a long close and the sell quote for a short close.
        if (isBuy)
            price = application.getCommonTrade().getMarketData().getQuotes().get(stuffCode).get("buy");
        else
            price = application.getCommonTrade().getMarketData().getQuotes().get(stuffCode).get("sell");


        confirmDialog = new TradeConfirmDialog(context);
        StringBuffer content = new StringBuffer();
        content.append("商品名称:").append(stuffName).append("\n");
        content.append("买卖方向:").append("平仓" + (isBuy ? "多" : "空")).append("\n");
        content.append("商品数量:").append(holdNumberView.getText().toString()).append("\n");

        // Stop prices appear only for checked boxes, whatever the edit fields hold.
        if (stopLossCheck.isChecked())
            content.append("止损价:").append(stopLossEdit.getText().toString()).append("\n");

        if (stopProfitCheck.isChecked())
            content.append("止盈价:").append(stopProfitEdit.getText().toString()).append("\n");


        content.append("商品价格:").append(price).append("\n");
        content.append("确认下单吗？");

        confirmDialog.showPrompt("指价平仓", content.toString()).setOnClickListener(new PromptConfirmListener(this));
    }

    /**
     * 提交交易请求
     */
    public void submitOrder() {
        executeTask(new SubmitTradeTask(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the ticks so no more refresh messages are posted once the view is gone.
        if (timer != null)
            timer.cancel();
    }

    public void onHoldIdClicked() {
        executeTask(new LoadHoldDetailTask(this));
    }

    /**
     * Writes the computed default stop prices for the current direction, then refreshes the quote
     * and position summary views for stuffCode.
     */
    final void updateValues() {

        if (isBuy){
            stopLossValueView.setText(buyStopLossPrice());
            stopProfitValueView.setText(buyStopProfitPrice());
        }else {
            stopLossValueView.setText(sellStopLossPrice());
            stopProfitValueView.setText(sellStopProfitPrice());
        }

        PriceViewBinder.bindPriceDetail(application, application.getResources(), priceView, buyView, saleView, lowView, highView, openView, extentView, closeView, changeView, changePercentView, stuffCode);

        PriceViewBinder.bindPositionSummary(application, application.getResources(), context, equityView, marginView, floatBuyView, floatSellView, holdBuyView, holdSellView, stuffCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Direction and hold fields are reset first, so any result other than 1 leaves them
        // cleared.
        switch (requestCode) {
            case 1:
                isBuy = true;
                handAvePrice = "";
                number = "";
                holdId = "";
                if (resultCode == 1) {
                    // The old timer is cancelled before the new one so two timers never post
                    // refreshes together.
                    if (timer != null)
                        timer.cancel();
                    timer = new Timer();
                    dropButton.setEnabled(true);
                    // With result 1, data must carry the picked hold; each field is replaced
                    // before the views are redrawn.
                    isBuy = data.getBooleanExtra("isbuy", true);
                    holdId = data.getStringExtra("holdid");
                    stuffCode = data.getStringExtra("stuffcode");
                    handAvePrice = data.getStringExtra("handaveprice");
                    buildPrice = data.getStringExtra("buildprice");
                    number = data.getStringExtra("number");
                    timer.scheduleAtFixedRate(new RefreshTask(this.getActivity()), 1, 1000);
                    holdNumberView.setEnabled(false);
                    loadStuffInfo();
                    showTradeInfo();
                    updateValues();
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sell quote minus stop-loss points times point value, formatted by the entry-12 step: sell
     * 100.0, 5 points, 0.5 gives 97.5.
     */
    public  String sellStopLossPrice()
    {
        String ans = String.valueOf(Double.parseDouble(application.getCommonTrade().getMarketData().getQuotes().get(stuffCode).get("sell")) - Double.parseDouble(stopLossPoints) * Double.parseDouble(pointValue));
        return DialogUtil.formatByStep(ans, application.getCommonTrade().getMarketData().getDetailsMap().get(stuffCode).get(12));
    }

    /**
     * Sell quote plus take-profit points times point value: sell 100.0, 10 points, 0.5 gives 105.0
     * before step formatting.
     */
    public  String sellStopProfitPrice()
    {
        String ans = String.valueOf(Double.parseDouble(application.getCommonTrade().getMarketData().getQuotes().get(stuffCode).get("sell")) + Double.parseDouble(stopProfitPoints) * Double.parseDouble(pointValue));
        return DialogUtil.formatByStep(ans, application.getCommonTrade().getMarketData().getDetailsMap().get(stuffCode).get(12));
    }

    /**
     * Buy quote plus stop-loss points times point value: buy 100.0, 5 points, 0.5 gives 102.5
     * before formatting.
     */
    public  String buyStopLossPrice()
    {
        String ans = String.valueOf(Double.parseDouble(application.getCommonTrade().getMarketData().getQuotes().get(stuffCode).get("buy")) + Double.parseDouble(stopLossPoints) * Double.parseDouble(pointValue));
        return DialogUtil.formatByStep(ans, application.getCommonTrade().getMarketData().getDetailsMap().get(stuffCode).get(12));
    }

    /**
     * Buy quote minus take-profit points times point value: buy 100.0, 10 points, 0.5 gives 95.0
     * before formatting.
     */
    public  String buyStopProfitPrice()
    {
        String ans = String.valueOf(Double.parseDouble(application.getCommonTrade().getMarketData().getQuotes().get(stuffCode).get("buy")) - Double.parseDouble(stopProfitPoints) * Double.parseDouble(pointValue));
        return DialogUtil.formatByStep(ans, application.getCommonTrade().getMarketData().getDetailsMap().get(stuffCode).get(12));
    }

    /**
     * Runs on the timer thread, so it only posts a new message 1 to the fragment's handler for the
     * UI thread.
     */
    private class RefreshTask extends TimerTask {

        RefreshTask(Activity activity) {
        }

        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }


    /**
     * Static and null until loadStuffInfo runs; the stop-price methods fail to parse until then.
     */
    public static String pointValue = null;
    public static String stopLossPoints = null;
    public static String stopProfitPoints = null;
    String pendingText = "";
    Timer timer;
    TradeConfirmDialog confirmDialog;

    private ChangeAccountWidget accountWidget;

    TextView buyView, saleView, priceView, changeView, changePercentView, highView, lowView,
            openView, closeView, extentView, equityView, marginView, floatBuyView,
            floatSellView, holdBuyView, holdSellView, holdIdView, holdCommodityView,
            holdNumberView, buildPriceView, holdPriceView, stopProfitValueView, stopLossValueView,
            buySaleView, stopLoseView, stopWinView, ltView, gtView;
    EditText stopProfitEdit, stopLossEdit;

    String stuffCode, number, stuffName, buildPrice, holdId, handAvePrice;
    public Dialog dialog;
    TradeService tradeAccount;
    private final String dropType = "DROP";
    Button dropButton;
    MyApplication application;
    Context context;
    Boolean isBuy = true;
    /**
     * Built when the fragment is created, so timer ticks always have a target.
     */
    private Handler handler = new RefreshHandler(this);
    CheckBox stopProfitCheck, stopLossCheck;
    /**
     * Shared across instances, so the 400 ms guard in confirmOrder also spans re-created
     * fragments.
     */
    private static long lastSubmitTime = 0;
}
