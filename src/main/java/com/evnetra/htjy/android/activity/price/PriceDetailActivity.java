/*
 * Shows one commodity's price detail screen, with a time-line page and a K-line page in a pager
 * whose view class depends on screen orientation. Quote updates arrive as handler messages and
 * timer tasks, and loads are queued as tasks through addTask. The selected K-line cycle lives in
 * the shared PriceData for the commodity's sub type, so every loader reads it through
 * getCurrentCycle. K-line bars are taken from the memory cache, a cache file or the server,
 * depending on the cycle. Each loaded K-line set gets its indicator series, which are cached per
 * commodity code, cycle and expression id.
 */
package com.evnetra.htjy.android.activity.price;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.PriceData;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.CategoryGroup;
import com.evnetra.htjy.android.entity.CommodityInfoEntity;
import com.evnetra.htjy.android.entity.GoodsGroup;
import com.evnetra.htjy.android.entity.ItemHolderEntity;
import com.evnetra.htjy.android.entity.KLineCycle;
import com.evnetra.htjy.android.entity.KLinePoint;
import com.evnetra.htjy.android.entity.PriceEntity;
import com.evnetra.htjy.android.entity.ProductRef;
import com.evnetra.htjy.android.entity.TextBlock;
import com.evnetra.htjy.android.entity.TimeDataEntity;
import com.evnetra.htjy.android.entity.TimePointEntity;
import com.evnetra.htjy.android.entity.TradeSession;
import com.evnetra.htjy.android.receiver.PriceBroadCastReceiver;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.util.PreferenceHelper;
import com.evnetra.htjy.android.util.DateTimeUtils;
import com.evnetra.htjy.android.zdygs.expression.ExpressionRepository;
import com.evnetra.htjy.android.zdygs.model.Expression;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

public class PriceDetailActivity extends BasePriceActivity{

	/**
	 * Registered in onStart for the all-commodity price broadcast.
	 */
	private PriceBroadCastReceiver priceReceiver;
	com.evnetra.htjy.android.data.WelcomeDialog dataRequester;
	com.evnetra.htjy.android.data.CommodityCodec responseParser;
	/**
	 * One timer is shared by the tick task, the auto-refresh task and the price refresh task, and
	 * onDestroy cancels all of them through stopTimer.
	 */
	private Timer timer;
	/**
	 * Records which page was last chosen, so applyPriceEntity reloads the time line or the K-line
	 * for a new commodity.
	 */
	private boolean showTimeLine = true;
	/**
	 * Set to true once time-line data is bound, and cleared when the user moves to the K-line
	 * page.
	 */
	boolean timeLineLoaded = false;
	/**
	 * True only while K-line data for the current cycle is bound. Loads, lifecycle changes and
	 * cycle switches reset it.
	 */
	boolean dataReady = false;
	/**
	 * Set after the chart is rebuilt or the commodity changes. The next switch back to the time
	 * line then reloads its data and clears the flag.
	 */
	private boolean needRedraw = false;
	private List<Expression> indicatorList; // 全部指标
	Expression currentIndicator;
	/**
	 * The last K-line set that was bound. switchIndicator recomputes indicator values from it.
	 */
	TextBlock klineData;
	Runnable pendingTask;

	com.evnetra.htjy.android.view.PriceDetailView chartView; // 分时/K线图表视图
	/**
	 * Holds the cycle tabs keyed by period, plus two sentinel keys: -10000000 holds the tab shown
	 * as selected, and -100000001 holds a tab that was clicked but not yet applied. It is only
	 * built in portrait mode.
	 */
	SparseArray<View> cycleViews;

	private final int dayCycleThreshold = 6; // 大于该周期时从文件缓存取K线

	PriceRefreshTask refreshTask;
	private Handler handler;

	Context context;

	PriceData priceData;

	PriceEntity priceEntity;

	Runnable runnable;

	/**
	 * Holds the activity through a weak reference, so a queued message does not keep a finished
	 * activity in memory. Messages that arrive after the activity is collected are dropped.
	 */
	static class ActivityHandler extends Handler{
		private final WeakReference<PriceDetailActivity> activityRef;
		public ActivityHandler(PriceDetailActivity activity){
			activityRef = new WeakReference<PriceDetailActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg){
			PriceDetailActivity activity = activityRef.get();
			if(activity != null){
				activity.handlePriceMessage(msg);
			}
		}
	}

	/**
	 * 处理报价更新消息
	 */
	private void handlePriceMessage(Message msg){
		// Only what 20000 is handled. Its obj is the latest PriceEntity, which is bound to the
		// chart and kept as the current price.
		switch(msg.what){
			case 20000:{
				PriceEntity price = (PriceEntity) msg.obj;
				if(price != null){
					chartView.bindPrice(price);
					priceEntity = price;
				}
				break;
			}

			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The handler must exist before the landscape KLineView is built, because that view takes
		// it as a constructor argument.
		initHandler();

		Intent intent = getIntent();
		PriceEntity priceEntity = intent.getParcelableExtra("PriceDetailActivity.KEY_CURRENT_PRICE_ENTITY");
		this.priceEntity = priceEntity;

		// The PriceData for this sub type holds the shared state, such as the cycle, the time-line
		// map and the commodity code. Resetting the cycle to -1 means no K-line cycle has been
		// chosen yet.
		priceData = app.findTaskById(priceEntity.getSubType());
		priceData.setCommodityId(priceEntity.getNumber());
		setCurrentCycle((short) -1);

		this.context = this;
		dataRequester = new com.evnetra.htjy.android.data.WelcomeDialog();
		responseParser = new com.evnetra.htjy.android.data.CommodityCodec();
		View mainView = LayoutInflater.from(context).inflate(R.layout.pricedetailactivity, null);
		setContentView(mainView);

		// 根据横竖屏创建不同的图表视图
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			com.evnetra.htjy.android.view.KLineView landscapeView = new com.evnetra
					.htjy.android.view.KLineView(context, mainView, handler, priceEntity.getSubType());
			landscapeView.getKlineView().setPDA(this);
			chartView = landscapeView;
			landscapeView.initPopup();
		}else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			chartView = new com.evnetra.htjy.android.view.PortraitPriceDetailView(context, mainView, priceEntity.getSubType());
			((com.evnetra.htjy.android.view.PortraitPriceDetailView) chartView).initPopupWindow();

			// Only the portrait layout gets cycle tabs, so cycleViews stays null in landscape.
			initCycleTabs();
		}

		bindClickListeners();

		chartView.bindPrice(priceEntity);

		setChartCallback();

		// The initial loads and timers run only on a fresh start. After a restore,
		// onRestoreInstanceState reloads the page that was shown.
		if(savedInstanceState == null){
			int klineLength = priceData.getCommodityCode();
			TradeSession tradeSession = priceData.findSpec(priceEntity.getEnvType(), priceEntity.getEnvNumber());

			chartView.setEnvTradeTime(tradeSession);

			postStartupTask();

			loadTimeLine(klineLength);
			// startTickTimer creates the timer, so it must run before startAutoRefresh reuses it
			// and before startRefreshTask schedules on it.
			startTickTimer();

			startAutoRefresh();

			// 当前图表不是分时图时启动报价刷新
			if(!(chartView.getTimeLineHelper() instanceof com.evnetra.htjy.android.view.timeline.EmptyTimeLine)){
				startRefreshTask();
			}
		}

		showRotateTipIfNeeded();
	}

	/**
	 * Polls prices every second after a half-second delay, on the shared timer, and reports to the
	 * activity's handler.
	 */
	private void startRefreshTask(){
		refreshTask = new PriceRefreshTask();
		refreshTask.configure(this, handler, priceEntity, responseParser, priceEntity.getSubType());
		timer.schedule(refreshTask, 500L, 1000L);
	}

	// 分时/K线切换
	public void doClick(View view){
		// Clicking the tab that is already selected returns at once. Otherwise the clicked view is
		// parked under the pending key, and updateCycleSelection moves the highlight once the page
		// has data.
		int viewId = view.getId();
		View lastButton = cycleViews.get(-10000000);
		if(view != lastButton){
			// When leaving the fifth tab, which shows whichever extra cycle was picked, its label
			// is reset to the first extra cycle's name.
			if(lastButton.getId() == R.id.pricedetail_kline_cycle5){
				((TextView) lastButton).setText(getMoreCycles().get(0).getName());
			}

			cycleViews.append(-100000001, view);
		}else{
			return;
		}

		if(viewId == R.id.pricedetail_kline_cycle1){
			switchCycle(getCycleId(0));
		}else if(viewId == R.id.pricedetail_fenshi){
			// Switching to the time line is immediate, so the pending tab is applied at once
			// instead of after a load.
			if(chartView.getViewPager().getCurrentItem() != 0){
				showTimeLine = true;
				chartView.getViewPager().setCanScroll(true);
				chartView.getViewPager().setCurrentItem(0, false);

				dataReady = false;

				timeLineLoaded = true;
				updateCycleSelection();

				// Data may have been cleared by a rebuild or a commodity change, so the time line
				// is reloaded once here.
				if(needRedraw){
					int timeLineLength = app.findTaskById(priceEntity.getSubType())
							.getCommodityCode();
					loadTimeLine(timeLineLength);

					needRedraw = false;
				}
			}
		}else if(viewId == R.id.pricedetail_kline_cycle2){
			switchCycle(getCycleId(1));
		}else if(viewId == R.id.pricedetail_kline_cycle3){
			switchCycle(getCycleId(2));
		}else if(viewId == R.id.pricedetail_kline_cycle4){
			switchCycle(getCycleId(3));
		}
	}

	/**
	 * Maps a tab position to a period from the sub type's cycle list. For example, index 1 returns
	 * the period of the second configured cycle.
	 */
	private short getCycleId(int index){
		List<KLineCycle> cycles = app.findTaskById(priceEntity.getSubType())
				.getDeliveries();
		return (short) cycles.get(index).getPeriod();
	}

	/**
	 * Moves the pager to the K-line page and clears the old bars and queued tasks. It stores the
	 * new cycle before loading, because every loader reads the cycle through getCurrentCycle.
	 */
	void switchCycle(short cycle){
		if(chartView.getViewPager().getCurrentItem() != 1){
			showTimeLine = false;
			chartView.getViewPager().setCurrentItem(1, false);

			timeLineLoaded = false;
		}

		chartView.clearKPoints();
		cancelTasks();

		setCurrentCycle(cycle);
		AppLog.debug("完成切换周期，周期id:" + cycle);
		dataReady = false;

		loadKLineByCycle();
	}

	/**
	 * Shows the rotate hint in portrait mode until the preference flag key_tishi_rotate reads
	 * true.
	 */
	private void showRotateTipIfNeeded(){
		PreferenceHelper preference = new PreferenceHelper(context, "Htjy_Price_Setting_SharedPreferences");
		boolean hasPassRotate = preference.getBoolean(context, "key_tishi_rotate", false);
		AppLog.debug("-------------------------hasPassRotate = " + hasPassRotate);
		if(!hasPassRotate && chartView instanceof com.evnetra.htjy.android.view.PortraitPriceDetailView){
			((com.evnetra.htjy.android.view.PortraitPriceDetailView) chartView).showTips();
		}
	}

	@Override
	protected void onPause(){
		super.onPause();
		dataReady = false;
		MyApplication.getInstance().flushDiskCache();
	}

	@Override
	protected void onResume(){
		super.onResume();
		// The K-line page counts as ready again only if it is the visible page and still holds
		// bars.
		if(chartView.getViewPager().getCurrentItem() == 1 && chartView.hasKLineData()){
			dataReady = true;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		// Saves the pager page so onRestoreInstanceState can bring it back.
		outState.putInt("PriceDetailActivity.KEY_CURRENT_ITEM", chartView.getViewPager().getCurrentItem());
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState){
		super.onRestoreInstanceState(savedInstanceState);
		int currentItem = savedInstanceState.getInt("PriceDetailActivity.KEY_CURRENT_ITEM");
		chartView.getViewPager().setCurrentItem(currentItem);
		// Only the time-line page is reloaded here. The K-line page is not reloaded on restore.
		if(currentItem == 0){
			loadTimeLine(app.findTaskById(priceEntity.getSubType()).getCommodityCode());
		}
	}

	/**
	 * Handles rotation without recreating the activity. It inflates a fresh layout and builds the
	 * view class for the new orientation, then rebinds listeners, price and callback. It restores
	 * the previous pager page and its data, and sets needRedraw so that a later switch to the time
	 * line reloads it.
	 */
	private void recreateChart(boolean isPortrait){
		int currentItem = chartView.getViewPager().getCurrentItem();

		View mainView = LayoutInflater.from(context).inflate(R.layout.pricedetailactivity, null);
		setContentView(mainView);

		if(isPortrait){
			chartView = new com.evnetra.htjy.android.view.PortraitPriceDetailView(context, mainView, priceEntity.getSubType());
			((com.evnetra.htjy.android.view.PortraitPriceDetailView) chartView).initPopupWindow();
		}else{
			com.evnetra.htjy.android.view.KLineView landscapeView = new com.evnetra
					.htjy.android.view.KLineView(context, mainView, handler, priceEntity.getSubType());
			landscapeView.getKlineView().setPDA(this);
			chartView = landscapeView;
			landscapeView.initPopup();
		}

		TradeSession tradeSession = priceData.findSpec(priceEntity.getEnvType(), priceEntity.getEnvNumber());
		chartView.setEnvTradeTime(tradeSession);

		bindClickListeners();
		chartView.getViewPager().setCurrentItem(currentItem);
		// Rebuilds cycleViews and the tab highlight for the restored page, because the new layout
		// has fresh tab views.
		refreshCycleTabs(currentItem);

		chartView.bindPrice(priceEntity);
		setChartCallback();

		if(currentItem == 0){
			loadTimeLine(app.findTaskById(priceEntity.getSubType()).getCommodityCode());
		}else if(currentItem == 1){
			loadKLineByCycle();
		}

		chartView.setSwitchQuotaVisible(currentItem);
		needRedraw = true;
	}

	/**
	 * Portrait mode wires five buttons to one shared listener. Landscape mode only wires the
	 * rotate button.
	 */
	private void bindClickListeners(){
		if(chartView instanceof com.evnetra.htjy.android.view.PortraitPriceDetailView){
			DetailButtonClickListener listener = new DetailButtonClickListener(this);
			((com.evnetra.htjy.android.view.PortraitPriceDetailView) chartView).getBackButton().setOnClickListener(listener);
			((com.evnetra.htjy.android.view.PortraitPriceDetailView) chartView).getQuickBuyButton().setOnClickListener(listener);
			((com.evnetra.htjy.android.view.PortraitPriceDetailView) chartView).getQuickSaleButton().setOnClickListener(listener);
			((com.evnetra.htjy.android.view.PortraitPriceDetailView) chartView).getRotationButton().setOnClickListener(listener);
			((com.evnetra.htjy.android.view.PortraitPriceDetailView) chartView).getRefreshButton().setOnClickListener(listener);
		}else{
			com.evnetra.htjy.android.view.KLineView landscapeView = (com.evnetra
					.htjy.android.view.KLineView) chartView;
			landscapeView.getRotateButton().setOnClickListener(new PortraitClickListener(this));
		}
	}

	// 打开快速交易页面
	void openQuickBuy(boolean isBuy){
		// Puts the selected commodity's order data into the app before the quick-trade screen is
		// opened, so its title can be passed along below.
		prepareCommodityOrder();

		int klineLength = app.findTaskById(priceEntity.getSubType()).getCommodityCode();
		Intent intent = new Intent(this.context, com.evnetra.htjy.android.flavor.resolver.QuickBuyActivityResolver.getQuickBuySaleActivity(this.context, priceEntity.getEnvType()));
		Log.i("doit1234", priceEntity.getEnvType() + "");

		// The casts require the portrait chart view, so this path only works in portrait mode.
		int top = ((com.evnetra.htjy.android.view.PortraitPriceDetailView)
				chartView).getTopLayoutHeight();
		int title_height = ((com.evnetra.htjy.android.view.PortraitPriceDetailView)
				chartView).getTitleLayoutHeight();
		intent.putExtra("PriceDetailActivity.KEY_TOP_HEIGHT", top);
		intent.putExtra("TITLE_HEIGHT", title_height);
		intent.putExtra("PriceDetailActivity.KEY_COMMODITY_NUMBER", app.getQuotes().getTitle());
		intent.putExtra("PriceDetailActivity.KEY_IS_BUY", isBuy);
		intent.putExtra("QuickBuySaleActivity.ZU_ID", priceEntity.getSubType());

		startActivityForResult(intent, 2);
		overridePendingTransition(R.anim.push_up_in, 0);
	}

	/**
	 * Picks the commodities whose sort order equals the sub type's commodity code. For each one,
	 * it collects the goods groups of the matching market whose total equals the entity's env
	 * number and whose count is non-zero. These go into one CategoryGroup, titled and flagged from
	 * the first picked commodity, and the group is stored as the app's current quotes.
	 */
	private void prepareCommodityOrder(){
		int klineLength = app.findTaskById(priceEntity.getSubType()).getCommodityCode();
		List<CommodityInfoEntity> all = app.findTaskById(priceEntity.getSubType()).getCommodities();
		List<CommodityInfoEntity> klineLengthInfos = new ArrayList<CommodityInfoEntity>();
		for(CommodityInfoEntity entity : all){
			int infolength = entity.getSortOrder();
			if(infolength == klineLength){
				klineLengthInfos.add(entity);
			}
		}

		CategoryGroup group = new CategoryGroup();
		List<CategoryGroup> categoryGroups = app.getMarketData().getContent().getCategoryGroups();
		List<GoodsGroup> glist = new ArrayList<GoodsGroup>();
		for(CommodityInfoEntity entity : klineLengthInfos){
			for(CategoryGroup categoryGroup: categoryGroups){
				if(categoryGroup.getTotal() == entity.getMarketNumber()){
					group.setTotal(categoryGroup.getTotal());
					for(GoodsGroup goodsGroup: categoryGroup.getGoods()){
						if(goodsGroup.getTotal() == entity.getEnvNumber() && goodsGroup.getCount() != 0){
							glist.add(goodsGroup);
						}
					}
				}
			}
		}
		// The goods groups are added after the loops, so the group holds the matches for every
		// picked commodity together.
		group.getGoods().addAll(glist);

		ItemHolderEntity entry = new ItemHolderEntity();
		entry.setTitle(klineLengthInfos.get(0).getCode());
		entry.setItem(group);
		entry.setSelected(klineLengthInfos.get(0).isTradable());

		AppLog.debug("code:" + entry.getTitle() + ", isIgnore = " + entry.isSelected());

		app.setQuotes(entry);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);

		// Landscape mode builds the K-line view and portrait mode builds the portrait view. Other
		// orientations are ignored.
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
			recreateChart(false);
		}else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
			recreateChart(true);
		}
	}

	/**
	 * Labels the five fixed tabs with the first five configured cycles and keys them by period.
	 * The time-line tab starts as the selected tab. At least five cycles must be configured.
	 */
	private void initCycleTabs(){
		List<KLineCycle> cycles = app.findTaskById(priceEntity.getSubType()).getDeliveries();
		TextView textView1 = findViewById(R.id.pricedetail_fenshi);
		textView1.setSelected(true);

		cycleViews = new SparseArray<View>();
		cycleViews.append(-10000000, textView1);

		int[] textViewIds = new int[]{R.id.pricedetail_kline_cycle1, R.id.pricedetail_kline_cycle2,
									  R.id.pricedetail_kline_cycle3, R.id.pricedetail_kline_cycle4, R.id.pricedetail_kline_cycle5};
		for(int i = 0; i < 5; i++){
			TextView textView2 = findViewById(textViewIds[i]);
			textView2.setText(cycles.get(i).getName());
			KLineCycle cycle = cycles.get(i);
			cycleViews.append(cycle.getPeriod(), textView2);
		}

		initMoreCyclePopup();
	}

	/**
	 * The fifth tab also opens a list of the extra cycles. If the K-line page is showing an extra
	 * cycle, the fifth tab takes that cycle's name and becomes the selected tab.
	 */
	private void initMoreCyclePopup(){
		TextView textView = findViewById(R.id.pricedetail_kline_cycle5);

		List<KLineCycle> elses = getMoreCycles();

		if(chartView.getViewPager().getCurrentItem() == 1){
			int currentCycle = getCurrentCycle();

			for(KLineCycle cycle : elses){
				if(currentCycle == cycle.getPeriod()){
					cycleViews.append(-10000000, textView);
					textView.setSelected(true);
					textView.setText(cycle.getName());
				}
			}
		}

		DialogUtil.bindListDialog(textView, getCycleNames(), new PriceSpinnerItemClickListener(this, textView));

		((PopupWindow) textView.getTag()).setOnDismissListener(new PriceDetailPopupDismissListener(this, textView));

		textView.setOnClickListener(new DropDownClickListener(this));
	}

	private List<String> getCycleNames(){
		List<KLineCycle> elses = getMoreCycles();
		List<String> names = new ArrayList<String>();

		for(int i = 0; i < elses.size(); i++){
			names.add(elses.get(i).getName());
		}
		return names;
	}

	/**
	 * Returns the cycles from index 4 onward. The first of these is the cycle on the fifth tab.
	 * For example, with seven cycles it returns cycles 4, 5 and 6.
	 */
	final List<KLineCycle> getMoreCycles(){
		List<KLineCycle> cycles = app.findTaskById(priceEntity.getSubType()).getDeliveries();
		return cycles.subList(4, cycles.size());
	}

	/**
	 * Like initCycleTabs, but it clears old entries first and highlights the tab that matches the
	 * restored page. That is the time-line tab for page 0, or the tab whose period equals the
	 * current cycle for page 1.
	 */
	private void refreshCycleTabs(int currentItem){
		List<KLineCycle> cycles = app.findTaskById(priceEntity.getSubType()).getDeliveries();
		TextView textView1 = findViewById(R.id.pricedetail_fenshi);

		if(cycleViews == null){
			cycleViews = new SparseArray<View>();
		}
		cycleViews.clear();

		if(currentItem == 0){
			textView1.setSelected(true);

			cycleViews.append(-10000000, textView1);
		}

		int[] textViewIds = new int[]{R.id.pricedetail_kline_cycle1, R.id.pricedetail_kline_cycle2,
									  R.id.pricedetail_kline_cycle3, R.id.pricedetail_kline_cycle4, R.id.pricedetail_kline_cycle5};
		for(int i = 0; i < 5; i++){
			TextView textView2 = findViewById(textViewIds[i]);
			textView2.setText(cycles.get(i).getName());
			KLineCycle cycle = cycles.get(i);
			cycleViews.append(cycle.getPeriod(), textView2);

			if(currentItem == 1 && cycle.getPeriod() == getCurrentCycle()){
				textView2.setSelected(true);

				cycleViews.append(-10000000, textView2);
			}
		}

		initMoreCyclePopup();
	}

	// 为图表视图设置回调
	private void setChartCallback(){
		CommodityItemClickListener listener = new CommodityItemClickListener(this);
		chartView.setPopupItemClickListener(listener);
	}

	/**
	 * Applies a newly chosen commodity. It clears every chart layer, marks the chart for redraw,
	 * then reloads whichever page showTimeLine says is active.
	 */
	void applyPriceEntity(PriceEntity price){
		chartView.bindPrice(price);
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			((com.evnetra.htjy.android.view.PortraitPriceDetailView) chartView).initAddDeleteButton();
		}

		chartView.clearKPoints();
		chartView.clearTimeLine();
		chartView.clearCrossLines();
		needRedraw = true;

		chartView.initTimeLine();

		if(showTimeLine){
			loadTimeLine(price.getNumber());
		}else{
			loadKLineByCycle();
		}
	}

	@Override
	protected void onStart(){
		super.onStart();
		registerReceiver(priceReceiver, new IntentFilter("PriceActivity.ACTION_ALL_COMMODITY_PRICE"));
	}

	@Override
	protected void onStop(){
		super.onStop();
	}

	// 初始化 Handler
	private void initHandler(){
		if(handler == null){
			handler = new ActivityHandler(this);
		}
	}

	/**
	 * Queues the initial data load as a task.
	 */
	final void postStartupTask(){
		addTask(new PriceDataLoadTask(this));
	}

	// 加载分时数据：优先取内存缓存，否则请求服务器
	final void loadTimeLine(int klineLength){
		TimeDataEntity entity = app.findTaskById(priceEntity.getSubType())
				.getViewStates().get(app.findTaskById(priceEntity.getSubType()).getCommodityCode());
		if(entity != null && entity.getDataCount() > 0){
			AppLog.debug("getting timeLine from ram ch...");

			chartView.setTimeLineData(entity);

			timeLineLoaded = true;
			chartView.resetTimeLineData();
		}else{
			AppLog.debug("getting timeLine from server...");
			addTask(new TimeShareLoadTask(this, klineLength));
		}
	}

	void updateTimeLine(TimeDataEntity entity, boolean repaint, String precision){
		addTask(new RangeCalcTask(this, entity, repaint));
	}

	// 自动刷新分时：从最后一个数据点之后请求增量数据
	final void autoRefreshTimeLine(){
		TimeDataEntity oldEntity = app.findTaskById(priceEntity.getSubType())
				.getViewStates().get(app.findTaskById(priceEntity.getSubType()).getCommodityCode());
		if(oldEntity != null){
			List<TimePointEntity> points = oldEntity.getPoints();
			TimePointEntity timePoint = points.get(points.size() - 1);
			String attach = timePoint.getTradeDate() + "";
			long startMillis = 0L;

			if(timePoint.getTime() < 10){
				attach = attach + "000" + timePoint.getTime();
			}else if(timePoint.getTime() < 100){
				attach = attach + "00" + timePoint.getTime();
			}else if(timePoint.getTime() < 1000){
				attach = attach + "0" + timePoint.getTime();
			}else{
				attach = attach + timePoint.getTime();
			}

			startMillis = Long.parseLong(attach);
			byte[] responseData = dataRequester.fetchTimeLine(context, priceEntity, 1,
					app.findTaskById(priceEntity.getSubType())
							.getCommodityCode(), (short) 1, startMillis, 1, 1322, priceEntity.getSubType());
			// A null response is only logged. Of the status codes, 0 leads to parsing the new
			// data, 1001 posts a reload runnable, and 2003 starts a KLineRequest.
			if(responseData == null){
				AppLog.error("autoRefreshTimeLine, responseData == null");
			}else{
				ByteBuffer byteBuffer = ByteBuffer.wrap(responseData);
				ProductRef commonResp = responseParser.parseCommodityMeta(byteBuffer);
				if(commonResp.getStatus() == 0){
					TimeDataEntity newEntity = dataRequester.parseStockSummary(byteBuffer);

					// The new points are appended only if the cached entity is still the same
					// object as at the start. This keeps a replaced time line from being mixed
					// with stale increments.
					if(oldEntity == app.findTaskById(priceEntity.getSubType())
							.getViewStates().get(app.findTaskById(priceEntity.getSubType()).getCommodityCode())){
						AppLog.debug("autoRefreshTimeLine newEntity hashCode" +
								newEntity.hashCode() + "max" + newEntity.getHigh() + "min" + newEntity.getAmount());

						chartView.appendTimeLineData(newEntity);

					}
				}else if(commonResp.getStatus() == 1001){
					handler.post(new DetailReloadRunnable(this));
				}else if(commonResp.getStatus() == 2003){
					new com.evnetra.htjy.android.sync.tasks.KLineRequest(this, null).start();
				}
			}
		}
	}

	/**
	 * Packs the bars into a TextBlock. Width holds the commodity code, depth holds the bar count
	 * and height holds the current cycle, and width and height are the indicator cache keys.
	 */
	private TextBlock buildKLineData(int klineLength, List<KLinePoint> recordlist){
		TextBlock data = new TextBlock();

		data.setChildren((ArrayList) recordlist);
		data.setWidth((short) klineLength);
		data.setDepth(recordlist.size());
		data.setStrings(null);
		data.setHeight(getCurrentCycle());
		return data;
	}

	/* 更新K线时也要动态修改指标 */
	void applyIndicatorValues(TextBlock data){

		// Picks the indicator lazily. It uses the saved expression id, or if none is saved (-1),
		// it scans for a name equal to macd ignoring case. When several names match, the last one
		// wins.
		if(currentIndicator == null){
			long id = getPrefs().getLong("zdygs_shared_pre", -1L);
			ExpressionRepository quotaDao = new ExpressionRepository(this);
			if(id == -1L){
				indicatorList = quotaDao.getExpressions();
				for(Expression quota : indicatorList){
					if(quota.getName().equalsIgnoreCase("macd")){
						currentIndicator = quota;
					}
				}
			}else{
				currentIndicator = quotaDao.findExpression(id);
			}
		}

		if(currentIndicator != null){
			List<com.evnetra.formula.IndicatorSeries> values_increase = computeIndicatorValues(data, currentIndicator);
			chartView.setKValues(values_increase, currentIndicator);
			if(values_increase != null)
				AppLog.debug("get_cal_set(1066)+" + data.getChildren().size() + "指标数组长度：" + getValueCount(chartView.getKValues()));
		}

	}

	/**
	 * Returns the length of the first series whose values are a double array, -2 if no series has
	 * one, or -1 for a null list. For example, series with values null and double[120] give 120.
	 */
	public static int getValueCount(List<com.evnetra.formula.IndicatorSeries> set_list) {
		if (set_list != null) {
			double[] values = null;

			Iterator localIterator = set_list.iterator();
			while (localIterator.hasNext()) {
				Object o = ((com.evnetra.formula.IndicatorSeries) localIterator.next()).getValues();

				if (o != null) {
					if ((o instanceof double[])) {
						values = (double[]) o;
						break;
					}
				}
			}
			return values != null ? values.length : -2;
		}

		return -1;
	}

	/**
	 * Looks up indicator values cached under commodity code, cycle and expression id. On a miss it
	 * computes them from the bars and caches any non-null result, so a null result is computed
	 * again next time.
	 */
	List<com.evnetra.formula.IndicatorSeries> computeIndicatorValues(TextBlock data, Expression q) {
		List<com.evnetra.formula.IndicatorSeries> values_increase = priceData.getCustomConfig()
				.findSeries(data.getWidth(), data.getHeight(), q.getId());
		if (values_increase == null) {
			values_increase = com.evnetra.htjy.android.zdygs.calc.IndicatorCalculator.calculateFromQuotes(data.getWidth(), data.getHeight(), data.getChildren(), q);
			if (values_increase != null) {
				AppLog.debug("getExpValues(1087)开始计算指标cycle:" + data.getHeight() + "指标名：" + q.getName() + "values.length="
						+ getValueCount(values_increase));
			}
			if (values_increase != null) {
				priceData.getCustomConfig().addEntry(data.getWidth(), data.getHeight(), q, values_increase);
			}
		} else {
			AppLog.debug("getExpValues(1083)从缓存 中获得指标cycle:" + data.getHeight() + "指标名：" + q.getName() + "values.length="
					+ getValueCount(values_increase));
		}
		return values_increase;
	}

	/**
	 * Moves the highlight from the selected tab to the pending one and clears the pending key.
	 * With no pending tab, it only updates the indicator switch visibility.
	 */
	final void updateCycleSelection(){
		View lastButton = cycleViews.get(-100000001);
		if(lastButton == null){
			Log.i("doit1", "null==");
			chartView.setSwitchQuotaVisible(chartView.getViewPager().getCurrentItem());
		}else{
			cycleViews.get(-10000000).setSelected(false);
			lastButton.setSelected(true);
			cycleViews.append(-10000000, lastButton);
			cycleViews.remove(-100000001);
			chartView.setSwitchQuotaVisible(chartView.getViewPager().getCurrentItem());
		}
	}

	/**
	 * Used for cycles above the threshold. It reads bars from the cache file if one exists, and
	 * otherwise queues a server request. These cycles bypass the memory cache.
	 */
	private void loadKLineFromFile(){
		int klineLength = app.findTaskById(priceEntity.getSubType()).getCommodityCode();
		boolean entityExists = dataRequester.hasCacheFile(context, klineLength, getCurrentCycle(), priceEntity.getSubType());
		if(entityExists){
			TextBlock data = buildKLineData(klineLength, dataRequester.loadCachedKLines(context, klineLength, getCurrentCycle(), priceEntity.getSubType()));
			AppLog.debug("getKLineDataMoreThanDay (1115)+cycle" + data.getHeight());

			applyIndicatorValues(data);

			klineData = data;

			AppLog.debug("getKLineDataMoreThanDay从文件缓存中获取数据******");

			chartView.setKLineData(data);
			updateCycleSelection();
			dataReady = true;
		}else{
			requestKLineData(klineLength);
		}
	}

	/**
	 * Memory cache first. On a miss, a cache file is reused only if its stored refresh time is not
	 * before the current session start. A stale file is deleted and refetched, and a missing file
	 * is fetched. A reused file is also put into the memory cache.
	 */
	private void loadKLineLessThanDay(){
		int klineLength = app.findTaskById(priceEntity.getSubType()).getCommodityCode();
		TextBlock data = MyApplication.getInstance()
				  .getCachedEntry(klineLength, getCurrentCycle(), priceEntity.getSubType());
		if(data != null){
			AppLog.debug("getKLineDataLessThanDay(984)从内存缓存中获取数据******" + " cycle" + data.getHeight());

			applyIndicatorValues(data);
			chartView.setKLineData(data);

			AppLog.debug("getKLineDataLessThanDay(989)从内存缓存中获取recordlist hashcode" + data.getChildren().hashCode());
			updateCycleSelection();
			klineData = data;

			dataReady = true;
			chartView.setHasLoadedAllPoints(true);
		}else{
			PreferenceHelper pref = new PreferenceHelper(context, "Htjy_Commodity_SharedPreferences");
			String key = pref.klineRefreshKey(getCurrentCycle(), klineLength);
			// A missing key reads as 0, which is always older than the session start, so the data
			// is refetched.
			long klineDate = pref.getLong(context, key, 0L);
			long now = DateTimeUtils.sessionStartMillis();
			boolean entityExists = dataRequester.hasCacheFile(context, klineLength, getCurrentCycle(), priceEntity.getSubType());

			dataReady = false;
			if(klineDate < now || !entityExists){
				if(!entityExists){
					postKLineRequest(klineLength, priceEntity.getEnvType(), priceEntity.getEnvNumber());
				}else{
					dataRequester.deleteCacheFile(context, klineLength, getCurrentCycle(), priceEntity.getSubType());
					postKLineRequest(klineLength, priceEntity.getEnvType(), priceEntity.getEnvNumber());
				}
			}else{
				data = buildKLineData(klineLength, dataRequester.loadCachedKLines(context, klineLength,
						getCurrentCycle(), priceEntity.getSubType()));
				klineData = data;

				MyApplication.getInstance()
						.putCacheEntry(data, priceEntity.getSubType());

				applyIndicatorValues(data);

				AppLog.debug("getKLineDataLessThanDay 从缓存文件获取数据******");

				chartView.setKLineData(data);
				updateCycleSelection();
				dataReady = true;

				chartView.setHasLoadedAllPoints(true);
			}
		}
	}

	private void loadKLineByCycle(){
		// For example, with the threshold 6, cycle 7 loads from file, while cycle 6 or below tries
		// memory first.
		if(getCurrentCycle() > dayCycleThreshold){
			loadKLineFromFile();
		}else{
			loadKLineLessThanDay();
		}
	}

	void postKLineRequest(int klineLength, int market, int commodity){
		addTask(new KLineDataTask(this, klineLength, market, commodity));
	}

	private void startTickTimer(){
		timer = new Timer();

		KLineRefreshTimerTask task = new KLineRefreshTimerTask(this);

		timer.schedule(task, 500, 1000);
	}

	private void startAutoRefresh(){
		if(timer == null){
			timer = new Timer();
		}

		RefreshTimerTask refreshTask = new RefreshTimerTask(this);

		timer.schedule(refreshTask, 500, 1000);
	}

	final void refreshKLine(){
		addTask(new RefreshDialogTask(this));
	}

	/**
	 * Cancelling the shared timer stops every task scheduled on it, and purge drops them from its
	 * queue.
	 */
	private void stopTimer(){
		if(timer != null){
			timer.cancel();
			timer.purge();
		}
	}

	final void requestKLineData(int klineLength){
		addTask(new KLineFetchTask(this, klineLength));
	}

	void applyTimeLine(TimeDataEntity entity){
		addTask(new ZipTimeLineTask(this, entity));
	}

	void applyKLine(int klineLength, TextBlock textBlock){
		addTask(new LoadAllKLineTask(this, textBlock));
	}

	@Override
	public void onBackPressed(){
		// In landscape mode, back rotates to portrait instead of leaving. Only in portrait does it
		// return RESULT_OK and finish.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}else{
			this.setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		stopTimer();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 10000 returns the chosen expression. When no indicator is set yet, the
		// result is simply adopted.
		if(requestCode == 10000 && resultCode == RESULT_OK && data != null){
			Expression result = (Expression) data.getSerializableExtra("ZDYGS_QUATO_REQUEST_CODE_KEY");
			if(result != null){
				if(currentIndicator == null){
					currentIndicator = result;
					showToast("指标已经切换...");
				}else{
					SharedPreferences pref = getSharedPreferences("zdygs_shared_pre", MODE_PRIVATE);
					boolean needRefresh = false;
					// The refresh flag is read once and then removed, so it forces at most one
					// re-apply of the same indicator.
					if(pref.contains("ZDYGS_NEED_REFRESH_BOTTOM_QUATO")){
						needRefresh = pref.getBoolean("ZDYGS_NEED_REFRESH_BOTTOM_QUATO", false);
						pref.edit().remove("ZDYGS_NEED_REFRESH_BOTTOM_QUATO").commit();
					}

					if(needRefresh || result.getId() != currentIndicator.getId()){
						// With no bars loaded yet, only the choice is stored. applyIndicatorValues
						// uses it on the next load.
						if(!chartView.hasKLineData()){
							currentIndicator = result;
							showToast("指标已经切换...");
						}else{
							switchIndicator(result);
						}

					}
				}
			}
		}
	}

	/**
	 * Recomputes values for the last loaded bars, redraws the K-line and saves the expression id,
	 * so later loads pick the same indicator. klineData must be set, which callers ensure by
	 * checking hasKLineData.
	 */
	public void switchIndicator(Expression result){
		if(result != null){
			AppLog.debug(result.getName());

			List<com.evnetra.formula.IndicatorSeries> values_increase = computeIndicatorValues(klineData, result);

			currentIndicator = result;
			if(values_increase != null){
				AppLog.debug("onActivityResult(1874)+" + klineData.getChildren().size() + "指标数组长度：" + getValueCount(values_increase));
			}

			chartView.setKValues(values_increase, result);
			chartView.refreshKLine();

			getPrefs().edit().putLong("zdygs_shared_pre", result.getId()).commit();
		}
	}

	// 一键切换到下一个指标
	public void switchToNextIndicator(){
		if(currentIndicator == null || !chartView.hasKLineData()){
			showToast("正在加载K线数据,请等待...");
			return;
		}

		if(indicatorList == null){
			ExpressionRepository quotaDao = new ExpressionRepository(this);
			indicatorList = quotaDao.getExpressions();
		}
		long current = currentIndicator.getId();
		Expression nextQuota = null;
		// Takes the first indicator in list order whose id is greater than the current one, and
		// wraps to the first entry otherwise. For example, ids 3, 5, 9 with current 5 give 9, and
		// current 9 gives 3.
		for(int i = 0; i < indicatorList.size(); i++){
			if(indicatorList.get(i).getId() > current){
				nextQuota = indicatorList.get(i);
				break;
			}
		}

		if(nextQuota == null){
			nextQuota = indicatorList.get(0);
		}

		switchIndicator(nextQuota);
	}

	private SharedPreferences getPrefs(){
		return getSharedPreferences("zdygs_shared_pre", MODE_PRIVATE);
	}

	/**
	 * The cycle is stored in the shared PriceData, so it persists there beyond this activity and
	 * any code holding the same PriceData sees it.
	 */
	final short getCurrentCycle(){
		return app.findTaskById(priceEntity.getSubType())
				.getStatus();
	}

	private void setCurrentCycle(short cycle){
		app.findTaskById(priceEntity.getSubType()).setStatus(cycle);
	}
}
