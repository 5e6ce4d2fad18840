/*
 * Quick-order screen for one commodity, run in either a pick mode (速摘) or a transfer mode (速转).
 * onCreate reads the launch extras, checks that the account is logged in, holds this commodity and
 * has permission. It then calls setupContent, which binds the views and fits three input rows into
 * the space left above a custom keyboard and a back strip. The range label shows how many lots are
 * available, worked out from the shared holdings list in the application's market data, and a
 * timer task refreshes quotes every second. Submitting checks account state, quantity, permissions
 * and rapid repeat taps, then shows an optional confirmation before queueing a submit task.
 * Horizontal swipes and the left button reopen the activity with the mode flipped; a downward
 * swipe closes it.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.entity.account.HoldTotalItem;
import com.evnetra.htjy.android.trade.QuoteFetcher;
import com.evnetra.htjy.android.trade.TradeAccount;
import com.evnetra.htjy.android.util.DensityUtil;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.widget.trade.htny.QuickConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

@SuppressLint("WorldReadableFiles") public class QuickBuySaleActivity extends BaseTradeActivity {

    LinearLayout rootLayout,backLayout;
	EditText handInput;
    TextView rangeText;
    Button buyButton,sellButton;
    Button leftButton;
    Button rightButton;
    private KeyboardView keyboardView;
    /**
     * True when the order side is buying; read by the range label, the permission checks and the
     * price choice in submitOrder.
     */
    Boolean isBuyDirection;
    /**
     * Comes from the KEY_IS_BUY extra, defaulting to true; every relaunch passes its negation, so
     * each new screen opens in the other mode.
     */
    Boolean isPickMode;
    /**
     * Time in milliseconds of the last accepted submit; taps within 400 ms of it are dropped.
     */
    private long lastClickTime = 0;
    Context context;
    /**
     * sellRange and buyRange hold either "--" (no matching holding) or the available lot count as
     * a decimal string.
     */
    String commodityCode,commodityNumber,sellRange,buyRange;
    private String commodityName;
    MyApplication app68;
    /**
     * A fling must move more than 20 px; with a velocity threshold of 0, any nonzero speed passes.
     */
    private int flingDistance = 20;
    private int flingVelocity = 0;

    TradeAccount accountHelper;

    private Keyboard keyboard;

    private KeyboardView.OnKeyboardActionListener keyboardActionListener = new QuickBuyKeyboardListener(this);

    @SuppressLint("HandlerLeak")
    Handler messageHandler = new QuickBuyQuoteHandler(this);

    private Timer secondTimer;
    private Timer refreshTimer;
    /**
     * Starts at 0, becomes 1 in showSellRange and 2 in showBuyRange; only 2 makes refreshRange
     * write the range label itself.
     */
    int mode;
    boolean promptEnabled;
    String price;
    SharedPreferences prefs;
    QuickConfirmDialog quickDialog;
    private LinearLayout keyboardHeightLayout;
    private LinearLayout zhanghuRow;//账户行
    private RelativeLayout bsRow;//买卖行
    private RelativeLayout shoushuRow;//手数行
    private TextView zhanghuText;//账户文字
    private TextView bsText;//买入文字
    private TextView shoushuText;//手数文字
    private int topHeight;//标题以及上边空白部分的高度
    private int titleBarHeight;//标题高度
    private GestureDetector gestureDetector;
    public Dialog dialog;
    /**
     * Account group id, passed to TradeAccount and forwarded unchanged on every relaunch.
     */
    int zuId=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        zuId = this.getIntent().getIntExtra("QuickBuySaleActivity.ZU_ID", 0);
		context = this;
		app68 = (MyApplication) getApplicationContext();
        isPickMode = this.getIntent().getBooleanExtra("PriceDetailActivity.KEY_IS_BUY", true);
        topHeight = this.getIntent().getIntExtra("PriceDetailActivity.KEY_TOP_HEIGHT", 0);
        commodityNumber = this.getIntent().getStringExtra("PriceDetailActivity.KEY_COMMODITY_NUMBER");

        accountHelper = new TradeAccount(context,zuId);
        titleBarHeight = DensityUtil.getTitleBarHeight(this);
        isBuyDirection = true;
        Log.i("doit123","putong");
            // If ensureLoggedIn returns false, no layout is set here; the request-code-5 branch of
            // onActivityResult repeats these checks and builds the screen when it gets result 1.
            if (accountHelper.ensureLoggedIn()) {
                commodityCode = accountHelper.findPositionKey(commodityNumber);
                // An empty key means the current account's market or platform does not carry this
                // commodity, so the screen closes.
                if (commodityCode.equals("")) {
                    Toast.makeText(context, "当前登录账户所在盘或所在平台不包含此商品,请切换账户", Toast.LENGTH_LONG).show();
                    this.finish();
                } else {
                    if (accountHelper.checkHoldingPermission(isPickMode)) {
                        setContentView(R.layout.quickbuysaleactivity_ny);
                        setupContent();
                    } else {
                        this.finish();
                    }
                }
            }
    }


    private void setupContent() {
        // Sets the layout here as well, because onActivityResult calls this method without setting
        // one first.
        setContentView(R.layout.quickbuysaleactivity_ny);
        bindViews();
        HashMap<String, String> quotes = new QuoteFetcher(this.context).computeProfits();
        this.refreshRange(quotes);
        updateRangeText();
            refreshTimer = new Timer(true);
            QuickBuyQuoteTimerTask timerTask = new QuickBuyQuoteTimerTask(this);
            // A daemon Timer, so it does not keep the process alive; the task first runs after
            // 2000 ms and then every 1000 ms until onDestroy cancels it.
            refreshTimer.schedule(timerTask, 2000, 1000);
        DialogUtil.hideSoftInput(this, handInput);
        // onTouchEvent depends on this detector, so touches are handled only after setupContent
        // has run.
        gestureDetector = new GestureDetector(this,new SwipeGestureListener());
    }

	/**
	 * Builds the label "范围<low>~<high>": in pick mode from items 10 and 11 of the commodity's
	 * details list, otherwise from the held lots on the opposite side.
	 */
	final void updateRangeText() {
        if(isPickMode){
            this.rangeText.setText("范围" + (String) ((ArrayList)app68.getNyTrade().getMarketData().getDetailsMap().get(commodityCode)).get(10) + "~" + (String) ((ArrayList) app68.getNyTrade().getMarketData().getDetailsMap().get(commodityCode)).get(11));
        }else {
            String limit="";
	        if (this.isBuyDirection) {
	            // A buy uses sellRange, the available count of the 售出 holding. For example, "5"
	            // gives "范围1~5", while "--" gives "范围-~--".
	            limit = sellRange;
	            String head="1";
	            if(sellRange.equals("--")){
	            	head="-";
	            }
	            this.rangeText.setText("范围" + head + "~" + limit);
	        } else {
	            limit = buyRange;
	            String head="1";
	            if(buyRange.equals("--")){
	            	head="-";
	            }
	        	this.rangeText.setText("范围" + head + "~" + limit);
        	
	        }
        }

        // Recomputes the ranges after drawing, so with mode 2 refreshRange overwrites the text
        // just set.
        HashMap<String, String> quotes = new QuoteFetcher(this.context).computeProfits();
        this.refreshRange(quotes);
    }

	/**
	 * Reads the shared holdings, not the quotes argument. Each range is reset to "--" and then set
	 * for every matching item, so a later item of the same type replaces an earlier one.
	 */
	void refreshRange(HashMap<String, String> quotes) {
		this.sellRange = "--";
        this.buyRange = "--";
        for (int i = 0; i < app68.getNyTrade().getMarketData().getHoldings().size(); i += 1) {
            HoldTotalItem item = app68.getNyTrade().getMarketData().getHoldings().get(i);
            if (commodityCode.equals(item.getCommodityId())) {
                int availableCanHand;
                if (item.getType().equals("购入")) {
                    // Available lots are quantity minus frozen quantity, e.g. "10" and "3" give
                    // "7". Non-numeric strings make Integer.valueOf throw NumberFormatException.
                    availableCanHand = Integer.valueOf(item.getQuantity()).intValue() - Integer.valueOf(item.getFrozenQuantity()).intValue();
                    buyRange = availableCanHand + "";
                }
                if (item.getType().equals("售出")) {
                    availableCanHand = Integer.valueOf(item.getQuantity()).intValue() - Integer.valueOf(item.getFrozenQuantity()).intValue();
                    this.sellRange = availableCanHand + "";
                }
            }
        }
        if (mode == 2) {
            if (this.isBuyDirection) {
                // With no opposite holding the label shows "范围0~0" rather than the "--" form used
                // in updateRangeText.
                if(sellRange.equals("--")){
                	this.rangeText.setText("范围0~0");
                }else{
                    this.rangeText.setText("范围" + 1 + "~" + sellRange);
                }
            } else {
            	if(buyRange.equals("--")){
                	this.rangeText.setText("范围0~0");
                }else{
                 	this.rangeText.setText("范围" + 1 + "~" + buyRange);
                }
            	
            }
        }
	}

    /**
     * Binds views, chooses which side tabs can be pressed from the holdings, attaches the
     * keyboard, then sizes rows and text to the screen.
     */
    private void bindViews() {
    	rootLayout = (LinearLayout) findViewById(R.id.ll_view);
    	keyboardView = (KeyboardView)findViewById(R.id.keyboard_view);
    	buyButton = (Button)findViewById(R.id.bt_buy);
    	sellButton = (Button)findViewById(R.id.bt_sell);
    	backLayout = (LinearLayout)findViewById(R.id.quickbuysale_back);
    	rangeText = (TextView) findViewById(R.id.tv_range);
        leftButton = (Button)findViewById(R.id.quick_bottom_left);
        rightButton = (Button)findViewById(R.id.quick_bottom_right);
        if(isPickMode){
        	leftButton.setText("去速转");
            rightButton.setText("速摘");
        }else{
            leftButton.setText("去速摘");
            rightButton.setText("速转");
        }
       handInput = (EditText)findViewById(R.id.et_hand);
       keyboardHeightLayout =(LinearLayout)findViewById(R.id.qbs_keyboardheight);
           zhanghuRow =(LinearLayout) findViewById(R.id.qbs_row_zhanghu);
           bsRow = (RelativeLayout) findViewById(R.id.qbs_row_bs);
           shoushuRow = (RelativeLayout) findViewById(R.id.qbs_row_shoushu);
           zhanghuText =(TextView) findViewById(R.id.qbs_text_zhanghu);
           bsText =(TextView) findViewById(R.id.qbs_text_bs);
           shoushuText =(TextView) findViewById(R.id.qbs_row_text_shoushu);
       DialogUtil.hideSoftInput(context, handInput);
       buyButton.setOnClickListener(new QuickBuyBuyTabListener(this));
       sellButton.setOnClickListener(new QuickBuySellTabListener(this));

       // 商品名称
        commodityName = app68.getNyTrade().getMarketData().getSymbolNames().get(commodityCode);


        buyButton.setClickable(false);
        sellButton.setClickable(false);

        Boolean haveSell =false,haveBuy=false;
        for (int j = 0;j<app68.getNyTrade().getMarketData().getHoldings().size();j+=1){
            HoldTotalItem item = app68.getNyTrade().getMarketData().getHoldings().get(j);
            if(commodityCode.equals(item.getCommodityId())){
               if(item.getType().equals("购入")){
                   haveBuy = true;
               }
               if(item.getType().equals("售出")){
                   haveSell = true;
               }
            }
        }
        // In transfer mode a side is only usable against an existing opposite holding. When both
        // exist, the 售出 check runs last, so the buy side ends up selected and both tabs are
        // clickable.
        if(!isPickMode){
            if(haveBuy){
                sellButton.setClickable(true);
                buyButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.build_tv_bg_ny));
                sellButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.build_tv_bg_shape_click_ny));
                isBuyDirection = false;
            }
            if (haveSell){
                buyButton.setClickable(true);
                sellButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.build_tv_bg_ny));
                buyButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.build_tv_bg_shape_click_ny));
                isBuyDirection = true;
            }
        }else {

            // In pick mode both tabs stay clickable and isBuyDirection keeps the true set in
            // onCreate.
            buyButton.setClickable(true);
            sellButton.setClickable(true);
        }

        keyboard = new Keyboard(this,R.xml.symbols_ny);
        keyboardView.setKeyboard(keyboard);
	    keyboardView.setEnabled(true);
	    keyboardView.setPreviewEnabled(true);
	    keyboardView.setOnKeyboardActionListener(keyboardActionListener);

        //布局参数设置
        int real_height =this.getWindowManager().getDefaultDisplay().getHeight();//屏幕高度
        ViewGroup.LayoutParams rootParms = rootLayout.getLayoutParams();//整个布局面布
        // The screen height minus the blank area above and the title bar, e.g. 1920 - 400 - 75 =
        // 1445 px.
        rootParms.height = real_height - topHeight - titleBarHeight;
        int w_keyboard = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h_keyboard = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED specs gives the natural height of the keyboard area before
        // the layout pass.
        keyboardHeightLayout.measure(w_keyboard,h_keyboard);
        int info_keyboardheigt=keyboardHeightLayout.getMeasuredHeight();//键盘高度

        keyboardView.measure(w_keyboard,h_keyboard);
        w_keyboard = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        h_keyboard = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        backLayout.measure(w_keyboard,h_keyboard);
        int info_backheight_px =backLayout.getMeasuredHeight();//返回区域高度
        // The middle area is what remains after the keyboard and back strip, e.g. 1445 - 700 - 145
        // = 600 px.
        float info_contentheight_px = rootParms.height -info_keyboardheigt -info_backheight_px;//中间内容布局的高度
        Log.i("height", "屏幕高度："+real_height+"titlebar"+titleBarHeight+"topblank:"+topHeight+"infobody:"+rootParms.height
                +"info_keyboardheigt:"+info_keyboardheigt +
                "info_backheight_px:"+info_backheight_px+
                "info_contentheight_px"+info_contentheight_px);

        ViewGroup.LayoutParams zhanghuRowParms = zhanghuRow.getLayoutParams();//账户行
        ViewGroup.LayoutParams bsRowParms = bsRow.getLayoutParams();//买卖行
        ViewGroup.LayoutParams shoushuRowParms = shoushuRow.getLayoutParams();//手数行
        // Adding 0.5 before the int cast rounds to the nearest pixel: 600 / 3 + 0.5 = 200.5,
        // giving 200 px per row.
        float rowHeigh = (float) (info_contentheight_px / 3.0F + 0.5);//每行的高度
        int rowHeighPx = (int) rowHeigh;
        zhanghuRowParms.height=rowHeighPx;
        bsRowParms.height=rowHeighPx;
        shoushuRowParms.height=rowHeighPx;

        // Despite the variable name, this is the row height converted to dp; it picks one of three
        // sets of factors.
        float density = DensityUtil.px2dp(this,rowHeigh);
        int TextSize,ButtonTextSize,rangeTextSize;
        if(density>70){
            // Sizes scale with row height in pixels: a 200 px row gives 1.25 × 27 = 33, 1.25 × 25
            // = 31 and 1.25 × 19 = 23 px. Shorter rows use larger factors.
            TextSize = (int)((rowHeigh/160)* 27);
            ButtonTextSize = (int)((rowHeigh/160)* 25);
            rangeTextSize = (int)((rowHeigh/160)* 19);
        }else if(density<40){
            TextSize = (int)((rowHeigh/160)* 39);
            ButtonTextSize = (int)((rowHeigh/160)* 36);
            rangeTextSize = (int)((rowHeigh/160)* 30);
        }else{
            TextSize = (int)((rowHeigh/160)* 35);
            ButtonTextSize = (int)((rowHeigh/160)* 33);
            rangeTextSize = (int)((rowHeigh/160)* 27);
        }
        zhanghuText.setTextSize(TypedValue.COMPLEX_UNIT_PX,TextSize);
        bsText.setTextSize(TypedValue.COMPLEX_UNIT_PX,TextSize);
        shoushuText.setTextSize(TypedValue.COMPLEX_UNIT_PX,TextSize);
        buyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,ButtonTextSize);
        sellButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,ButtonTextSize);
        handInput.setTextSize(TypedValue.COMPLEX_UNIT_PX,TextSize);
        rangeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,rangeTextSize);
        backLayout.setOnClickListener(new QuickBuyBackListener(this));
    }
    
    /**
     * mode 2 turns on the range label updates in refreshRange; both entry points then queue the
     * same submit task.
     */
    public void showBuyRange() {
        this.mode = 2;
        this.reloadData();
    }

    public void showSellRange() {
        this.mode = 1;
        this.reloadData();
    }

    /**
     * Hands a new QuickBuySubmitTask to addTask from BaseTradeActivity.
     */
    public void reloadData() {
        this.addTask(new QuickBuySubmitTask(this));
    }

    @Override
    public void onBackPressed() {
    	QuickBuySaleActivity.this.finish();
        // Runs right after finish so the closing transition uses the push-up animation.
        overridePendingTransition(0, R.anim.push_up_inreturn);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the periodic quote task, so it no longer runs against a destroyed
        // activity.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer =null;
        }
        if (secondTimer != null) {
            secondTimer.cancel();
            refreshTimer =null;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event){
        return gestureDetector.onTouchEvent(event);
    }

    private class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Picks the swipe direction and reopens the screen in the other mode, or closes it on a
         * downward swipe.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                float velocityY) {
                boolean direction=true;
            // Horizontal motion wins when its speed is larger. Right-to-left gives direction true,
            // left-to-right gives false, and anything else keeps the default true.
            if(Math.abs(velocityX)>Math.abs(velocityY)) {
                // X轴的坐标位移大于flingDistance且移动速度大于flingVelocity个像素/秒
                if (e1.getX() - e2.getX() > flingDistance && Math.abs(velocityX) > flingVelocity) {
                    direction=true;
                } else if (e2.getX() - e1.getX() > flingDistance && Math.abs(velocityX) > flingVelocity) {
                    direction=false;
                }
            }else{
                // Only a downward vertical fling closes the screen; an upward one falls through
                // with direction true.
                if (e2.getY() - e1.getY() > flingDistance && Math.abs(velocityY) > flingVelocity) {
                    onBackPressed();
                    return false;
                }
            }
                // Relaunches only when this instance lacks the "QuickBuySaleActivity" marker, or
                // when it was opened by a swipe in the other direction. Because the default equals
                // direction, a missing "direction" extra never counts as a change.
                if(getIntent().getIntExtra("QuickBuySaleActivity", -1)==-1||getIntent().getBooleanExtra("direction",direction)!=direction){
                    Intent intent = new Intent(context, QuickBuySaleActivity.class);
                    boolean first =getIntent().getBooleanExtra("first", true);
                    intent.putExtra("direction" , direction);
                    intent.putExtra("QuickBuySaleActivity" , 0);
                    intent.putExtra("first", !first);
                    intent.putExtra("PriceDetailActivity.KEY_TOP_HEIGHT", topHeight);
                    intent.putExtra("PriceDetailActivity.KEY_COMMODITY_NUMBER", commodityNumber);
                    // Negating isPickMode is what switches the new instance between pick and
                    // transfer mode.
                    intent.putExtra("PriceDetailActivity.KEY_IS_BUY", !isPickMode);
                    intent.putExtra("QuickBuySaleActivity.ZU_ID", zuId);
                    startActivity(intent);
                    if (direction) {
                        overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                    } else {
                        overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
                    }
                    QuickBuySaleActivity.this.finish();
                }
            return true;
        }
    }

/**
 * Reopens the screen in the other mode, like a swipe, but adds no direction or marker extra. The
 * animation side follows the current "first" flag, which each relaunch inverts.
 */
final 	void reopenFlipped() {
		Intent intent = new Intent(context, QuickBuySaleActivity.class);
		boolean first =getIntent().getBooleanExtra("first", true);
	    intent.putExtra("first", !first);
	    intent.putExtra("PriceDetailActivity.KEY_TOP_HEIGHT", topHeight);
	    intent.putExtra("PriceDetailActivity.KEY_COMMODITY_NUMBER", commodityNumber);
	    intent.putExtra("PriceDetailActivity.KEY_IS_BUY", !isPickMode);
        intent.putExtra("QuickBuySaleActivity.ZU_ID", zuId);
	    startActivity(intent);
	    if (first) {
	        overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
	    } else {
	        overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
	    }
	    QuickBuySaleActivity.this.finish();
	}

	/**
	 * Checks run in a fixed order and each failure shows a message and returns. The order is
	 * account status "N", a nonzero details range, an integer quantity, side permission, a
	 * non-empty input and the 400 ms repeat guard.
	 */
	final void submitOrder() {

			if (!"N".equals(app68.getNyTrade().getMarketData().getLastStatus())) {
				DialogUtil.showMessage(context, "您的账户状态处于非正常状态  请确认账户状态");
				return;
			} else {
				if ( ((String) ((ArrayList) app68.getNyTrade().getMarketData().getDetailsMap().get(commodityCode)).get(10)).equals("0")&&((String) ((ArrayList) app68.getNyTrade().getMarketData().getDetailsMap().get(commodityCode)).get(11)).equals("0") ) {
					DialogUtil.showMessage(context, "您的可交易数量为0，请确认账户状态！如确认账户状态正常，请重新登录重试！");
					return;
				}
			
			if (DialogUtil.isNumeric(handInput.getText().toString())&&!handInput.getText().toString().contains(".")) {
				if (isBuyDirection.booleanValue()
						&& ((String) ((HashMap) this.app68.getNyTrade().getMarketData().getCommodityParams().get(this.commodityCode)).get("B_O_P"))
								.equals("0")) {
					DialogUtil.showMessage(context, "对不起，您没有此商品摘牌买入权限 ");
					return;
				}
				// Equivalent to a sell with S_O_P equal to "0"; the buy case is handled by B_O_P
				// just above.
				if (!(isBuyDirection.booleanValue()
						|| !((String) ((HashMap) this.app68.getNyTrade().getMarketData().getCommodityParams().get(this.commodityCode)).get("S_O_P"))
								.equals("0"))) {
					DialogUtil.showMessage(context, "对不起，您没有此商品摘牌售出权限 ");
					return;
				}
			} else {
				DialogUtil.showMessage(context, "数量必须为整数");
				return;
			}if(handInput.getText().toString().length()<=0){
				DialogUtil.showMessage(context, "数量不能为空");
				return;
			}
			long currentClickTime = System.currentTimeMillis();
			// lastClickTime advances only on accepted taps, so steady taps 300 ms apart are all
			// dropped after the first.
			if (currentClickTime - this.lastClickTime > 400) {
				this.lastClickTime = currentClickTime;
			} else {
				return;
			}
			// Settings are per user, in a file named "set" plus the user id. Mode 1 is the
			// world-readable constant covered by the class's SuppressLint annotation.
			this.prefs = this.context.getSharedPreferences("set" + this.app68.getSession().getUserInfo().getUserId(), 1);
			this.promptEnabled = this.prefs.getBoolean("QUICKPROMPT", false);
			if (this.promptEnabled) {
				this.quickDialog = new QuickConfirmDialog(this.context);
				HashMap<String, String> lastPrice = (HashMap) this.app68.getNyTrade().getMarketData().getQuotes().get(this.commodityCode);
				if (this.isBuyDirection.booleanValue()) {
					// The dialog shows the quote's "buy" price for buying and "sell" for selling;
					// a missing quote map for the commodity makes get fail.
					this.price = lastPrice.get("buy");
				} else {
					this.price = lastPrice.get("sell");
				}
				StringBuffer sb2 = new StringBuffer();
				sb2.append("商品名称:").append(commodityName).append("\n");
				if (this.isPickMode.booleanValue()) {
					sb2.append("方    式:").append("摘牌" + (this.isBuyDirection.booleanValue() ? "购入" : "售出")).append("\n");
				} else {
					sb2.append("方    式:").append("转让" + (this.isBuyDirection.booleanValue() ? "购入" : "售出")).append("\n");
				}
				sb2.append("商品数量:").append(this.handInput.getText().toString()).append("\n");
					sb2.append("商品价格:").append(this.price).append("\n").append("确认下单吗？");
				this.quickDialog.showPrompt(this.isPickMode.booleanValue() ? "速摘" : "速转", sb2.toString())
						.setOnClickListener(new QuickBuyPromptConfirmListener(this));
			} else if (this.isPickMode.booleanValue()) {
				showSellRange();
			} else {
				showBuyRange();
			}
		}
		
	}
	
	/**
	 * The left bottom button reopens the screen in the other mode, and the right one submits.
	 */
	public void doClick(View v){
		if(v.getId()==R.id.quick_bottom_left){
			reopenFlipped();
		}else if(v.getId()==R.id.quick_bottom_right){
			submitOrder();
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		case 5:
			// Result 1 repeats onCreate's commodity lookup and permission check and then builds
			// the screen; any other result closes it.
			if(resultCode == 1) {
		    	 commodityCode = accountHelper.findPositionKey(commodityNumber);
		    	 if(commodityCode.equals("")){
		    		 Toast.makeText(context, "当前登录账户所在盘或所在平台不包含此商品,请切换账户", Toast.LENGTH_LONG).show();
		    		 this.finish();
		    		 }else{
		    		if(accountHelper.checkHoldingPermission(isPickMode)){
		    			setupContent();
		    		}else{
		    			this.finish();
		    		}
				}
		      }else{
		      			this.finish();
		      }
			break;
		case 59:
			// Request 59 closes this screen only when it returns RESULT_OK.
			if(resultCode==Activity.RESULT_OK){
				this.finish();
			}
			break;
		default:
			break;
		}
		
	}
}
