/*
 * Screen for a conditional close of a holding with stop-loss and take-profit prices. onCreateView
 * reads the hold from the arguments, or onActivityResult reads it from a picked hold.
 * loadStuffDetails then caches three commodity parameters, and initOrderPanel fills the hold
 * fields and sets the confirm listener. A Timer task fetches computed quotes every second on its
 * own thread and hands them to the handler, and updateView derives the stop prices from the live
 * quote and those parameters. Confirming shows a QuickConfirmDialog, and refreshAccountData runs
 * the submit task.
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
import android.util.Log;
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
import com.evnetra.htjy.android.entity.account.HoldTotalItem;
import com.evnetra.htjy.android.widget.trade.htny.ChangeAccountWidget;
import com.evnetra.htjy.android.widget.trade.htny.QuickConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import com.evnetra.htjy.android.util.DialogUtil;

@SuppressLint("HandlerLeak") public class DropAppointPriceFragment extends BaseFragment
{
    /**
     * Static, so the 400 ms double-click guard in submitStopOrder spans every instance of this
     * fragment.
     */
    private static long lastClickTime = 0;
    private final String      dropType = "DROP";
    private ChangeAccountWidget         accountWidget;
    /**
     * These three are static and shared by all instances. loadStuffDetails overwrites them, so the
     * last commodity loaded wins, and the price getters return an empty string while any of them
     * is null or not numeric.
     */
    public static String profitFactor;
    public static String unitMultiplier;
    public static String holdQuantity;
    Button                    confirmButton;
    /**
     * Key into the market data's details, quotes and symbol-name maps; every price getter needs it
     * set to a commodity present in those maps.
     */
    String                    stuffCode;
    Context                   context;
    TextView           holdCommodityView;																																													// 商品名称
    TextView                holdNumberView;																																													// 商品数量
    EditText stopLossInput;																																																// 止损
    TextView                modeView;																																																// 方式判断买入还是卖出
    EditText                stopEarnInput;																																													// 止盈
    TextView                priceView, changeView, changePercentView,																													// 商品现价
            buyView, saleView, highView, lowView, openView, closeView, extentView,																				// 买价、卖价
            holdIdView, buildPriceView,																																															// 持仓号、建仓价
            holdPriceView,																																																			// 持仓均价、均价
            ltView, gtView,																																																				// 大小于号
            stopEarnValueView,																																																// 止盈价格
            stopLossValueView;																																																// 止损价格
    CheckBox                stopEarnCheckBox,																																													// 止盈按钮
            stopLossCheckBox;																																																	// 止损按钮
    TextView                stopEarnLabel, stopLossLabel; // "止盈"&"止损"标签
    String                 stuffName, buildPrice, holdNumber, holdAvePrice, holdId;
    /**
     * Cancelled and set to null in onDestroyView, because a cancelled Timer cannot take new tasks
     * and startRefreshTimer creates a new one only when the field is null.
     */
    Timer                    refreshTimer;																																														// 报价定时刷新
    com.evnetra.htjy.android.network.protocol.TradeRequest tradeService;
    MyApplication app;
    public Dialog            progressDialog;
    QuickConfirmDialog prompt;
    String note = "";
    /**
     * True for the buy side; it picks which quote the stop prices and the confirm dialog use.
     */
    Boolean                          isBuy = true;

    /**
     * Timer task run on the Timer's own thread, so it only computes the profit map and leaves view
     * updates to the handler.
     */
    private class QuoteRefreshTask extends TimerTask
    {
        QuoteRefreshTask(Activity activity)
        {
        }

        /**
         * 报价刷新任务，取得最新报价后交给handler更新界面
         */
        @Override
        public void run()
        {
            com.evnetra.htjy.android.trade.QuoteFetcher cw = new com.evnetra.htjy.android.trade.QuoteFetcher(context);
            Message message = new Message();
            // what is set to 1 and the computed map rides in obj, so the handler built with this
            // fragment receives both on its own thread.
            message.what = 1;
            message.obj = cw.computeProfits();
            handler.sendMessage(message);
        }
    }

    private Handler handler = new ResultHandler(this);

    /**
     * 退出时停止定时刷新器
     */
    public void onDestroyView()
    {
        // Stops the quote ticks once the view is gone, since the task would otherwise keep posting
        // updates for views that no longer exist.
        super.onDestroyView();
        if(refreshTimer != null)
        {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.dropactivityappointpricefragment_ny, container, false);
        context = getActivity();
        app = (MyApplication) context.getApplicationContext();
        // 绑定服务
        tradeService = new com.evnetra.htjy.android.network.protocol.TradeRequest(context);
        // 绑定控件
        bindViews(view);
        // With no arguments or no type, nothing is loaded and the timer is not started; any
        // non-null type, even an unknown one, runs the setup below with whatever fields were read.
        Bundle arguments = getArguments();
        if(arguments != null)
        {
            // 判断进入此界面的方式
            String enterWay = arguments.getString("type");
            // 快速转让
            if(enterWay != null)
            {
                if(enterWay.equals("QUICKDROP"))
                {
                    // QUICKDROP supplies only the commodity code; hold id, number and prices stay
                    // null.
                    stuffCode = arguments.getString("stuffcode");
                }
                else if(enterWay.equals("HOMEDROP"))
                {
                    // HOMEDROP carries the chosen hold, so the account switcher is locked; isbuy
                    // defaults to true when absent.
                    isBuy = arguments.getBoolean("isbuy", true);
                    holdId = arguments.getString("holdid");
                    stuffCode = arguments.getString("stuffcode");
                    holdAvePrice = arguments.getString("handaveprice");
                    holdNumber = arguments.getString("number");
                    // 设置持仓号不可编辑
                    accountWidget.setClickable(false);
                    accountWidget.hideDropArrow();
                }
                // 行情详情预约端界面进入
                else if(enterWay.equals("DETAILDROP_APPOINT"))
                {
                    isBuy = arguments.getBoolean("isbuy", true);
                    holdId = arguments.getString("holdid");
                    stuffCode = arguments.getString("stuffcode");
                    holdAvePrice = arguments.getString("handaveprice");
                    holdNumber = arguments.getString("number");
                    // Only this route passes a build price; on the other routes initOrderPanel
                    // looks it up in the hold totals.
                    buildPrice = arguments.getString("buildprice");
                    // 设置持仓号码不可编辑
                    accountWidget.setClickable(false);
                    accountWidget.hideDropArrow();
                    // The hold id is fixed too: clicks are refused and its drop-down icon is
                    // removed.
                    holdIdView.setClickable(false);
                    holdIdView.setCompoundDrawables(null, null, null, null);
                }
                confirmButton.setEnabled(true);
                // Setup order matters. The timer's first tick waits 2000 ms, initOrderPanel needs
                // stuffCode for the name, and loadStuffDetails must run before updateView, whose
                // price getters read the three cached parameters.
                startRefreshTimer();
                initOrderPanel();
                loadStuffDetails();
                // 显示各个数字
                updateView(new com.evnetra.htjy.android.trade.QuoteFetcher(context).computeProfits());
            }
        }
        return view;
    }

    /**
     * 获取某些固定参数，减轻后续的计算负担
     */
    private void loadStuffDetails()
    {
            // 获取hashmap，参与一系列计算
            unitMultiplier = app.getNyTrade().getMarketData().getDetailsMap().get(stuffCode).get(12);
            // The three values come from entries 12, 5 and 6 of this commodity's details list and
            // land in static fields, so every instance sees the values loaded last; stuffCode must
            // already be a key of the details map.
            profitFactor = app.getNyTrade().getMarketData().getDetailsMap().get(stuffCode).get(5);
            holdQuantity = app.getNyTrade().getMarketData().getDetailsMap().get(stuffCode).get(6);
    }

    private void startRefreshTimer()
    {
        if(refreshTimer == null)
        {
            refreshTimer = new Timer();
        }
        // The first run comes after 2000 ms, then one every 1000 ms at a fixed rate.
        refreshTimer.scheduleAtFixedRate(new QuoteRefreshTask(getActivity()), 2000, 1000);
    }

    /**
     * 绑定控件
     * 
     * @param view
     */
    private void bindViews(View view)
    {
        priceView = (TextView) view.findViewById(R.id.tv_price);
        accountWidget = (ChangeAccountWidget) view.findViewById(R.id.caw_main);
        changeView = (TextView) view.findViewById(R.id.tv_change);
        changePercentView = (TextView) view.findViewById(R.id.tv_change_percentage);
        buyView = (TextView) view.findViewById(R.id.tv_buy);
        saleView = (TextView) view.findViewById(R.id.tv_sale);
        highView = (TextView) view.findViewById(R.id.tv_high);
        lowView = (TextView) view.findViewById(R.id.tv_low);
        openView = (TextView) view.findViewById(R.id.tv_open);
        closeView = (TextView) view.findViewById(R.id.tv_close);
        extentView = (TextView) view.findViewById(R.id.tv_extent);
        holdIdView = (TextView) view.findViewById(R.id.tv_holdid);
        holdCommodityView = (TextView) view.findViewById(R.id.tv_holdcommodity);
        holdNumberView = (TextView) view.findViewById(R.id.tv_holdnumber);
        buildPriceView = (TextView) view.findViewById(R.id.tv_buildprice);
        holdPriceView = (TextView) view.findViewById(R.id.tv_holdprice);
        stopEarnCheckBox = (CheckBox) view.findViewById(R.id.cb_stopearn); // 止盈复选按钮
        stopEarnInput = (EditText) view.findViewById(R.id.et_stopearn); // 止盈输入框
        stopEarnValueView = (TextView) view.findViewById(R.id.tv_stopearn);
        stopLossLabel = (TextView) view.findViewById(R.id.drop_app_stoplose);
        stopEarnLabel = (TextView) view.findViewById(R.id.drop_app_stopwin);
        modeView = (TextView) view.findViewById(R.id.tv_fangshi);
        ltView = (TextView) view.findViewById(R.id.lt);
        gtView = (TextView) view.findViewById(R.id.gt);
        stopLossCheckBox = (CheckBox) view.findViewById(R.id.cb_stoplose); // 止损复选按钮
        stopLossInput = (EditText) view.findViewById(R.id.et_stoplose); // 止损输入框
        stopLossValueView = (TextView) view.findViewById(R.id.tv_stoplose);
        // Looked up here but left unclickable until initOrderPanel installs the confirm listener.
        confirmButton = (Button) view.findViewById(R.id.bt_drop);

        // 初始化确认按钮不可按
        confirmButton.setClickable(false
        );
        // 监听两个复选框
        stopEarnCheckBox.setOnCheckedChangeListener(new DropStopEarnCheckListener(this));
        // Both check listeners and the hold-id listener get this fragment so they can call back
        // into it.
        stopLossCheckBox.setOnCheckedChangeListener(new StopLossCheckListener(this));
        // 持仓号为下拉按钮方式
        holdIdView.setOnClickListener(new HoldIdClickListener(this));

    }

    /**
     * 初始化交易面板
     */
    @SuppressLint("WorldReadableFiles") private void initOrderPanel()
    {
        stopEarnCheckBox.setClickable(true);
        stopLossCheckBox.setClickable(true);

        // Buy shows '>' and '<' with 购入; sell reverses the signs and shows 售出.
        if(isBuy)
        {
            // 买入界面UI更改
            ltView.setText(">");
            gtView.setText("<");
            modeView.setText("购入");
        }
        else
        {
            ltView.setText("<");
            gtView.setText(">");
            modeView.setText("售出");

        }
        stuffName = app.getNyTrade().getMarketData().getSymbolNames().get(stuffCode);
        // A null hold id leaves the view's current text, as on the QUICKDROP route.
        if(holdId != null)
        {
            holdIdView.setText(holdId);
        }
        holdCommodityView.setText(stuffName);
        holdNumberView.setText(holdNumber);
        holdPriceView.setText(holdAvePrice);
        buildPriceView.setText(buildPrice);
        // 没有建仓价时从持仓汇总中查找
        if(buildPrice == null)
        {
            // Every hold total whose commodity id matches stuffCode overwrites the text, so with
            // several matches the one shown is the last in the list.
            ArrayList<HoldTotalItem> aList = app.getNyTrade().getMarketData().getHoldings();
            int length = aList.size();
            for(int i = 0; i < length; i++)
            {
                HoldTotalItem temp = aList.get(i);
                if(temp.getCommodityId().equals(stuffCode))
                {
                    buildPriceView.setText(temp.getOpenAverage());
                }
            }
        }
        // Only the exact type 'fromdedetail_appoint' disables the commodity name view.
        if(getArguments() != null && getArguments().getString("type").equals("fromdedetail_appoint"))
        {	//从详情的预约进来时，选择商品无效
            holdCommodityView.setClickable(false);																										
        }

        // Made clickable and given its listener only now, after the hold fields are filled.
        confirmButton.setClickable(true);
        // 按钮监听，模拟确认框弹出
        confirmButton.setOnClickListener(new StopPriceConfirmListener(this));
    }

    final void submitStopOrder()
    {
        // Collects the non-empty stop-loss and take-profit inputs into sb before the click guard.
        StringBuffer sb = new StringBuffer();
        if(stopLossInput.getText().toString().length() > 0)
        {
            sb.append("止损：").append(stopLossInput.getText()).append("\n");
        }
        if(stopEarnInput.getText().toString().length() > 0)
        {
            sb.append("止盈：").append(stopEarnInput.getText()).append("\n");
        }
        // 直接弹出模拟确认框，400毫秒内的重复点击忽略
        long currentTime = System.currentTimeMillis();
        // Example: clicks at 1000 and 1300 ms differ by 300, so the second is dropped and
        // lastClickTime stays 1000; a click at 1500 is 500 ms later and opens the dialog. The
        // first click always passes because lastClickTime starts at 0.
        if(currentTime - lastClickTime > 400)
        {
            lastClickTime = currentTime;
            showConfirmDialog(sb);
        }
    }

    /**
     * 显示确认下单框
     *
     * @param sb
     */
    private void showConfirmDialog(StringBuffer sb)
    {
        // The shown price is the buy quote on the buy side and the sell quote otherwise, read from
        // the live quote map at the moment of the click.
        String price;
        if(isBuy)
        {
            price = app.getNyTrade().getMarketData().getQuotes().get(stuffCode).get("buy");
        }
        else
        {
            price = app.getNyTrade().getMarketData().getQuotes().get(stuffCode).get("sell");
        }
        prompt = new QuickConfirmDialog(context);
        StringBuffer content = new StringBuffer();
        content.append("商品名称:").append(stuffName).append("\n");
        content.append("方    式:").append("转让" + (isBuy ? "购入" : "售出")).append("\n");
        content.append("商品数量:").append(holdNumberView.getText().toString()).append("\n");
        // The stop lines depend on the check boxes, not on whether the inputs hold text.
        if(stopLossCheckBox.isChecked())
        {
            content.append("止损：").append(stopLossInput.getText().toString()).append("\n");
        }
        if(stopEarnCheckBox.isChecked())
        {
            content.append("止盈：").append(stopEarnInput.getText().toString()).append("\n");
        }

        content.append("商品价格:").append(price).append("\n");
        content.append("确认下单吗？");
        // The prompt's button gets a PromptDismissListener bound to this fragment.
        prompt.showPrompt("条件转让", content.toString()).setOnClickListener(new PromptDismissListener(this));
    }

    /**
     * 启动异步任务
     */
    public void refreshAccountData()
    {
        // Hands StopLossProfitSubmitTask, built with this fragment, to the base class's
        // executeTask.
        executeTask(new StopLossProfitSubmitTask(this));
    }

    /**
     * 跳转到持仓列表选择进行选择
     */
    public void onHoldIdClick()
    {
        // Hands QueryHoldTask, built with this fragment, to executeTask.
        executeTask(new QueryHoldTask(this));
    }



    /**
     * 更新报价以及止损止盈价格
     */
    void updateView(HashMap<String, String> stuffdata)
    {
        // On the buy side the stop-loss is the buy quote plus the loss offset and the take-profit
        // is the buy quote minus the profit offset; the sell side mirrors both around the sell
        // quote. The quote texts are then bound by DatePickerHelper.bindPriceViews from the app's
        // data for stuffCode.
        if(isBuy)
        {
            stopLossValueView.setText(getBuyStopValue());
            stopEarnValueView.setText(getBuyProfitValue());
        }
        else
        {
            stopLossValueView.setText(getSellStopValue());
            stopEarnValueView.setText(getSellProfitValue());
        }
        com.evnetra.htjy.android.trade.DatePickerHelper.bindPriceViews(app, context, priceView, buyView, saleView, lowView, highView,
                openView,  extentView, closeView, changeView,
                changePercentView, stuffCode);
    }

    /**
     * 弹出对话框回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch(requestCode)
        {
            case 1:
                // Request 1 first resets the side to buy and blanks the hold fields, so a pick
                // that does not return result 1 leaves an empty form rather than the previous
                // hold.
                isBuy = true;
                holdAvePrice = "";
                holdNumber = "";
                holdId = "";
                // A Timer nulled in onDestroyView is replaced here before scheduling.
                if(refreshTimer == null)
                {
                    refreshTimer = new Timer();
                }
                if(resultCode == 1)
                {
                    confirmButton.setEnabled(true);
                    // The picked hold's side, id, code, prices and number replace the current
                    // ones, and the number view is then disabled.
                    isBuy = data.getBooleanExtra("isbuy", true);
                    holdId = data.getStringExtra("holdid");
                    stuffCode = data.getStringExtra("stuffcode");
                    holdAvePrice = data.getStringExtra("handaveprice");
                    buildPrice = data.getStringExtra("buildprice");
                    holdNumber = data.getStringExtra("number");
                    holdNumberView.setEnabled(false);
                    // 获取信息，显示商品数据
                    loadStuffDetails();
                    initOrderPanel();
                    // Quotes start 1 ms after the pick and repeat every 1000 ms.
                    refreshTimer.scheduleAtFixedRate(new QuoteRefreshTask(getActivity()), 1, 1000);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获得卖出止损价格
     */
    public String getSellStopValue()
    {
        // Sell stop-loss is the sell quote minus profitFactor times unitMultiplier, e.g. 20.0
        // minus 3 times 0.5 gives 18.5, which is then passed to DialogUtil.formatByStep with
        // details entry 12; a missing or non-numeric value returns an empty string.
        String sell = app.getNyTrade().getMarketData().getQuotes().get(stuffCode).get("sell");
        String value = "";
        double delta;
        double factor;
        double multi;
        try
        {
            delta = Double.parseDouble(sell);
            factor = Double.parseDouble(profitFactor);
            multi = Double.parseDouble(unitMultiplier);
        }
        catch(Exception e)
        {
            return value;
        }
        double all = delta - factor * multi;
        value = DialogUtil.formatByStep(String.valueOf(all), app.getNyTrade().getMarketData().getDetailsMap().get(stuffCode).get(12));
        return value;
    }

    /**
     * 获得买入止损价格
     */
    public String getBuyStopValue()
    {
        // Buy stop-loss adds the same offset to the buy quote: 20.0 plus 3 times 0.5 gives 21.5,
        // formatted the same way.
        String buy = app.getNyTrade().getMarketData().getQuotes().get(stuffCode).get("buy");
        String value = "";
        double delta;
        double factor;
        double multi;
        try
        {
            delta = Double.parseDouble(buy);
            factor = Double.parseDouble(profitFactor);
            multi = Double.parseDouble(unitMultiplier);
        }
        catch(Exception e)
        {
            return value;
        }
        double all = delta + factor * multi;
        value = DialogUtil.formatByStep(String.valueOf(all), app.getNyTrade().getMarketData().getDetailsMap().get(stuffCode).get(12));
        return value;
    }

    /**
     * 获得卖出止盈价格
     */
    public String getSellProfitValue()
    {
        // Sell take-profit is the sell quote plus holdQuantity times unitMultiplier, e.g. 50 plus
        // 20 times 0.5 gives 60; parse failures, null strings included, return an empty string.
        String sell = app.getNyTrade().getMarketData().getQuotes().get(stuffCode).get("sell");
        String value = "";
        double all;
        try
        {
            double delta = Double.parseDouble(sell);
            double profit = Double.parseDouble(holdQuantity);
            double multi = Double.parseDouble(unitMultiplier);
            all = delta + profit * multi;
            Log.i("doitBuyWin", sell + "," + holdQuantity + "," + unitMultiplier);
        }
        catch(Exception e)
        {
            return value;
        }
        value = DialogUtil.formatByStep(String.valueOf(all), app.getNyTrade().getMarketData().getDetailsMap().get(stuffCode).get(12));
        return value;
    }

    /**
     * 获得买入止盈价格
     */
    public String getBuyProfitValue()
    {
        // Buy take-profit subtracts the same offset from the buy quote: 50 minus 20 times 0.5
        // gives 40.
        String buy = app.getNyTrade().getMarketData().getQuotes().get(stuffCode).get("buy");
        String value = "";
        double all;
        try
        {
            double delta = Double.parseDouble(buy);
            double profit = Double.parseDouble(holdQuantity);
            double multi = Double.parseDouble(unitMultiplier);
            all = delta - profit * multi;
            Log.i("doitSellWin", buy + "," + holdQuantity + "," + unitMultiplier);
        }
        catch(Exception e)
        {
            return value;
        }
        value = DialogUtil.formatByStep(String.valueOf(all), app.getNyTrade().getMarketData().getDetailsMap().get(stuffCode).get(12));
        return value;
    }

    /**
     * Static forwarder to updateView for a given fragment, so code outside the instance can
     * refresh its stop prices and quote views.
     */
    static void access$2700(DropAppointPriceFragment fragment, HashMap map) {
        fragment.updateView(map);
    }
}
