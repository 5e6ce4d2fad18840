/*
 * Runs a quick open-or-close order screen for one commodity, chosen by the intent's commodity code
 * and buy-mode flag. onCreate first checks login, that the account's platform and group list the
 * commodity, and, in close mode, that a position exists; only then does setUpLayout bind the
 * views, size the rows to the screen and start two daemon timers. The shared state is the
 * isBuyMode/isBuyDirection pair plus the mode code that submitBuyOrder and submitSellOrder set
 * before queuing the order task. Switching mode or flinging sideways restarts this same activity
 * with isBuyMode inverted and finishes the current one.
 */
package com.evnetra.htjy.android.activity.trade;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.activity.message.MessageLog;
import com.evnetra.htjy.android.entity.CategoryGroup;
import com.evnetra.htjy.android.entity.GoodsGroup;
import com.evnetra.htjy.android.entity.accountlist.ItemDetail;
import com.evnetra.htjy.android.manager.trade.PriceViewBinder;
import com.evnetra.htjy.android.flavor.resolver.LoginActivityRouter;
import com.evnetra.htjy.android.util.DensityUtil;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.widget.trade.TradeConfirmDialog;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class QuickBuySaleActivity extends BaseTradeActivity{
	/**
	 * Side the order acts on: true picks the buy button and the "buy"/"B_O_P" branches, false the
	 * sell side. onCreate sets it to true; in close mode bindViews may flip it to match the held
	 * position.
	 */
	Boolean isBuyDirection = null;
	/**
	 * Read from the intent, defaulting to true; true shows the open-style button labels, false the
	 * close-style labels with position-based range text.
	 */
	Boolean isBuyMode = null;
	/**
	 * Intent-supplied height of the area above this screen; it and the status bar height are
	 * subtracted from the display height to size contentLayout.
	 */
	private int topHeight;
	LinearLayout contentLayout;
	private KeyboardView keyboardView;
	private Keyboard keyboard;
	EditText handInput;
	Button buyButton;
	Button sellButton;
	Button leftButton;
	Button rightButton;
	LinearLayout backLayout;
	Context context;
	MyApplication app33;
	public Dialog dialog;
	SharedPreferences prefs;
	private TextView holdBuyText;
	private TextView holdSellText;
	private TextView flpBuyText;
	private TextView flpSellText;
	private TextView profitText;
	private TextView holdLabelTwo;
	private TextView marginText;
	private int statusBarHeight;
	TradeConfirmDialog tradeDialog;
	private TextView profitLabel;
	private TextView marginLabel;
	private TextView holdLabel;
	private TextView holdBuyLabel;
	private TextView holdSellLabel;
	private TextView floatProfitLabel;
	private TextView floatProfitBuyLabel;
	private TextView floatProfitSellLabel;
	private TextView floatProfitLabelTwo;
	private LinearLayout infoRowThree;
	private LinearLayout infoRowTwo;
	private LinearLayout infoRowOne;
	private LinearLayout handRow;
	private LinearLayout buySellRow;
	private LinearLayout accountSelectRow;
	private LinearLayout accountRow;
	private LinearLayout keyboardHeightLayout;
	private Timer refreshTimer;
	private Timer priceTimer;
	/**
	 * A fling must travel more than 20 px, and with flingVelocity at 0 any non-zero speed along
	 * the chosen axis is enough.
	 */
	private int flingDistance = 20;
	private int flingVelocity = 0;
	/**
	 * Starts at 0; submitBuyOrder sets 2 and submitSellOrder sets 1. refreshHoldInfo rewrites the
	 * range text only when it is 2.
	 */
	int mode;
	TextView rangeText;
	private String commodityName;
	private int groupId;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new ReloadHandler(this);
	private GestureDetector gestureDetector;
	String commodityNumber;
	/**
	 * Time of the last accepted quick-order tap, used by the 400 ms repeat guard in
	 * submitQuickOrder.
	 */
	private long lastClickTime = 0;

	private TextView accountText;

	private TextView buySellText;

	private TextView handText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		groupId = getIntent().getIntExtra("QuickBuySaleActivity.ZU_ID", 0);
		context = this;
		app33 = (MyApplication) getApplicationContext();
		isBuyMode = getIntent().getBooleanExtra("PriceDetailActivity.KEY_IS_BUY",true);
		
		topHeight = getIntent().getIntExtra("PriceDetailActivity.KEY_TOP_HEIGHT", 0);
		statusBarHeight = DensityUtil.getStatusBarHeight(this);
		isBuyDirection = true;
		// 商品代码在检查账户前就要用到
		commodityNumber = getIntent().getStringExtra("PriceDetailActivity.KEY_COMMODITY_NUMBER");
		
		// When not logged in, checkLogin has already started the login screen for request 5, so
		// the layout is left unset until onActivityResult sees that result.
		if(!checkLogin()){
			return;
		}
		if(!checkAccountHasCommodity()){
			finish();
			return;
		}
		// Only close mode can fail here; open mode always passes.
		if(!checkHasPosition()){
			finish();
			return;
		}
		setContentView(R.layout.quickbuysaleactivity);
		setUpLayout();
	}

	/**
	 * bindViews must run before refreshHoldInfo and refreshRangeText, since both write into views
	 * it looks up. The timers start only after that binding.
	 */
	private void setUpLayout() {
		setContentView(R.layout.quickbuysaleactivity);
		bindViews();
		refreshHoldInfo();
		refreshRangeText();
		// Both timers are daemons and are cancelled in onDestroy. The refresh task runs every 1000
		// ms after a 1 s delay; the second task every 10 ms after the same delay.
		refreshTimer = new Timer(true);
		TimerTask task = new RefreshMessageTimerTask(
				this);
		refreshTimer.schedule(task, 1000, 1000);
		
		priceTimer = new Timer(true);
		TimerTask pricetask = new HideKeyboardTimerTask(this);
		priceTimer.schedule(pricetask, 1000, 10);
		
		
		
		gestureDetector = new GestureDetector(this,
				new FlingGestureListener());
	}

	/**
	 * Returns false only after launching the login activity for request code 5.
	 */
	private boolean checkLogin() {
		boolean result = true;
		if(!(app33.getSession().isLoggedIn())){
			//如果用户没登录
			Intent intent = new Intent(context,
					LoginActivityRouter.getLoginActivity(context));
			startActivityForResult(intent, 5);
			result = false;
		}
		return result;
	}

	/**
	 * Passes only when three things all match: the quotes category total equals the request's
	 * platform number, some goods group total equals its environment number, and commodityNumber
	 * is in the market symbol list. Any other outcome shows the long toast and returns false.
	 */
	private boolean checkAccountHasCommodity() {
		CategoryGroup catgroup = app33.getQuotes().getItem();
		boolean result = false;
		if (catgroup.getTotal() == app33.getCommonTrade().getRequestInfo().getPlatformNumber()) {
			for (GoodsGroup group : catgroup.getGoods()) {
				if (group.getTotal() == app33.getCommonTrade().getRequestInfo().getEnvirNumber()) {
					// Returns true on the first exact, case-sensitive symbol match.
					Vector<String> v = app33.getCommonTrade().getMarketData().getSymbolsVector();
					for (int i = 0; i < v.size(); i++) {
						if (commodityNumber
								.equals(v.get(i))) {
							return true;
						}
					}
				}
			}
		}
		Toast.makeText(context, "当前登录账户所在盘或所在平台不包含此商品,请切换账户", Toast.LENGTH_LONG).show();
		return result;
	}

	/**
	 * In close mode, looks for a held item whose stuff code equals the quotes title. When the
	 * quotes report selected, the title is first swapped for the symbol list's spelling that
	 * matches it ignoring case.
	 */
	private boolean checkHasPosition() {
		if(!isBuyMode){
			//如果是卖出
			String varname = app33.getQuotes().getTitle();
			//代码不区分大小写时，取列表中的原始写法
			if (app33.getQuotes().isSelected()) {
				// If several symbols match ignoring case, the last one in the list wins.
				for (int j = 0; j < app33.getCommonTrade().getMarketData()
						.getSymbolsVector().size(); j++) {
					if (app33.getCommonTrade().getMarketData()
							.getSymbolsVector().get(j).toLowerCase()
							.equals(app33.getQuotes().getTitle()
									.toLowerCase())) {
						varname=app33.getCommonTrade().getMarketData()
								.getSymbolsVector().get(j);
					}
				}
			}
			
			for(int i = 0;i< app33.getCommonTrade().getMarketData().getItemDetails().size();i++){
				ItemDetail item = app33.getCommonTrade().getMarketData().getItemDetails().get(i);
				if(varname.equals(item.getStuffCode())){
					//有这个商品的持仓
					return true;
				}
			}
			Toast.makeText(context, "您还没有持仓哦，快去建仓吧！", Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}


	/**
	 * Buy mode shows entries 10 and 11 of the commodity's detail list as "low~high". Close mode
	 * builds the range from the opposite-side holding text. Example: buy side with holdSellText
	 * "5" gives "范围1~5"; "--" gives "范围-~--".
	 */
	final void refreshRangeText(){
		if(isBuyMode){
			rangeText.setText("范围"
					+ app33.getCommonTrade().getMarketData().getDetailsMap().get(commodityNumber).get(10)
					+ "~"
					+ app33.getCommonTrade().getMarketData().getDetailsMap().get(commodityNumber).get(11));
			
		}else{
			if(isBuyDirection){
				String holdSellText = this.holdSellText.getText().toString();
				if(holdSellText.equals("--")){
					holdSellText = "-";
				}else{
					holdSellText = "1";
				}
				rangeText.setText("范围"
						+ holdSellText
						+ "~"
						+ this.holdSellText.getText().toString());
			}else{
				String holdBuyText = this.holdBuyText.getText().toString();
				if(holdBuyText.equals("--")){
					holdBuyText = "-";
				}else{
					holdBuyText = "1";
				}
				rangeText.setText("范围"
						+ holdBuyText
						+ "~"
						+ this.holdBuyText.getText().toString());
			}
		}
		// Rebinds the position figures afterwards, so when mode is 2 the range just set is
		// replaced by the "0~0" or "1~n" form.
		refreshHoldInfo();
	}

	/**
	 * PriceViewBinder fills the profit, margin, floating profit and holding views for
	 * commodityNumber; the range is then derived from whatever holding text that binding left.
	 */
	final void refreshHoldInfo() {

		PriceViewBinder.bindPositionSummary(app33, app33.getResources(), context, profitText,
				marginText, flpBuyText, flpSellText, holdBuyText, holdSellText,
				commodityNumber);
		
		// After a buy submission (mode 2), "--" becomes "范围0~0". Otherwise the text is "范围1~" plus
		// the opposite-side holding, e.g. holdBuyText "3" on the sell side gives "范围1~3".
		if(mode == 2){
			if(isBuyDirection){
				String holdSellText = this.holdSellText.getText().toString();
				if(holdSellText.equals("--")){
					rangeText.setText("范围0~0");
				}else{
					rangeText.setText("范围1~"
							+ this.holdSellText.getText().toString());
				}
			}else{
				String holdBuyText = this.holdBuyText.getText().toString();
				if(holdBuyText.equals("--")){
					rangeText.setText("范围0~0");
				}else{
					rangeText.setText("范围1~"
							+ this.holdBuyText.getText().toString());
				}
			}
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	private void bindViews() {
		contentLayout = (LinearLayout) findViewById(R.id.ll_view);
		keyboardView = (KeyboardView) findViewById(R.id.keyboard_view);
		buyButton = (Button) findViewById(R.id.bt_buy);
		sellButton = (Button) findViewById(R.id.bt_sell);
		backLayout = (LinearLayout) findViewById(R.id.quickbuysale_back);
		rangeText = (TextView) findViewById(R.id.tv_range);
		leftButton = (Button) findViewById(R.id.quick_bottom_left);
		rightButton = (Button) findViewById(R.id.quick_bottom_right);
		// The left button leads to the other mode and the right button submits, and their labels
		// follow isBuyMode.
		if(isBuyMode){
			leftButton.setText("去闪平");
			rightButton.setText("闪建");
		}else{
			leftButton.setText("去闪建");
			rightButton.setText("闪平");
		}
		
		
		
		handInput = (EditText) findViewById(R.id.et_hand);

		holdBuyText = (TextView) findViewById(R.id.tv_holdbuy);
		holdSellText = (TextView) findViewById(R.id.tv_holdsell);
		flpBuyText = (TextView) findViewById(R.id.tv_flpbuy);
		flpSellText = (TextView) findViewById(R.id.tv_flpsell);
		profitText = (TextView) findViewById(R.id.tv_quanyi);
		
		profitLabel = (TextView) findViewById(R.id.tv_text_quanyi);
		marginLabel = (TextView) findViewById(R.id.tv_text_baozhenjing);
		holdLabel = (TextView) findViewById(R.id.tv_text_hold);
		holdLabelTwo = (TextView) findViewById(R.id.tv_text_hold_two);
		holdBuyLabel = (TextView) findViewById(R.id.tv_text_holdbuy);
		holdSellLabel = (TextView) findViewById(R.id.tv_text_holdsell);
		floatProfitLabel = (TextView) findViewById(R.id.tv_text_flp);
		floatProfitLabelTwo = (TextView) findViewById(R.id.tv_text_flp_two);
		floatProfitBuyLabel = (TextView) findViewById(R.id.tv_text_flpbuy);
		floatProfitSellLabel = (TextView) findViewById(R.id.tv_text_flpsell);
		accountText = (TextView) findViewById(R.id.qbs_text_zhanghu);
		buySellText = (TextView) findViewById(R.id.qbs_text_bs);
		handText = (TextView) findViewById(R.id.qbs_row_text_shoushu);
		
		marginText = (TextView) findViewById(R.id.tv_baozhenjing);
		
		keyboardHeightLayout=(LinearLayout)findViewById(R.id.qbs_keyboardheight);
		accountRow=(LinearLayout)findViewById(R.id.qbs_row_zhanghu);
		accountSelectRow=(LinearLayout)findViewById(R.id.qbs_sele_zhanghu);
		buySellRow=(LinearLayout)findViewById(R.id.qbs_row_bs);
		handRow=(LinearLayout)findViewById(R.id.qbs_row_shoushu);
		infoRowOne=(LinearLayout)findViewById(R.id.qbs_row_infoone);
		infoRowTwo=(LinearLayout)findViewById(R.id.qbs_row_infotwo);
		infoRowThree=(LinearLayout)findViewById(R.id.qbs_row_infothree);
		
		
		
		// On API 10 and below, keyboard input is disabled on the field outright. Newer versions
		// hide the soft input and call setShowSoftInputOnFocus(false) by reflection, so focusing
		// the field does not raise the system keyboard and entry goes through the on-screen
		// KeyboardView. A failed reflective call is only printed.
		if (android.os.Build.VERSION.SDK_INT <= 10) {
			handInput.setInputType(InputType.TYPE_NULL);
		} else {

			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			try {
				Class<EditText> cls = EditText.class;
				Method setShowSoftInputOnFocus = cls.getMethod(
						"setShowSoftInputOnFocus", boolean.class);
				setShowSoftInputOnFocus.setAccessible(true);

				setShowSoftInputOnFocus.invoke(handInput, false);

			} catch (Exception e) {

				e.printStackTrace();
			}
		}
		
		buyButton.setOnClickListener(new QuickBuySaleBuyTabClickListener(this));
		sellButton.setOnClickListener(new SaleTabClickListener(this));
		// Read again from the intent because this method also runs from onActivityResult; the
		// display name comes from the market's symbol-name map.
		commodityNumber = getIntent().getStringExtra("PriceDetailActivity.KEY_COMMODITY_NUMBER");
		commodityName = app33.getCommonTrade().getMarketData().getSymbolNames().get(commodityNumber);
		
				// Both side buttons start disabled and are enabled per mode below. Holdings are
				// copied into holdBuyText and holdSellText for direction values "多" and "空".
				buyButton.setClickable(false);
				sellButton.setClickable(false);
				boolean hasBuy = false;
				boolean hasSell = false;
				for(int i = 0;i< app33.getCommonTrade().getMarketData().getItemDetails().size();i++){
					ItemDetail item = app33.getCommonTrade().getMarketData().getItemDetails().get(i);
					app33.getCommonTrade().getMarketData().getSymbolNames();
					if(commodityNumber.equals(item.getStuffCode())){
								if(item.getDirection().equals("多")){
									holdBuyText.setText(item.getAmount());
									hasBuy = true;
								}else if(item.getDirection().equals("空")){
									holdSellText.setText(item.getAmount());
									hasSell = true;
								}
					}
				}
				// In close mode only a side with a holding becomes clickable. When both sides are
				// held, the hasSell branch runs last, so the buy button ends highlighted and
				// isBuyDirection ends true.
				if(!isBuyMode){
					//如果是卖出
						if(hasBuy){
							sellButton.setClickable(true);
							buyButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.build_tv_bg));
							sellButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.build_tv_bg_shape_click));
							isBuyDirection = false;
						}
						if(hasSell){

							buyButton.setClickable(true);
							sellButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.build_tv_bg));
							buyButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.build_tv_bg_shape_click));
							isBuyDirection = true;
						}
					
				}else{
					//如果是买入
					buyButton.setClickable(true);
					sellButton.setClickable(true);
				}
		

		// The keyboard layout comes from R.xml.symbols, and its keys are handled by
		// keyActionListener.
		keyboard = new Keyboard(this, R.xml.symbols);
		keyboardView.setKeyboard(keyboard);
		keyboardView.setEnabled(true);
		keyboardView.setPreviewEnabled(true);
		keyboardView
				.setOnKeyboardActionListener(keyActionListener);
        // Content height = display height − topHeight − status bar. Example: 1920 − 300 − 60 =
        // 1560 px.
        int height = getWindowManager().getDefaultDisplay().getHeight();
        int titlebar = statusBarHeight;
        int topblank = topHeight;
        ViewGroup.LayoutParams root_contentParams=contentLayout.getLayoutParams();
        root_contentParams.height=height-topblank-titlebar;
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // The keyboard area and back bar are measured unconstrained to get their natural heights,
        // and the remaining height is split among the rows.
        keyboardHeightLayout.measure(w, h);
        int info_keyboardheigt =keyboardHeightLayout.getMeasuredHeight(); 
        
        DensityUtil.dip2px(this, info_keyboardheigt);
        
        keyboardView.measure(w, h);
        int info_backHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
        backLayout.measure(w, h);
        info_backHeight =backLayout.getMeasuredHeight();
        
        
        float info_keyboardheigt_px =info_keyboardheigt;
        float info_backheight_px=info_backHeight;
        // Continuing the example with an 800 px keyboard area and a 100 px back bar: 1560 − 800 −
        // 100 = 660 px left for the six rows.
        float info_contentheight_px=root_contentParams.height-info_keyboardheigt_px-info_backheight_px;
        
        Log.i("height","屏幕高度："+height+"titlebar"+titlebar+"topblank:"+topblank+"infobody:"+root_contentParams.height+"info_keyboardheigt:"+info_keyboardheigt+"info_backheight_px:"+info_backHeight+"info_contentheight_px"+info_contentheight_px);
  
        ViewGroup.LayoutParams account_row_LayoutParams =accountRow.getLayoutParams();
        ViewGroup.LayoutParams qbk_info_one_row_LayoutParams = infoRowOne.getLayoutParams();
        ViewGroup.LayoutParams qbk_info_two_row_LayoutParams = infoRowTwo.getLayoutParams();
        ViewGroup.LayoutParams qbk_info_three_row_LayoutParams = infoRowThree.getLayoutParams();
        ViewGroup.LayoutParams bs_row_LayoutParams = buySellRow.getLayoutParams();
        ViewGroup.LayoutParams shoushu_row_LayoutParams = handRow.getLayoutParams();
       
        // 660 / 6 = 110, plus 0.5 gives 110.5, truncated to 110 for the row heights; the +0.5
        // rounds to the nearest pixel.
        float rowheight = info_contentheight_px/6;
        Log.i("heightrowheightfloat",rowheight+"");
        rowheight = (float)(rowheight+0.5);
        int int_rowheight=(int)(rowheight);
        Log.i("heightrowheightfloat",int_rowheight+"");
        
        Log.i("heightrowheight",rowheight+"{}");
        
        
        
        // The six rows set here (account, buy/sell, hands and three info rows) are the six the
        // content height was divided by.
        account_row_LayoutParams.height=int_rowheight;
        bs_row_LayoutParams.height=int_rowheight;
        shoushu_row_LayoutParams.height=int_rowheight;
        qbk_info_one_row_LayoutParams.height=int_rowheight;
        qbk_info_two_row_LayoutParams.height=int_rowheight;

        qbk_info_three_row_LayoutParams.height=int_rowheight;;
        
        buyButton.getLayoutParams();
        sellButton.getLayoutParams();
        accountSelectRow.getLayoutParams();
        handInput.getLayoutParams();
        
        
        
        

     
        // The row height is converted to dp to pick a text scale: above 70 dp uses the smallest
        // percentages, below 40 dp the largest, anything between the middle set.
        float rowheight2 = DensityUtil.px2dp(this, rowheight);
        
        float rowheightfortext = 0;
        float rowheightfortext2 =0;
        float rowheightfortext3 = 0;
        float rowheightfortext4 = 0;
        
        // Sizes are percentages of the un-truncated pixel row height, cut to whole pixels.
        // Example: 110.5 px with a dp value under 40 gives 42% → 46, 38% → 41, 40% → 44, 36% → 39.
        if(rowheight2 > 70){
        	rowheightfortext=(int)((rowheight/100)*30);
        	rowheightfortext2=(int)((rowheight/100)*24);
        	rowheightfortext3=(int)((rowheight/100)*28);
        	rowheightfortext4=(int)((rowheight/100)*22);
        }else if(rowheight2 < 40){
        	rowheightfortext=(int)((rowheight/100)*42);
        	rowheightfortext2=(int)((rowheight/100)*38);
        	rowheightfortext3=(int)((rowheight/100)*40);
        	rowheightfortext4=(int)((rowheight/100)*36);
        }else{
        	rowheightfortext=(int)((rowheight/100)*38);
        	rowheightfortext2=(int)((rowheight/100)*34);
        	rowheightfortext3=(int)((rowheight/100)*36);
        	rowheightfortext4=(int)((rowheight/100)*30);
        }
        
         
        
        // Row titles and the hands input use the largest size, the side buttons the third, and the
        // figures, labels and range text the fourth.
        accountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowheightfortext);
        buySellText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowheightfortext);
        handText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowheightfortext);
        
        buyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowheightfortext3);
        sellButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowheightfortext3);
        
        holdBuyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowheightfortext4);
        holdSellText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowheightfortext4);
        flpBuyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowheightfortext4);
        profitLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowheightfortext4);
        marginLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowheightfortext4);
        holdLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowheightfortext4);
        holdLabelTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowheightfortext4);
        holdBuyLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowheightfortext4);
        holdSellLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowheightfortext4);
        floatProfitLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowheightfortext4);
        floatProfitLabelTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowheightfortext4);
        floatProfitBuyLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowheightfortext4);
        floatProfitSellLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowheightfortext4);
        flpSellText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowheightfortext4);
        profitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowheightfortext4);
        marginText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowheightfortext4);
        handInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowheightfortext);
        rangeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowheightfortext4);
        
        
        handInput.addTextChangedListener(new EmptyTextWatcher(this));
		backLayout.setOnClickListener(new QuickBuySaleBackClickListener(this));
	}

	/**
	 * Built as a field initializer, so it exists before onCreate and before bindViews attaches it
	 * to keyboardView.
	 */
	@SuppressLint("WorldReadableFiles")
	private KeyboardView.OnKeyboardActionListener keyActionListener = new TradeKeyboardActionListener(
			this);

	/**
	 * Records mode 2 before queuing the order task, and refreshHoldInfo later reads that value.
	 */
	public void submitBuyOrder(){
		mode = 2;
		submitOrder();
	}
	
	/**
	 * Records mode 1 before queuing the order task.
	 */
	public void submitSellOrder(){
		mode = 1;
		submitOrder();
	}
	
	/**
	 * Queues the order task through the base activity's addTask; the task receives this activity.
	 */
	public void submitOrder(){
		addTask(new QuickBuySaleSubmitOrderTask(this));
	}

	
	/**
	 * Finishes with the push_up_inreturn exit animation; a downward fling also comes here.
	 */
	@Override
	public void onBackPressed(){
		finish();
		overridePendingTransition(0 ,R.anim.push_up_inreturn);
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * The timers are cancelled only here, so they keep firing while the activity is stopped or
	 * paused.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		if (priceTimer != null) {
			priceTimer.cancel();
		}
	}
	/**
	 * A sideways fling restarts this activity in the other mode with a slide animation. A mostly
	 * vertical downward fling closes it instead.
	 */
	private class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			Log.i("==============","velocityX:"+velocityX+"velocityY:"+velocityY+"e2.getX():"+e2.getX()+"e2.getY():"+e2.getY()+"e1.getX():"+e1.getX()+"e1.getY():"+e1.getY());
			boolean direction = true;
			// The larger speed component decides the axis. A horizontal move under 20 px, or a
			// vertical fling that is not downward, leaves direction true and is handled like a
			// left fling.
			if(Math.abs(velocityX)>Math.abs(velocityY)){
				//说明是左右滑
				if(e1.getX()-e2.getX()> flingDistance && Math.abs(velocityX)>flingVelocity) {
					//左滑
					direction = true;
				}else if(e2.getX()-e1.getX()>flingDistance && Math.abs(velocityX)>flingVelocity){
					//右滑
					direction = false;
				}
			}else{
				//说明是上下滑
				if(e2.getY()-e1.getY()> flingDistance && Math.abs(velocityY)>flingVelocity) {
					//下滑
					onBackPressed();
			        return false;
				}
			}


			// A screen opened by a fling carries the "QuickBuySaleActivity" extra as 0. When its
			// stored direction equals this fling's direction, the fling is consumed and nothing
			// restarts.
			int oldDirection = getIntent().getIntExtra("QuickBuySaleActivity", -1);
			if(oldDirection != -1 && getIntent().getBooleanExtra("direction", direction)== direction){
				return true;
			}
			// The new instance gets the opposite isBuyMode, the toggled "first" flag, this fling's
			// direction, and the same top height and commodity code.
			Intent rightIntent = new Intent(context,
					QuickBuySaleActivity.class);
			boolean isFirst = getIntent().getBooleanExtra("first", true);
			rightIntent.putExtra("direction", direction);
			rightIntent.putExtra("QuickBuySaleActivity", 0);
			rightIntent.putExtra("first", !isFirst);
			rightIntent.putExtra("PriceDetailActivity.KEY_TOP_HEIGHT", topHeight);
			rightIntent.putExtra("PriceDetailActivity.KEY_COMMODITY_NUMBER", commodityNumber);
			rightIntent.putExtra("PriceDetailActivity.KEY_IS_BUY", !isBuyMode);
			startActivity(rightIntent);
			if(direction){
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}else{
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
			// Finishing after startActivity replaces this screen rather than stacking another on
			// top of it.
			finish();
		    MessageLog.info("onFling....");
			return true;
		}
	}

	/**
	 * Request 5 is the login started by checkLogin. Result code 1 repeats the commodity and
	 * position checks that onCreate skipped, then builds the layout; any other result closes the
	 * screen.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
			
			case 5:
				//登录请求
				if(resultCode == 1){
					if(!checkAccountHasCommodity() || !checkHasPosition()){
						finish();
						break;
					}
					setUpLayout();
				}else{
					finish();
				}
				break;
				
			// For request 59, RESULT_OK closes this screen; other results are ignored.
			case 59:
				if(resultCode == RESULT_OK){
					finish();
				}
				break;
		}
	}
	/**
	 * Touches not taken by child views go to the fling detector, which is created only in
	 * setUpLayout.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.i("==============","onTouch");
		return gestureDetector.onTouchEvent(event);
	}
	/**
	 * Starts this activity again with isBuyMode inverted and "first" toggled, then finishes the
	 * current one. The slide animation depends on the current "first" flag, which defaults to true
	 * when absent.
	 */
	final void switchMode(){
		Intent intent = new Intent(context, QuickBuySaleActivity.class);
		boolean isFirst = getIntent().getBooleanExtra("first", true);
		intent.putExtra("first", !isFirst);
		intent.putExtra("PriceDetailActivity.KEY_TOP_HEIGHT", topHeight);
		intent.putExtra("PriceDetailActivity.KEY_COMMODITY_NUMBER", commodityNumber);
		intent.putExtra("PriceDetailActivity.KEY_IS_BUY", !isBuyMode);
		startActivity(intent);
		if(isFirst){
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}else{
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		finish();
	}
	/**
	 * Dispatches by view id: the bottom-left button switches mode, and the bottom-right button
	 * submits.
	 */
	public void doClick(View v){
		if(v.getId() == R.id.quick_bottom_left){
			switchMode();
		}else if(v.getId() == R.id.quick_bottom_right){
			submitQuickOrder();
		}
	}
	/**
	 * Checks run in a fixed order and the first failure shows a message and stops. Only a passing
	 * input reaches the 400 ms repeat guard and then the confirm dialog or a direct submission.
	 */
	final void submitQuickOrder() {
		
		// The market's last status must be exactly "N". Then entries 10 and 11, the same pair
		// refreshRangeText shows in buy mode, must not both be "0". The hands text must pass
		// isNumeric and contain no ".". Finally the B_O_P or S_O_P parameter for the chosen side
		// must not be "0".
		if(!"N".equals(app33.
				getCommonTrade().getMarketData().getLastStatus())) {
			DialogUtil.showMessage(context, "您的账户处于非正常状态，请确认账户状态！如果确认状态正常，请重新登录重试！");
			return;
		}else if(app33
				.getCommonTrade().getMarketData()
				.getDetailsMap()
				.get(commodityNumber).get(10).equals("0")
				&& app33.
				getCommonTrade().getMarketData().getDetailsMap()
				.get(commodityNumber).get(11).equals("0")) {
			DialogUtil.showMessage(context, "您的可交易手数为0，请确认账户状态！如确认账户状态正常，请重新登录重试！");
			return;
		}else if (!DialogUtil.isNumeric(handInput.getText().toString())
				|| handInput.getText().toString().contains(".")) {
			DialogUtil.showMessage(context, "手数必须为整数");
			return;
		} 
		else if (isBuyDirection 
				&& app33.getCommonTrade()
						.getMarketData().getCommodityParams().get(commodityNumber).get("B_O_P")
						.equals("0")) {
			DialogUtil
					.showMessage(context, "对不起，您没有此商品买入市建权限 ");
			return;
		} else if (!isBuyDirection
				&& app33.getCommonTrade()
						.getMarketData().getCommodityParams().get(commodityNumber).get("S_O_P")
						.equals("0")) {
			DialogUtil
					.showMessage(context, "对不起，您没有此商品卖出市建权限 ");
			return;
		}
		// Despite its name, this holds the hands count typed into handInput.
		String price = handInput.getText().toString();
	
			if (price.length() <= 0) {
				DialogUtil.showMessage(context, "手数不能为空");
				return;
			}
		
		// Only an accepted tap updates lastClickTime. Example: taps at 1000 and 1300 ms leave the
		// second ignored, while a tap at 1500 ms passes.
		long currentTimeMillis = System.currentTimeMillis();
		if (currentTimeMillis - lastClickTime > 400) {
			lastClickTime = currentTimeMillis;
		}else{
			return;
		}
		// The preferences file is per user ("set" plus the user id). QUICKPROMPT defaults to
		// false, so without that setting orders go straight out with no dialog.
		prefs = context.getSharedPreferences(
				"set"
						+ app33.getCommonTrade()
								.getRequestInfo().getUserId(), Context.MODE_PRIVATE);
        boolean isPrompt = prefs
                .getBoolean("QUICKPROMPT", false);
        if (isPrompt) {
            tradeDialog = new TradeConfirmDialog(context);
            String price2 = "";
            // The price shown is the commodity quote's "buy" entry for the buy side and its "sell"
            // entry otherwise.
            HashMap<String, String> map = app33
                    .getCommonTrade().getMarketData().getQuotes().get(commodityNumber);
            if (isBuyDirection) {
                price2 = map.get("buy");
            } else {
                price2 = map.get("sell");
            }
            StringBuffer message = new StringBuffer();
            message.append("商品名称：").append(commodityName)
                    .append("\n");
            message.append("买卖方向：")
                    .append(isBuyMode ? "建仓" : "平仓")
                    .append(isBuyDirection ? "多" : "空")
                    .append("\n");
            message.append("商品数量：").append(handInput.getText().toString()).append("\n");
            message.append("商品价格：").append(price2).append("\n").append("确认下单吗？");
            // The dialog lists name, open/close plus side, quantity and price; what happens on
            // confirm is left to the attached listener.
            tradeDialog.showPrompt(isBuyMode ? "闪建" : "闪平", message.toString()).setOnClickListener(
                    new QuickBuySalePromptConfirmClickListener(this));
        }else {
			// Buy mode calls submitSellOrder (mode 1) and close mode calls submitBuyOrder (mode
			// 2).
			if(isBuyMode){
				submitSellOrder();
			}else{
				submitBuyOrder();
			}
		}

	}
}
