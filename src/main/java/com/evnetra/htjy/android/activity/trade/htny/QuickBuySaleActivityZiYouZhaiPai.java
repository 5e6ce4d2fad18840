/*
 * Trading screen for one commodity that works in one of two modes set by an intent flag: taking a
 * listed offer (摘牌) or transferring a holding (转让). onCreate reads the extras and checks the
 * login. checkCommodity may then close the screen; only if it stays open does setupLayout build
 * the views, size the rows to the screen and show the allowed quantity range. The right bottom
 * button runs validateAndSubmit, which either shows a confirm dialog or queues an order task. The
 * left button and sideways flings restart this same activity with the mode flipped, and a downward
 * fling closes it.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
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
import com.evnetra.htjy.android.entity.PriceEntity;
import com.evnetra.htjy.android.entity.account.HoldTotalItem;
import com.evnetra.htjy.android.trade.DatePickerHelper;
import com.evnetra.htjy.android.util.DensityUtil;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 说明：速买，卖品种
 */
public class QuickBuySaleActivityZiYouZhaiPai extends BaseTradeActivity {

	/**
	 * Minimum travel in px that a fling must cover to count as a left, right or downward swipe.
	 */
	private static final int FLING_DISTANCE = 20;// 快速滑动的距离px
	/**
	 * With 0, the speed check passes for any nonzero velocity, so only the travel distance
	 * decides.
	 */
	private static final int FLING_VELOCITY = 0;// 快速滑动的速度

	/**
	 * Height in px of the area above this screen, passed in by the caller and subtracted from the
	 * screen height when the rows are sized.
	 */
	private int topHeight;// 捕获内容上界px
	private int statusBarHeight;// 状态栏高度

	Button sellButton;
	Button buyButton;
	EditText handInput;// 手输入框
	EditText priceInput;// 价钱输入框
	String commodityCode;// 商品代码
	String commodityNumber;// 商品编号
	private String commodityName;// 商品名称

	/**
	 * validateAndSubmit ignores a submit that comes within 400 ms of the last accepted one.
	 */
	private long lastSubmitTime = 0L;// 上次提交时间

	/**
	 * Current side. It starts true, bindViews may flip it from the holdings, and it picks the bid
	 * or ask count, the permission key and the confirm text.
	 */
	Boolean isBuy;
	public Dialog dialog;
	LinearLayout backLayout;
	Button leftButton;
	Button rightButton;
	private LinearLayout keyboardHeightLayout;

	private Keyboard keyboard;
	private KeyboardView keyboardView;
	LinearLayout contentLayout;

	/**
	 * Filled by loadHoldings as quantity minus frozen quantity, or "--" when no matching holding
	 * row exists.
	 */
	String sellHolding;// 可卖持仓
	String buyHolding;// 可买持仓

	private LinearLayout accountRow;// 账户行
	private RelativeLayout bsRow;// 买卖行
	private LinearLayout handsRow;// 手数行
	private LinearLayout priceRow;// 价格行

	private TextView accountText;// 账户提示
	private TextView bsText;// 买卖提示
	private TextView handsText;// 手数提示
	private TextView priceText;// 价格提示

	TextView rangeText;
	TextView priceRangeText;

	Context context;
	int groupId;

	com.evnetra.htjy.android.trade.TradeAccount tradeAccount;

	MyApplication app;
	com.evnetra.htjy.android.widget.trade.htny.QuickConfirmDialog confirmDialog;// 消息提醒
	SharedPreferences preferences;

	/**
	 * true 摘牌 false 转让
	 */
	boolean isPickup;

	/**
	 * Created only in setupLayout; onTouchEvent passes every touch to it.
	 */
	private GestureDetector gestureDetector;// 手势处理

	/**
	 * 重写onCreate,做各种初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		groupId = getIntent().getIntExtra("QuickBuySaleActivity.ZU_ID", 0);

		context = this;

		app = (MyApplication) getApplicationContext();
		topHeight = getIntent().getIntExtra("PriceDetailActivity.KEY_TOP_HEIGHT", 0);
		commodityNumber = getIntent()
				.getStringExtra("PriceDetailActivity.KEY_COMMODITY_NUMBER");
		// Defaults to true (摘牌); switchPage writes the opposite value so the next page opens in
		// the other mode.
		isPickup = getIntent().getBooleanExtra("PriceDetailActivity.KEY_IS_BUY", true);

		tradeAccount = new com.evnetra.htjy.android.trade.TradeAccount(
				context, groupId);

		statusBarHeight = DensityUtil.getStatusBarHeight(this);

		isBuy = true;

		// The screen is only built when ensureLoggedIn returns true; onActivityResult repeats the
		// same check-then-layout steps for request code 5.
		if (tradeAccount.ensureLoggedIn()) {
			checkCommodity();
			// checkCommodity calls finish() on any failed check, and this guard stops a layout
			// from being built for a closing screen.
			if (!isFinishing()) {
				setupLayout();
			}
		}
	}

	/**
	 * 检查当前交易所是否有当前商品
	 */
	private void checkCommodity() {
		// An empty key means the logged-in account's market does not carry this commodity number,
		// so the screen shows a toast and closes.
		commodityCode = tradeAccount.findPositionKey(commodityNumber);

		if (commodityCode.equals("")) {
			Toast.makeText(context, "当前登录账户所在盘或所在平台不包含此商品,请切换账户",
					Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		// Only 摘牌 mode requires isUnlisted to be true; 转让 mode skips this check.
		if (isPickup) {
			if (!tradeAccount.isUnlisted(commodityCode)) {
				Toast.makeText(context, "该商品不允许此交易", Toast.LENGTH_LONG).show();
				finish();
				return;
			}
		}
		// Closes without a toast of its own when checkHoldingPermission returns false.
		if (!tradeAccount.checkHoldingPermission(isPickup)) {
			finish();
			return;
		}

	}

	/**
	 * 布置界面
	 */
	private void setupLayout() {

		// 装载布局
		setContentView(R.layout.quickbuysaleactivityziyouzhaipai);

		// 绑定控件
		bindViews();

		// 更新购买区间
		updateRangeText();

		// Entry goes through the KeyboardView set up in bindViews, so the system soft input is
		// hidden.
		DialogUtil.hideSoftInput(QuickBuySaleActivityZiYouZhaiPai.this, handInput);

		// 注册手势监听
		gestureDetector = new GestureDetector(this, new FlingListener());
	}

	/**
	 * 更新购买区间
	 */
	final void updateRangeText() {

		// In 摘牌 mode the lower bound is entry 10 of the commodity's details list and the upper
		// bound comes from getAvailableQuantity. The second line shows the number of bid prices
		// when buying and ask prices when selling.
		if (isPickup) {
			// 范围
			rangeText.setText("范围"
					+ app.getNyTrade()
							.getMarketData()
							.getDetailsMap()
							.get(commodityCode)
							.get(10)
					+ "~"
					+ DatePickerHelper.getAvailableQuantity(app, commodityCode));

			// Both config numbers, together with commodityCode, select the PriceEntity whose price
			// lists are counted below.
			int quoteFlag = app.getNyTrade().getConfig().getJysNum();
			int select = app.getNyTrade().getConfig().getEnvNum();

			PriceEntity price = app.findPrice(quoteFlag, select, commodityCode);

			// 挂牌数
			if (isBuy) {
				priceRangeText.setText("挂牌数:" + price.getBidPrices().size());
			} else {
				priceRangeText.setText("挂牌数:" + price.getAskPrices().size());
			}
		} else {

			// In 转让 mode the range is rebuilt from fresh holdings, and each side is bounded by the
			// opposite holding: buying uses sellHolding, selling uses buyHolding.
			loadHoldings();

			// 可用持仓
			String holding = null;
			if (isBuy) {
				holding = sellHolding;
			} else {
				holding = buyHolding;
			}
			// 范围下限
			String first = "1";

			// Examples: holding "5" shows 范围1~5, "0" shows 范围0~0, and "--" (no holding row) shows
			// 范围-~--.
			if (holding.equals("--")) {
				first = "-";
			}

			if (holding.equals("0")) {
				rangeText.setText("范围" + "0" + "~" + "0");
			} else {
				rangeText.setText("范围" + first + "~" + holding);
			}
		}

	}

	/**
	 * 加载持仓
	 */
	private void loadHoldings() {

		// 公共部分，遍历商品
		sellHolding = "--";
		// Both strings are reset first, so a side with no matching row shows "--" instead of a
		// stale value.
		buyHolding = "--";

		// 商品行
		ArrayList<HoldTotalItem> items = app.getNyTrade().getMarketData().getHoldings();

		Log.i("doit", commodityCode);

		// Rows are matched on commodityCode and type. If several rows of the same type match, the
		// last one wins. Example: quantity "10" with frozen "3" gives "7".
		for (int i = 0; i < items.size(); i++) {
			HoldTotalItem item1 = app.getNyTrade().getMarketData().getHoldings().get(i);

			if (commodityCode.equals(item1.getCommodityId())) {

				if (item1.getType().equals("购入")) {

					buyHolding = ""
							+ (Integer.valueOf(item1.getQuantity()) - Integer
									.valueOf(item1.getFrozenQuantity()));

					Log.i("doitholdBuy", buyHolding);

				} else if (item1.getType().equals("售出")) {
					sellHolding = ""
							+ (Integer.valueOf(item1.getQuantity()) - Integer
									.valueOf(item1.getFrozenQuantity()));

					Log.i("doitholdSell", sellHolding);
				}
			}

		}

	}

	/**
	 * 绑定View
	 */
	private void bindViews() {
		contentLayout = (LinearLayout) findViewById(R.id.ll_view);
		keyboardView = (KeyboardView) findViewById(R.id.keyboard_view);
		buyButton = (Button) findViewById(R.id.bt_buy);
		sellButton = (Button) findViewById(R.id.bt_sell);
		backLayout = (LinearLayout) findViewById(R.id.quickbuysale_back);
		rangeText = (TextView) findViewById(R.id.tv_range);
		priceRangeText = (TextView) findViewById(R.id.tv_pricerange);
		rightButton = (Button) findViewById(R.id.quick_bottom_right);
		leftButton = (Button) findViewById(R.id.quick_bottom_left);
		handInput = (EditText) findViewById(R.id.et_hand);
		priceInput = (EditText) findViewById(R.id.et_price);
		priceText = (TextView) findViewById(R.id.qbs_row_text_price);
		handsText = (TextView) findViewById(R.id.qbs_row_text_shoushu);

		// Labels depend on mode; in 转让 mode the side buttons are relabelled 购入 and 售出.
		if (isPickup) {
			leftButton.setText("去转让");
			rightButton.setText("条件摘牌");

			priceText.setText("摘牌价:");
			handsText.setText("摘牌数:");
		} else {
			leftButton.setText("去条件摘牌");
			rightButton.setText("转让");

			buyButton.setText("购入");
			priceText.setText("转让价:");
			handsText.setText("数量:");
			sellButton.setText("售出");
		}

		// 设置键盘界面的高度
		keyboardHeightLayout = (LinearLayout) findViewById(R.id.qbs_keyboardheight);

		accountRow = (LinearLayout) findViewById(R.id.qbs_row_zhanghu);
		bsRow = (RelativeLayout) findViewById(R.id.qbs_row_bs);
		handsRow = (LinearLayout) findViewById(R.id.qbs_row_shoushu);
		priceRow = (LinearLayout) findViewById(R.id.qbs_row_price);

		accountText = (TextView) findViewById(R.id.qbs_text_zhanghu);
		bsText = (TextView) findViewById(R.id.qbs_text_bs);
		handsText = (TextView) findViewById(R.id.qbs_row_text_shoushu);
		priceText = (TextView) findViewById(R.id.qbs_row_text_price);

		// 隐藏输入法
		DialogUtil.hideSoftInput(context, handInput);
		DialogUtil.hideSoftInput(context, priceInput);

		// 给买,卖按钮添加监听器
		buyButton.setOnClickListener(new QuickBuyZiYouBuyTabListener(this));
		sellButton.setOnClickListener(new QuickBuyZiYouSellTabListener(this));

		// Only used in the confirm dialog text built by validateAndSubmit.
		commodityName = app.getNyTrade().getMarketData().getSymbolNames().get(commodityCode);

		// Both sides start disabled. 转让 mode enables only the sides backed by a holding, while 摘牌
		// mode enables both.
		buyButton.setClickable(false);
		sellButton.setClickable(false);

		// 如果之前没有买入持仓，则卖出按钮置灰不可用。
		// 如果之前没有卖出持仓，则买入按钮置灰不可用。
		boolean bHaveCommodityC_B_E_I = false;
		boolean bHaveCommodityC_B_L_I = false;

		// 查看持仓
		for (int i = 0; i < app.getNyTrade().getMarketData().getHoldings().size(); i++) {
			HoldTotalItem item = app.getNyTrade().getMarketData().getHoldings().get(i);

			if (commodityCode.equals(item.getCommodityId())) {

				if (item.getType().equals("购入")) {
					bHaveCommodityC_B_E_I = true;
				} else if (item.getType().equals("售出")) {
					bHaveCommodityC_B_L_I = true;
				}

			}
		}

		// 判断操作类型
		if (!isPickup) {

			// 有买入持仓
			if (bHaveCommodityC_B_E_I) {

				// With a 购入 holding, the sell side is enabled and highlighted and becomes the
				// current side.
				sellButton.setClickable(true);

				buyButton.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.build_tv_bg_ny));
				sellButton.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.build_tv_bg_shape_click_ny));
				isBuy = false;
			}

			// 有卖出持仓
			if (bHaveCommodityC_B_L_I) {
				// With a 售出 holding, the buy side is enabled and selected. This runs after the
				// block above, so the buy side wins when both holdings exist. With neither
				// holding, both sides stay disabled and isBuy stays true.
				buyButton.setClickable(true);

				sellButton.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.build_tv_bg_ny));
				buyButton.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.build_tv_bg_shape_click_ny));
				isBuy = true;
			}
		} else {
			// 摘牌 mode leaves isBuy at its initial true.
			buyButton.setClickable(true);
			sellButton.setClickable(true);
		}

		// 设置键盘
		keyboard = new Keyboard(this, R.xml.symbols_ny);
		keyboardView.setKeyboard(keyboard);
		keyboardView.setEnabled(true);
		keyboardView.setPreviewEnabled(true);
		// keyListener is a field initializer, so it is already assigned when onCreate reaches this
		// call.
		keyboardView.setOnKeyboardActionListener(keyListener);

		// 设置窗体自适应高宽
		int screenHeight = getWindowManager().getDefaultDisplay().getHeight();

		ViewGroup.LayoutParams contentLayoutParams = contentLayout
				.getLayoutParams();
		// Example: a 1920 px screen, topHeight 300 and a 60 px status bar give a 1560 px content
		// height.
		int contentHeight = screenHeight - topHeight - statusBarHeight;
		contentLayoutParams.height = contentHeight;

		// UNSPECIFIED specs make measure() report each view's natural height before layout has
		// run.
		int a = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int b = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);

		keyboardHeightLayout.measure(a, b);
		int keyboardHeightHeight = keyboardHeightLayout.getMeasuredHeight();

		keyboardView.measure(a, b);

		int c = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int d = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);

		backLayout.measure(c, d);
		int backHeight = backLayout.getMeasuredHeight();

		// Height left for the four info rows. Continuing the example, 1560 − 700 (keyboard area) −
		// 100 (back bar) = 760 px.
		float info_contentheight_px = contentLayoutParams.height
				- keyboardHeightHeight - backHeight;

		Log.i("height", "屏幕总高度：" + screenHeight + ",状态栏高度:" + statusBarHeight
				+ ",内容上方界面高度:" + topHeight + ",内容总高度:"
				+ contentLayoutParams.height + ",键盘高度:" + keyboardHeightHeight
				+ ",后退按钮高度:" + backHeight + ",info_contentheight_px:"
				+ info_contentheight_px);

		ViewGroup.LayoutParams layoutParams1 = accountRow.getLayoutParams();
		ViewGroup.LayoutParams layoutParams2 = bsRow.getLayoutParams();
		ViewGroup.LayoutParams layoutParams3 = handsRow.getLayoutParams();
		ViewGroup.LayoutParams layoutParams4 = priceRow.getLayoutParams();

		// Split evenly and truncated to int; 760 px gives 190 px per row.
		float rowHeight = info_contentheight_px / 4;
		layoutParams1.height = (int) rowHeight;
		layoutParams2.height = (int) rowHeight;
		layoutParams3.height = (int) rowHeight;
		layoutParams4.height = (int) rowHeight;

		float rowHeightDp = DensityUtil.px2dp(this, rowHeight);

		int textSizeRow;
		int textSizeBs;
		int textSizeMinor;

		// Text sizes are fractions of the row height in px, and the band is chosen by the row
		// height in dp. Tall rows (>70 dp) use smaller fractions, short rows (<40 dp) use larger
		// ones. Example: a 190 px row that px2dp turns into 63 dp falls in the middle band, giving
		// 45, 42 and 35 px.
		if (rowHeightDp > 70) {
			textSizeRow = (int) (rowHeight / 160 * 30);
			textSizeBs = (int) (rowHeight / 160 * 28);
			textSizeMinor = (int) (rowHeight / 160 * 22);
		} else if (rowHeightDp < 40) {
			textSizeRow = (int) (rowHeight / 160 * 42);
			textSizeBs = (int) (rowHeight / 160 * 40);
			textSizeMinor = (int) (rowHeight / 160 * 36);
		} else {
			textSizeRow = (int) (rowHeight / 160 * 38);
			textSizeBs = (int) (rowHeight / 160 * 36);
			textSizeMinor = (int) (rowHeight / 160 * 30);
		}

		accountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeRow);

		bsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeRow);

		handsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeRow);

		priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeRow);

		buyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeBs);
		sellButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeBs);

		handInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeRow);
		priceInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeRow);

		rangeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeMinor);

		priceRangeText
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeMinor);

		// 设置返回按键的监听
		backLayout.setOnClickListener(new QuickBuyZiYouBackListener(this));
	}

	/**
	 * 软键盘监听器
	 */
	private KeyboardView.OnKeyboardActionListener keyListener = new QuickBuyZiYouKeyboardListener(
			this);

	/**
	 * 生成并提交单据
	 */
	public void submitOrder(int via) {
		// via is 1 for 摘牌 and 2 for 转让, as passed by validateAndSubmit.
		submitOrderAsync(via);
	}

	/**
	 * 提交单据,异步
	 */
	public void submitOrderAsync(int via) {

		// 装载异步交易流程中
		addTask(new QuickBuyOrderTask(this, via));
	}

	/**
	 * 重写返回动画
	 */
	@Override
	public void onBackPressed() {

		// Closes with no enter animation and push_up_inreturn as the exit animation.
		this.finish();
		this.overridePendingTransition(0, R.anim.push_up_inreturn);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	/**
	 * 捕捉手势监听器
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch on the activity goes to the detector, so the fling rules below decide
		// swipes.
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Turns flings into actions: a downward swipe closes the screen, and other flings may switch
	 * the page with a direction-specific animation.
	 */
	private class FlingListener extends GestureDetector.SimpleOnGestureListener {
		/**
		 * 快速滑动事件
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			// true means left swipe and false means right swipe; any fling that is not clearly
			// right or down counts as left.
			boolean direction = true;// 滑动方向

			// x方向速度大于y方向速度才做横向界面切换
			if (Math.abs(velocityX) > Math.abs(velocityY)) {
				if (e1.getX() - e2.getX() > FLING_DISTANCE
						&& Math.abs(velocityX) > FLING_VELOCITY) { // 左滑

					direction = true;
				} else if (e2.getX() - e1.getX() > FLING_DISTANCE
						&& Math.abs(velocityX) > FLING_VELOCITY) { // 右滑
					direction = false;
				} else { // 其他情况按左滑处理

					direction = true;
				}
			} else { // y方向的速度大于x方向

				// Only a vertical fling moving down more than FLING_DISTANCE closes the screen; an
				// upward one counts as left.
				if (e2.getY() - e1.getY() > FLING_DISTANCE
						&& Math.abs(velocityY) > FLING_VELOCITY) { // 下滑

					onBackPressed();
					return false;
				} else { // 切换
					direction = true;
				}
			}

			// 如果已经在Activity内
			if (getIntent().getIntExtra(
					"QuickBuySaleActivity",
					-1) == -1|| getIntent().getBooleanExtra(
							"direction", direction) != direction) {
				// Switches when the intent lacks the marker that switchPage sets, or when this
				// fling's direction differs from the one that opened this page. Example: a page
				// opened by a left swipe ignores another left swipe but switches on a right swipe.
				switchPage(true, direction);
			}

			// The fling is reported as handled even when no switch happens.
			return true;
		}
	}

	/**
	 * 切换到其余页面,内含动画
	 */
	final void switchPage(boolean hasDirection, boolean direction) {

		// Starts a fresh copy of this activity in the opposite mode and then finishes this one.
		Intent intent = new Intent(context,
				QuickBuySaleActivityZiYouZhaiPai.class);
		// qbs_first为真表示第一次运行
		boolean qbs_first = getIntent().getBooleanExtra("first", true);
		if (hasDirection) {
			intent.putExtra("direction", direction);
		} else {

			intent.putExtra("first", !qbs_first);
		}
		// Marks the new page as opened by switchPage, which FlingListener checks before switching
		// again.
		intent.putExtra("QuickBuySaleActivity", 0);

		// The new page always gets the negated first flag, whichever branch ran above.
		intent.putExtra("first", !qbs_first);

		intent.putExtra("PriceDetailActivity.KEY_TOP_HEIGHT", topHeight);
		intent.putExtra("PriceDetailActivity.KEY_COMMODITY_NUMBER",
				commodityNumber);
		// Passes the flipped mode, so 摘牌 becomes 转让 and the other way round.
		intent.putExtra("PriceDetailActivity.KEY_IS_BUY", isPickup ? false : true);
		intent.putExtra("QuickBuySaleActivity.ZU_ID", groupId);

		startActivity(intent);

		// Swipes animate by direction; the button path instead alternates left and right on the
		// first flag, so repeated taps slide back and forth.
		if (hasDirection) {
			if (direction) {
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			} else {
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
			}
		} else {
			if (qbs_first) {
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			} else {
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
			}
		}

		// Finishing keeps this page from staying underneath the new one.
		finish();

	}

	/**
	 * 验证提交指令
	 */
	final void validateAndSubmit() {
		// Checks run in order and the first failure shows a message and stops. The account status
		// must be "N", and entries 10 and 11 of the details list must not both be "0". The
		// quantity must be numeric with no '.', the side's permission flag (C_L_B_O for buying,
		// C_L_C_O for selling) must not be "0", and neither field may be empty.
		if (!"N".equals(app.getNyTrade().getMarketData()
				.getLastStatus())) {
			DialogUtil.showMessage(context, "您的账户状态处于非正常状态  请确认账户状态");
		} else if (app.getNyTrade().getMarketData().getDetailsMap().get(commodityCode)
				.get(10).equals("0")
				&& app.getNyTrade().getMarketData().getDetailsMap()
						.get(commodityCode).get(11)
						.equals("0")) {

			DialogUtil
					.showMessage(context, "您的可交易数量为0，请确认账户状态！如确认账户状态正常，请重新登录重试！");
		} else if (!DialogUtil.isNumeric(handInput.getText().toString())
				|| handInput.getText().toString().contains(".")) {
			DialogUtil.showMessage(context, "数量必须为整数");
		} else if (isBuy
				&& app.getNyTrade().getMarketData().getCommodityParams().get(commodityCode).get("C_L_B_O")
						.equals("0")) {
			DialogUtil.showMessage(context, "对不起，您没有此商品摘牌买入权限 ");
		} else if (!isBuy
				&& app.getNyTrade().getMarketData().getCommodityParams().get(commodityCode).get("C_L_C_O")
						.equals("0")) {
			DialogUtil.showMessage(context, "对不起，您没有此商品摘牌售出权限 ");
		} else {
			if (handInput.getText().toString().length() <= 0) {
				DialogUtil.showMessage(context, "数量不能为空");
			} else if (priceInput.getText().toString().length() <= 0) {
				DialogUtil.showMessage(context, "价格不能为空");
			} else {

				// Example: taps at 1000 ms and 1300 ms accept only the first, since 300 is not
				// over 400; a tap at 1500 ms is accepted. Rejected taps do not move
				// lastSubmitTime.
				long now = System.currentTimeMillis();
				// 防止手动连续提交过频
				if (now - lastSubmitTime > 400) {
					lastSubmitTime = now;

					// Per-account preferences file, named the same way as the one the Setting
					// screen edits.
					preferences = context.getSharedPreferences("set"
							+ app.getNyTrade().getSession().getAccountNo(), Context.MODE_PRIVATE);

					// 确认框
					if (preferences.getBoolean("QUICKPROMPT", false)) {

						// The QUICKPROMPT flag (default false) decides between showing this
						// confirm dialog and submitting at once.
						confirmDialog = new com.evnetra.htjy.android.widget.trade.htny.QuickConfirmDialog(
								context);

						HashMap<String, String> map = app.getNyTrade().getMarketData().getQuotes()
								.get(commodityCode);
						String priceRang = null;
						if (isBuy) {
							priceRang = map.get("buy");
						} else {
							priceRang = map.get("sell");
						}

						StringBuffer stringBuffer = new StringBuffer();

						stringBuffer.append("商品名称:").append(commodityName)
								.append("\n");
						stringBuffer.append("方    式:")
								.append((isPickup ? "摘牌" : "转让")
										+ (isBuy ? "购入" : "售出")).append("\n");

						stringBuffer.append("商品数量:")
								.append(handInput.getText().toString())
								.append("\n");
						stringBuffer.append("商品价格:")
								.append(priceInput.getText().toString())
								.append("\n");
						// The message lists name, mode with side, quantity and price, each on its
						// own line, then the question.
						stringBuffer.append("确认下单吗？");

						// 点击确认按钮的监听
						confirmDialog.showPrompt((isPickup?"速摘":"速转"), stringBuffer
								.toString()).setOnClickListener(new QuickBuyConfirmClickListener(this));
					} else {

						// Without a confirm dialog the order goes straight to submitOrder: via 1
						// for 摘牌, 2 for 转让.
						if (isPickup) {

							submitOrder(1);
							Log.i("doitBUld", "click.");
						} else {
							Log.i("doitDROP", "click.");
							submitOrder(2);
						}
					}
				}
			}
		}
	}

	/**
	 * 点击事件
	 */
	public void doClick(View view) {
		// The left button switches mode without a swipe direction; the right button validates and
		// submits.
		if (view.getId() == R.id.quick_bottom_left) {

			switchPage(false, false);

		} else if (view.getId() == R.id.quick_bottom_right) {

			validateAndSubmit();
		}
	}

	/**
	 * Activity返回值
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// When resultCode is 1, the commodity check and layout run again, as in onCreate; any
		// other result closes the screen.
		case 5:
			if (resultCode == 1) {
				checkCommodity();
				if (!isFinishing()) {
					setupLayout();
				}
			} else {
				finish();
			}
			break;
		// RESULT_OK for request 59 closes this screen; other results leave it open.
		case 59:
			if (resultCode == RESULT_OK) {
				finish();
			}
			break;
		default:
			break;
		}
	}

}
