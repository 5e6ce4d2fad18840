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
import com.evnetra.htjy.android.util.TimeUtil;
import com.evnetra.htjy.android.zdygs.expression.ExpressionRepository;
import com.evnetra.htjy.android.zdygs.model.Expression;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

public class PriceDetailActivity extends BasePriceActivity{

	private PriceBroadCastReceiver priceReceiver;
	com.evnetra.htjy.android.data.WelcomeDialog dataRequester;
	com.evnetra.htjy.android.data.ResponseParser responseParser;
	private Timer timer;
	private boolean showTimeLine = true;
	boolean timeLineLoaded = false;
	boolean dataReady = false;
	private boolean needRedraw = false;
	private List<Expression> indicatorList; // 全部指标
	Expression currentIndicator;
	TextBlock klineData;

	com.evnetra.htjy.android.view.PriceDetailView chartView; // 分时/K线图表视图
	SparseArray<View> cycleViews;

	private final int dayCycleThreshold = 6; // 大于该周期时从文件缓存取K线

	PriceRefreshTask refreshTask;
	private Handler handler;

	Context context;

	PriceData priceData;

	PriceEntity priceEntity;

	Runnable runnable;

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
		switch(msg.what){
			case 20000:{
				PriceEntity price = (PriceEntity) msg.obj;
				if(price != null){
					chartView.a(price);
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
		initHandler();

		Intent intent = getIntent();
		PriceEntity priceEntity = intent.getParcelableExtra("PriceDetailActivity.KEY_CURRENT_PRICE_ENTITY");
		this.priceEntity = priceEntity;

		priceData = app.b(priceEntity.M());
		priceData.c(priceEntity.A());
		setCurrentCycle((short) -1);

		this.context = this;
		dataRequester = new com.evnetra.htjy.android.data.WelcomeDialog();
		responseParser = new com.evnetra.htjy.android.data.ResponseParser();
		View mainView = LayoutInflater.from(context).inflate(R.layout.pricedetailactivity, null);
		setContentView(mainView);

		// 根据横竖屏创建不同的图表视图
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			com.evnetra.htjy.android.view.KLineView landscapeView = new com.evnetra
					.htjy.android.view.KLineView(context, mainView, handler, priceEntity.M());
			landscapeView.t().setPDA(this);
			chartView = landscapeView;
			landscapeView.u();
		}else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			chartView = new com.evnetra.htjy.android.view.PortraitDetailView(context, mainView, priceEntity.M());
			((com.evnetra.htjy.android.view.PortraitDetailView) chartView).v();

			initCycleTabs();
		}

		bindClickListeners();

		chartView.a(priceEntity);

		setChartCallback();

		if(savedInstanceState == null){
			int klineLength = priceData.g();
			TradeSession tradeSession = priceData.a(priceEntity.L(), priceEntity.K());

			chartView.a(tradeSession);

			postStartupTask();

			loadTimeLine(klineLength);
			startTickTimer();

			startAutoRefresh();

			// 当前图表不是分时图时启动报价刷新
			if(!(chartView.b() instanceof com.evnetra.htjy.android.view.timeline.TimeLineChart)){
				startRefreshTask();
			}
		}

		showRotateTipIfNeeded();
	}

	private void startRefreshTask(){
		refreshTask = new PriceRefreshTask();
		refreshTask.configure(this, handler, priceEntity, responseParser, priceEntity.M());
		timer.schedule(refreshTask, 500L, 1000L);
	}

	// 分时/K线切换
	public void doClick(View view){
		int viewId = view.getId();
		View lastButton = cycleViews.get(-10000000);
		if(view != lastButton){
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
			if(chartView.k().getCurrentItem() != 0){
				showTimeLine = true;
				chartView.k().setCanScroll(true);
				chartView.k().setCurrentItem(0, false);

				dataReady = false;

				timeLineLoaded = true;
				updateCycleSelection();

				if(needRedraw){
					int timeLineLength = app.b(priceEntity.M())
							.g();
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

	private short getCycleId(int index){
		List<KLineCycle> cycles = app.b(priceEntity.M())
				.e();
		return (short) cycles.get(index).getPeriod();
	}

	private void switchCycle(short cycle){
		if(chartView.k().getCurrentItem() != 1){
			showTimeLine = false;
			chartView.k().setCurrentItem(1, false);

			timeLineLoaded = false;
		}

		chartView.h();
		cancelTasks();

		setCurrentCycle(cycle);
		AppLog.f("完成切换周期，周期id:" + cycle);
		dataReady = false;

		loadKLineByCycle();
	}

	private void showRotateTipIfNeeded(){
		PreferenceHelper preference = new PreferenceHelper(context, "Htjy_Price_Setting_SharedPreferences");
		boolean hasPassRotate = preference.a(context, "key_tishi_rotate", false);
		AppLog.c("-------------------------hasPassRotate = " + hasPassRotate);
		if(!hasPassRotate){
			((com.evnetra.htjy.android.view.PortraitDetailView) chartView).r();
		}
	}

	@Override
	protected void onPause(){
		super.onPause();
		dataReady = false;
		MyApplication.a().o();
	}

	@Override
	protected void onResume(){
		super.onResume();
		if(chartView.k().getCurrentItem() == 1 && chartView.a()){
			dataReady = true;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		outState.putInt("PriceDetailActivity.KEY_CURRENT_ITEM", chartView.k().getCurrentItem());
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState){
		super.onRestoreInstanceState(savedInstanceState);
		int currentItem = savedInstanceState.getInt("PriceDetailActivity.KEY_CURRENT_ITEM");
		chartView.k().setCurrentItem(currentItem);
		if(currentItem == 0){
			loadTimeLine(app.b(priceEntity.M()).g());
		}
	}

	private void recreateChart(boolean isPortrait){
		int currentItem = chartView.k().getCurrentItem();

		View mainView = LayoutInflater.from(context).inflate(R.layout.pricedetailactivity, null);
		setContentView(mainView);

		if(isPortrait){
			chartView = new com.evnetra.htjy.android.view.PortraitDetailView(context, mainView, priceEntity.M());
			((com.evnetra.htjy.android.view.PortraitDetailView) chartView).v();
		}else{
			com.evnetra.htjy.android.view.KLineView landscapeView = new com.evnetra
					.htjy.android.view.KLineView(context, mainView, handler, priceEntity.M());
			landscapeView.t().setPDA(this);
			chartView = landscapeView;
			landscapeView.u();
		}

		TradeSession tradeSession = priceData.a(priceEntity.L(), priceEntity.K());
		chartView.a(tradeSession);

		bindClickListeners();
		chartView.k().setCurrentItem(currentItem);
		refreshCycleTabs(currentItem);

		chartView.a(priceEntity);
		setChartCallback();

		if(currentItem == 0){
			loadTimeLine(app.b(priceEntity.M()).g());
		}else if(currentItem == 1){
			loadKLineByCycle();
		}

		chartView.a(currentItem);
		needRedraw = true;
	}

	private void bindClickListeners(){
		if(chartView instanceof com.evnetra.htjy.android.view.PortraitDetailView){
			DetailButtonClickListener listener = new DetailButtonClickListener(this);
			((com.evnetra.htjy.android.view.PortraitDetailView) chartView).x().setOnClickListener(listener);
			((com.evnetra.htjy.android.view.PortraitDetailView) chartView).y().setOnClickListener(listener);
			((com.evnetra.htjy.android.view.PortraitDetailView) chartView).z().setOnClickListener(listener);
			((com.evnetra.htjy.android.view.PortraitDetailView) chartView).A().setOnClickListener(listener);
			((com.evnetra.htjy.android.view.PortraitDetailView) chartView).B().setOnClickListener(listener);
		}else{
			com.evnetra.htjy.android.view.KLineView landscapeView = (com.evnetra
					.htjy.android.view.KLineView) chartView;
			landscapeView.w().setOnClickListener(new PortraitClickListener(this));
		}
	}

	// 打开快速交易页面
	private void openQuickBuy(boolean isBuy){
		prepareCommodityOrder();

		int klineLength = app.b(priceEntity.M()).g();
		Intent intent = new Intent(this.context, com.evnetra.htjy.android.flow.trade.TradeActivityResolver.a(this.context, priceEntity.k()));
		Log.i("doit1234", priceEntity.k() + "");

		int top = ((com.evnetra.htjy.android.view.PortraitDetailView)
				chartView).C();
		int title_height = ((com.evnetra.htjy.android.view.PortraitDetailView)
				chartView).D();
		intent.putExtra("PriceDetailActivity.KEY_TOP_HEIGHT", top);
		intent.putExtra("TITLE_HEIGHT", title_height);
		intent.putExtra("PriceDetailActivity.KEY_COMMODITY_NUMBER", app.b(priceEntity.M()).b(klineLength).c());
		intent.putExtra("PriceDetailActivity.KEY_IS_BUY", isBuy);
		intent.putExtra("QuickBuySaleActivity.ZU_ID", priceEntity.M());

		startActivityForResult(intent, 2);
		overridePendingTransition(R.anim.push_up_in, 0);
	}

	private void prepareCommodityOrder(){
		int klineLength = app.b(priceEntity.M()).g();
		List<CommodityInfoEntity> all = app.b(priceEntity.M()).d();
		List<CommodityInfoEntity> klineLengthInfos = new ArrayList<CommodityInfoEntity>();
		for(CommodityInfoEntity entity : all){
			int infolength = entity.b();
			if(infolength == klineLength){
				klineLengthInfos.add(entity);
			}
		}

		CategoryGroup group = new CategoryGroup();
		List<CategoryGroup> categoryGroups = app.h().a().b();
		List<GoodsGroup> glist = new ArrayList<GoodsGroup>();
		for(CommodityInfoEntity entity : klineLengthInfos){
			for(CategoryGroup categoryGroup: categoryGroups){
				if(categoryGroup.b() == entity.f()){
					group.b(categoryGroup.b());
					for(GoodsGroup goodsGroup: categoryGroup.e()){
						if(goodsGroup.e() == entity.g() && goodsGroup.a() != 0){
							glist.add(goodsGroup);
						}
					}
				}
			}
		}
		group.a(glist);

		ItemHolderEntity entry = new ItemHolderEntity();
		entry.a(klineLengthInfos.get(0).c());
		entry.a(group);
		entry.a(klineLengthInfos.get(0).j());

		AppLog.b("code:" + entry.b() + ", isIgnore = " + entry.a());

		app.a(entry);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);

		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
			recreateChart(false);
		}else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
			recreateChart(true);
		}
	}

	private void initCycleTabs(){
		List<KLineCycle> cycles = app.b(priceEntity.M()).e();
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

	private void initMoreCyclePopup(){
		TextView textView = findViewById(R.id.pricedetail_kline_cycle5);

		List<KLineCycle> elses = getMoreCycles();

		if(chartView.k().getCurrentItem() == 1){
			int currentCycle = getCurrentCycle();

			for(KLineCycle cycle : elses){
				if(currentCycle == cycle.getPeriod()){
					cycleViews.append(-10000000, textView);
					textView.setSelected(true);
					textView.setText(cycle.getName());
				}
			}
		}

		DialogUtil.a(textView, getCycleNames(), new PriceSpinnerItemClickListener(this, textView));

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

	final List<KLineCycle> getMoreCycles(){
		List<KLineCycle> cycles = app.b(priceEntity.M()).e();
		return cycles.subList(4, cycles.size());
	}

	private void refreshCycleTabs(int currentItem){
		List<KLineCycle> cycles = app.b(priceEntity.M()).e();
		TextView textView1 = findViewById(R.id.pricedetail_fenshi);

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
		chartView.a(listener);
	}

	private void applyPriceEntity(PriceEntity price){
		chartView.a(price);
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			((com.evnetra.htjy.android.view.PortraitDetailView) chartView).u();
		}

		chartView.h();
		chartView.f();
		chartView.g();
		needRedraw = true;

		chartView.q();

		if(showTimeLine){
			loadTimeLine(price.A());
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

	final void postStartupTask(){
		addTask(new PriceDataLoadTask(this));
	}

	// 加载分时数据：优先取内存缓存，否则请求服务器
	final void loadTimeLine(int klineLength){
		TimeDataEntity entity = (TimeDataEntity) app.b(priceEntity.M())
				.m().get(app.b(priceEntity.M()).g());
		if(entity != null && entity.l() > 0){
			AppLog.b("getting timeLine from ram ch...");

			chartView.a(entity);

			timeLineLoaded = true;
			chartView.c();
		}else{
			AppLog.b("getting timeLine from server...");
			addTask(new TimeShareLoadTask(this, klineLength));
		}
	}

	private void updateTimeLine(TimeDataEntity entity, boolean repaint, String precision){
		addTask(new RangeCalcTask(this, entity, repaint));
	}

	// 自动刷新分时：从最后一个数据点之后请求增量数据
	final void autoRefreshTimeLine(){
		TimeDataEntity oldEntity = (TimeDataEntity) app.b(priceEntity.M())
				.m().get(app.b(priceEntity.M()).g());
		if(oldEntity != null){
			List<TimePointEntity> points = oldEntity.c();
			TimePointEntity timePoint = points.get(points.size() - 1);
			String attach = timePoint.g() + "";
			long startMillis = 0L;

			if(timePoint.h() < 1000){
				attach = attach + "0" + timePoint.h();
			}else{
				attach = attach + timePoint.h();
			}

			startMillis = Long.parseLong(attach);
			byte[] responseData = dataRequester.a(context, priceEntity, 1,
					app.b(priceEntity.M())
							.g(), (short) 1, startMillis, 1, 1322, priceEntity.M());
			if(responseData == null){
				AppLog.e("autoRefreshTimeLine, responseData == null");
			}else{
				ByteBuffer byteBuffer = ByteBuffer.wrap(responseData);
				ProductRef commonResp = responseParser.a(byteBuffer);
				if(commonResp.b() == 0){
					TimeDataEntity newEntity = dataRequester.a(byteBuffer);

					if(newEntity.d() == app.b(priceEntity.M())
							.g()){
						AppLog.g("autoRefreshTimeLine newEntity hashCode" +
								newEntity.hashCode() + "max" + newEntity.h() + "min" + newEntity.j());

						chartView.b(newEntity);

					}
				}else if(commonResp.b() == 1001){
					handler.post(new DetailReloadRunnable(this));
				}else if(commonResp.b() == 2003){
					new com.evnetra.htjy.android.net.request.KLineRequest(this, null).b();
				}
			}
		}
	}

	private TextBlock buildKLineData(int klineLength, List<KLinePoint> recordlist){
		TextBlock data = new TextBlock();

		data.a((ArrayList) recordlist);
		data.b(klineLength);
		data.d(recordlist.size());
		data.a((List) null);
		data.c(getCurrentCycle());
		return data;
	}

	/* 更新K线时也要动态修改指标 */
	private void applyIndicatorValues(TextBlock data){

		if(currentIndicator == null){
			long id = getPrefs().getLong("zdygs_shared_pre", -1L);
			ExpressionRepository quotaDao = new ExpressionRepository(this);
			if(id == -1L){
				indicatorList = quotaDao.a();
				for(Expression quota : indicatorList){
					if(quota.i().equalsIgnoreCase("macd")){
						currentIndicator = quota;
					}
				}
			}else{
				currentIndicator = quotaDao.a(id);
			}
		}

		if(currentIndicator != null){
			List<com.evnetra.formula.IndicatorSeries> values_increase = computeIndicatorValues(data, currentIndicator);
			chartView.a(values_increase, currentIndicator);
			if(values_increase != null)
				AppLog.f("get_cal_set(1066)+" + data.m().size() + "指标数组长度：" + getValueCount(chartView.o()));
		}

	}

	public static int getValueCount(List<com.evnetra.formula.IndicatorSeries> set_list) {
		if (set_list != null) {
			double[] values = null;

			Iterator localIterator = set_list.iterator();
			while (localIterator.hasNext()) {
				Object o = ((com.evnetra.formula.IndicatorSeries) localIterator.next()).b();

				if (o != null) {
					if ((o instanceof double[])) {
						values = (double[]) (double[]) o;
						break;
					}
				}
			}
			return values != null ? values.length : -2;
		}

		return -1;
	}

	private List<com.evnetra.formula.IndicatorSeries> computeIndicatorValues(TextBlock data, Expression q) {
		List<com.evnetra.formula.IndicatorSeries> values_increase = priceData.k()
				.a(data.j(), data.k(), q.g());
		if (values_increase == null) {
			values_increase = com.evnetra.htjy.android.zdygs.calc.IndicatorCalculator.a(data.j(), data.k(), data.m(), q);
			if (values_increase != null) {
				AppLog.f("getExpValues(1087)开始计算指标cycle:" + data.k() + "指标名：" + q.i() + "values.length="
						+ getValueCount(values_increase));
			}
			if (values_increase != null) {
				priceData.k().a(data.j(), data.k(), q, values_increase);
			}
		} else {
			AppLog.f("getExpValues(1083)从缓存 中获得指标cycle:" + data.k() + "指标名：" + q.i() + "values.length="
					+ getValueCount(values_increase));
		}
		return values_increase;
	}

	final void updateCycleSelection(){
		View lastButton = cycleViews.get(-100000001);
		if(lastButton == null){
			Log.i("doit1", "null==");
			chartView.a(chartView.k().getCurrentItem());
		}else{
			cycleViews.get(-10000000).setSelected(false);
			lastButton.setSelected(true);
			cycleViews.append(-10000000, lastButton);
			cycleViews.remove(-100000001);
			chartView.a(chartView.k().getCurrentItem());
		}
	}

	private void loadKLineFromFile(){
		int klineLength = app.b(priceEntity.M()).g();
		boolean entityExists = dataRequester.c(context, klineLength, getCurrentCycle(), priceEntity.M());
		if(entityExists){
			TextBlock data = buildKLineData(klineLength, dataRequester.a(context, klineLength, getCurrentCycle(), priceEntity.M()));
			AppLog.f("getKLineDataMoreThanDay (1115)+cycle" + data.k());

			applyIndicatorValues(data);

			klineData = data;

			AppLog.f("getKLineDataMoreThanDay从文件缓存中获取数据******");

			chartView.a(data);
			updateCycleSelection();
			dataReady = true;
		}else{
			requestKLineData(klineLength);
		}
	}

	private void loadKLineLessThanDay(){
		int klineLength = app.b(priceEntity.M()).g();
		TextBlock data = MyApplication.a()
				  .a(klineLength, getCurrentCycle(), priceEntity.M());
		if(data != null){
			AppLog.f("getKLineDataLessThanDay(984)从内存缓存中获取数据******" + " cycle" + data.k());

			applyIndicatorValues(data);
			chartView.a(data);

			AppLog.f("getKLineDataLessThanDay(989)从内存缓存中获取recordlist hashcode" + data.m().hashCode());
			updateCycleSelection();
			klineData = data;

			dataReady = true;
			chartView.a(true);
		}else{
			PreferenceHelper pref = new PreferenceHelper(context, "Htjy_Commodity_SharedPreferences");
			String key = pref.a(getCurrentCycle(), klineLength);
			long klineDate = pref.a(context, key, 0L);
			long now = TimeUtil.a();
			boolean entityExists = dataRequester.c(context, klineLength, getCurrentCycle(), priceEntity.M());

			dataReady = false;
			if(klineDate < now || !entityExists){
				if(!entityExists){
					postKLineRequest(klineLength, priceEntity.L(), priceEntity.K());
				}else{
					dataRequester.b(context, klineLength, getCurrentCycle(), priceEntity.M());
					postKLineRequest(klineLength, priceEntity.L(), priceEntity.K());
				}
			}else{
				data = buildKLineData(klineLength, dataRequester.a(context, klineLength,
						getCurrentCycle(), priceEntity.M()));
				klineData = data;

				MyApplication.a()
						.a(data, priceEntity.M());

				applyIndicatorValues(data);

				AppLog.f("getKLineDataLessThanDay 从缓存文件获取数据******");

				chartView.a(data);
				updateCycleSelection();
				dataReady = true;

				chartView.a(true);
			}
		}
	}

	private void loadKLineByCycle(){
		if(getCurrentCycle() > dayCycleThreshold){
			loadKLineFromFile();
		}else{
			loadKLineLessThanDay();
		}
	}

	private void postKLineRequest(int klineLength, int market, int commodity){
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

	private void stopTimer(){
		if(timer != null){
			timer.cancel();
			timer.purge();
		}
	}

	final void requestKLineData(int klineLength){
		addTask(new KLineFetchTask(this, klineLength));
	}

	private void applyTimeLine(TimeDataEntity entity){
		addTask(new ZipTimeLineTask(this, entity));
	}

	private void applyKLine(int klineLength, TextBlock textBlock){
		addTask(new LoadAllKLineTask(this, textBlock));
	}

	@Override
	public void onBackPressed(){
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

		if(requestCode == 10000 && resultCode == RESULT_OK && data != null){
			Expression result = (Expression) data.getSerializableExtra("ZDYGS_QUATO_REQUEST_CODE_KEY");
			if(result != null){
				if(currentIndicator == null){
					currentIndicator = result;
					showToast("指标已经切换...");
				}else{
					SharedPreferences pref = getSharedPreferences("zdygs_shared_pre", 0);
					boolean needRefresh = false;
					if(pref.contains("ZDYGS_NEED_REFRESH_BOTTOM_QUATO")){
						needRefresh = pref.getBoolean("ZDYGS_NEED_REFRESH_BOTTOM_QUATO", false);
						pref.edit().remove("ZDYGS_NEED_REFRESH_BOTTOM_QUATO").commit();
					}

					if(needRefresh || result.g() != currentIndicator.g()){
						if(!chartView.a()){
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

	public void switchIndicator(Expression result){
		if(result != null){
			AppLog.g(result.l());

			List<com.evnetra.formula.IndicatorSeries> values_increase = computeIndicatorValues(klineData, result);

			currentIndicator = result;
			if(values_increase != null){
				AppLog.f("onActivityResult(1874)+" + klineData.m().size() + "指标数组长度：" + getValueCount(values_increase));
			}

			chartView.a(values_increase, result);
			chartView.e();

			getPrefs().edit().putLong("zdygs_shared_pre", result.g()).commit();
		}
	}

	// 一键切换到下一个指标
	public void switchToNextIndicator(){
		if(currentIndicator == null || !chartView.a()){
			showToast("正在加载K线数据,请等待...");
			return;
		}

		if(indicatorList == null){
			ExpressionRepository quotaDao = new ExpressionRepository(this);
			indicatorList = quotaDao.a();
		}
		long current = currentIndicator.g();
		Expression nextQuota = null;
		for(int i = 0; i < indicatorList.size(); i++){
			if(indicatorList.get(i).g() > current){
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
		return getSharedPreferences("zdygs_shared_pre", 0);
	}

	final short getCurrentCycle(){
		return app.b(priceEntity.M())
				.h();
	}

	private void setCurrentCycle(short cycle){
		app.b(priceEntity.M()).a(cycle);
	}
}
