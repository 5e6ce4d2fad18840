/*
 * Shows a price screen: a three-column grid of the user's selected commodities sits as a header
 * above a grouped list of every commodity. Both are built from market data held by MyApplication
 * and then overlaid with quotes from priceCache. Quote lists reach the activity as handler
 * messages; handleResult stores each list by subtype, then copies matching entries onto the grid
 * and list items. onCreate shows the loading view, starts a KLineRequest and, only when the app
 * config is enabled, starts two polling timers. onResume registers the quote receiver and
 * reapplies cached quotes, onPause unregisters it, and onDestroy stops the service and timers.
 */
package com.evnetra.htjy.android.activity.price;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.PriceData;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.adapter.price.AdapterRefreshable;
import com.evnetra.htjy.android.adapter.price.ProductGridAdapter;
import com.evnetra.htjy.android.sync.tasks.KLineRequest;
import com.evnetra.htjy.android.data.WelcomeDialog;
import com.evnetra.htjy.android.entity.NormalAppKeyConfig;
import com.evnetra.htjy.android.entity.CategoryGroup;
import com.evnetra.htjy.android.entity.CommodityInfoEntity;
import com.evnetra.htjy.android.entity.ContractInfoEntity;
import com.evnetra.htjy.android.entity.EnvironmentEntity;
import com.evnetra.htjy.android.entity.GoodsGroup;
import com.evnetra.htjy.android.entity.GroupEntity;
import com.evnetra.htjy.android.entity.ListItemView;
import com.evnetra.htjy.android.entity.MenuNode;
import com.evnetra.htjy.android.entity.PriceEntity;
import com.evnetra.htjy.android.entity.PriceLevel;
import com.evnetra.htjy.android.entity.PriceListChildItem;
import com.evnetra.htjy.android.entity.PriceListTitleItem;
import com.evnetra.htjy.android.entity.SpecItem;
import com.evnetra.htjy.android.receiver.PriceBroadCastReceiver;
import com.evnetra.htjy.android.receiver.PriceZiXuanShangPinReceiver;
import com.evnetra.htjy.android.service.PriceService;
import com.evnetra.htjy.android.util.ActivityTransition;
import com.evnetra.htjy.android.util.DensityUtil;
import com.evnetra.htjy.android.util.PreferenceHelper;
import com.evnetra.htjy.android.util.DeviceInfo;
import com.evnetra.htjy.android.widget.TouchDragListener;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class PriceActivity extends BasePriceActivity {
	/**
	 * Same object as this; set in onCreate and used wherever a Context is needed.
	 */
	Context context;
	private GridView gridView;
	ListView listView;
	View loadingView;
	View loadFailedView;
	boolean dragging;
	private RelativeLayout noticeBgLayout;
    TextView noticeText;

    /**
     * Both timer pairs exist only when config was enabled in onCreate, so onDestroy cancels them
     * under the same condition.
     */
    private Timer refreshTimer;
    private TimerTask refreshTask;
    private Timer klineTimer;
    private TimerTask klineTask;

    Handler handler;

    /**
     * Pool for randomTip; it stays null unless assigned elsewhere, and randomTip then returns an
     * empty string.
     */
    List<String> tips;

    /**
     * Latest quote list per spec, keyed by the subtype (spec order) of a list's first entry; each
     * new list replaces the previous one for that key.
     */
    private SparseArray<ArrayList<PriceEntity>> priceCache;

    private PriceBroadCastReceiver priceReceiver;
    private PriceZiXuanShangPinReceiver ziXuanReceiver;

    ProductGridAdapter gridAdapter;
    AdapterRefreshable listAdapter;
    private TouchDragListener touchDragListener;
    NormalAppKeyConfig config;

    /**
     * Cleared when the swipe tip returns RESULT_OK; while false, refreshPriceList leaves the list
     * items untouched.
     */
    boolean listUpdatesEnabled = true;
    /**
     * Limits the update dialog to one showing per activity instance, though onResume calls
     * showUpdateDialog on every resume.
     */
    boolean versionDialogShown = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Created before any receiver is registered, so handleResult always has a cache to write
        // into.
        priceCache = new SparseArray<ArrayList<PriceEntity>>();
        context = this;
        setContentView(R.layout.priceactivity);
        noticeBgLayout = (RelativeLayout) findViewById(R.id.layout_notice_bg);
        noticeText = (TextView) findViewById(R.id.tv_notice);
		listView = (ListView) findViewById(R.id.listview);
		loadingView = findViewById(R.id.layout_loading);
		loadFailedView = findViewById(R.id.layout_load_failed);
		loadFailedView.setOnClickListener(new PriceActivityClickListener(this));
        // The handler must exist before registerReceivers, because PriceBroadCastReceiver is
        // constructed with it.
        initHandler();
		registerReceivers();
		config = MyApplication.getInstance().getConfig();
        // startKLinePolling reads config.getRefreshInterval(), so both timers start only behind
        // this null and enabled check.
        if (config != null && config.isEnabled()) {
            noticeBgLayout.setVisibility(View.VISIBLE);
            startRefreshTimer();
		}
        requestData();
        showWelcomeDialog();
	}

    private void showWelcomeDialog() {
        if(MyApplication.getInstance().getSession().isLoggedIn()) {
            WelcomeDialog dialog = new WelcomeDialog();
            dialog.show(context);
        }
    }

	final void requestData() {
        // Hides the list and the failed view while the request runs; the ServiceCallback passed in
        // receives the outcome.
        loadingView.setVisibility(View.VISIBLE);
        loadFailedView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        KLineRequest kLineRequest = new KLineRequest(this, new ServiceCallback(this));
        kLineRequest.start();
	}


    private void startRefreshTimer() {
        // Polling starts first, then the refresh task runs after a 100 ms delay and every 6000 ms.
        // Timer tasks run on the Timer's own background thread, not the main thread.
        startKLinePolling();

        refreshTimer = new Timer();
        refreshTask = new PriceRefreshTimerTask(this);
        // 延迟100毫秒
        refreshTimer.schedule(refreshTask, 100, 6000);
    }

    final void animateNotice() {
        // Heights are read when the method is called; if the layout has not been measured yet they
        // are 0, and both animations then do nothing visible.
        float startY = noticeBgLayout.getHeight();
        float endY = -noticeBgLayout.getHeight();
        // Both animators start at once, so the 5000 ms start delay counts from the same moment.
        // With a 40 px layout the text moves 40 to 0 during 0–300 ms and 0 to -40 during 5000–5300
        // ms.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(noticeText, "y",
                startY, 0f);
        anim1.setInterpolator(new LinearInterpolator());
        anim1.setDuration(300);
        anim1.start();
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(noticeText, "y", 0f, endY);
        anim2.setInterpolator(new LinearInterpolator());
        anim2.setDuration(300);
        anim2.setStartDelay(5000);
        anim2.start();
    }

	private void startKLinePolling() {
		klineTimer = new Timer();
		klineTask = new PriceListRefreshTimerTask(this);
		// The first run is immediate and the period is the configured refresh interval in
		// milliseconds. Timer.schedule throws IllegalArgumentException if that period is not
		// positive.
		klineTimer.schedule(klineTask, 0, config.getRefreshInterval());
	}

	final void startLoadPriceList() {
		new LoadPriceListTask(this).execute();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

    final String randomTip() {
        String tipText = "";
        // Returns "" for a null or empty pool; otherwise each tip is equally likely.
        if (tips != null && tips.size() != 0) {
            Random random = new Random();
            int index = random.nextInt(tips.size());
            tipText = tips.get(index);
        }
        return tipText;
    }

    @Override
    protected void onStart() {
		super.onStart();
	}

    boolean paused = false;

	@Override
	protected void onResume() {
		super.onResume();
        paused = false;
		boolean hasAlreadyShownSwipe;
		boolean hasAlreadyShownLongClick;
		// Before setupPriceList has built the adapters these calls throw; the exception is caught
		// and printed, so resume still continues.
		try {
			refreshList();
			refreshPriceList();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
        // Registered here and unregistered in onPause, so quote broadcasts are handled only while
        // the activity is in the foreground.
        registerReceiver(priceReceiver, new IntentFilter("PriceActivity.ACTION_ALL_COMMODITY_PRICE"));
        PreferenceHelper helper = new PreferenceHelper(context, "Htjy_Price_Setting_SharedPreferences");
		hasAlreadyShownSwipe = helper.getBoolean(context, "key_price_has_show_tip_swipe", false);
		hasAlreadyShownLongClick = helper.getBoolean(context, "key_price_has_show_tip_long_click", false);
		AppLog.debug("hasAlreadyShownSwipe = " + hasAlreadyShownSwipe + ", hasAlreadyShownLongClick = " + hasAlreadyShownLongClick);

		// The two one-shot tip flags select what is posted 500 ms later: only swipe shown gives
		// LoadPriceRunnable, only long-click shown gives RefreshPriceRunnable, neither gives
		// RetryPriceRunnable, and both shown posts nothing.
		if (hasAlreadyShownSwipe == true && hasAlreadyShownLongClick == false) {
			handler.postDelayed(new LoadPriceRunnable(this), 500);
		} else if (hasAlreadyShownSwipe == false && hasAlreadyShownLongClick == true) {
			handler.postDelayed(new RefreshPriceRunnable(this), 500);
		} else if (hasAlreadyShownSwipe == false && hasAlreadyShownLongClick == false) {
			handler.postDelayed(new RetryPriceRunnable(this), 500);
		}
        showUpdateDialog();
    }

	@Override
	protected void onPause() {
		super.onPause();
		AppLog.info("PriceActivity...onPause");
        paused = true;
        // Clears any highlighted grid cell, so the grid shows no selection on return.
        if(gridAdapter != null) {
            gridAdapter.setSelectedPosition(-1);
            gridAdapter.notifyDataSetChanged();
        }
		// Cancels a pending back-press reset and zeroes the count, so the first back press after a
		// resume shows the toast again.
		if (resetRunnable != null) {
			handler.removeCallbacks(resetRunnable);
			backPressCount = 0;
			resetRunnable = null;
		}
        unregisterReceiver(priceReceiver);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        // Stops PriceService and unregisters ziXuanReceiver, which stayed registered from onCreate
        // until now.
        Intent intent = new Intent(context, PriceService.class);
        context.stopService(intent);
        unregisterReceiver(ziXuanReceiver);
		if (config != null && config.isEnabled() == true) {
			// The klineTask null check also guards klineTimer.cancel(), since both are set
			// together in startKLinePolling.
			if (klineTask != null) {
				klineTask.cancel();
				klineTask = null;
				klineTimer.cancel();
				klineTask = null;
			}
			if (refreshTimer != null) {
				refreshTimer.cancel();
				refreshTimer = null;
			}
		}
	}

    private void initHandler() {
        // Created only once; ActivityHandler keeps only a weak reference to this activity.
        if (handler == null) {
            handler = new ActivityHandler(this);
        }
	}

    /**
     * 显示软件版本更新碰框提示
     */
    private void showUpdateDialog() {
        // Reads contract info from the cached market data; the dialog is built only when
        // getMarket() equals 1.
        MyApplication application = (MyApplication) getApplicationContext();
        MenuNode menu = application.getMarketData();
        String version_current = DeviceInfo.getAppVersion(context);
        ContractInfoEntity contractInfo = menu.getContent().getContractInfo();
        if(contractInfo.getMarket() == 1) {
            String content;
            // getName supplies the new version text and getCategory the update notes. An empty
            // category selects the shorter message without notes.
            if (TextUtils.isEmpty(contractInfo.getCategory())) {
                content = "当前版本:" + version_current + "\n" +
                        "检测到新版本，版本号：" + contractInfo.getName()
                                + "，是否立即更新？";
            } else {
                content = "当前版本:" + version_current + "\n" +
                        "新版本号：" + contractInfo.getName() + "\n" +
                        "更新内容：" + contractInfo.getCategory() + "\n" +
                        "\n" + "是否立即下载更新？";
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("发现新版本");
            builder.setMessage(content);
            builder.setPositiveButton(context.getResources().getString(R.string.confirm),
                    new OpenUrlClickListener(this, contractInfo));
            builder.setNegativeButton(context.getResources().getString(R.string.cancel), new EmptyDialogClickListener(this));
            // The dialog is built on every call, but versionDialogShown lets only the first one be
            // shown.
            final AlertDialog dialog = builder.create();
            dialog.setOnDismissListener(new EmptyDialogDismissListener(this));
            if (versionDialogShown == false) {
                dialog.show();
                versionDialogShown = true;
            }
        }
    }

    final void showLongClickTip() throws Exception {
		// Runs only when the grid has more than one visible child, and the tip targets the first
		// child.
		if (gridView.getChildCount() > 1) {
			PreferenceHelper helper = new PreferenceHelper(context, "Htjy_Price_Setting_SharedPreferences");
			boolean hasAlreadyShown = helper.getBoolean(context, "key_price_has_show_tip_long_click", false);
			if (hasAlreadyShown == false) {
				// The flag is stored before the tip starts, so the tip appears at most once even
				// if the launch is interrupted.
				helper.putBoolean(context, "key_price_has_show_tip_long_click", true);
				View view = gridView.getChildAt(0);
				float x = ViewHelper.getX(view);
				float y = ViewHelper.getY(view);
				Intent intent = new Intent(context, TipClickActivity.class);
				// The child's y is relative to the grid, so the title bar height is added. With
				// x=10, y=20, width 100, height 80 and a bar of 48, the hand point is (60, 108).
				// The width and height halves use integer division.
				float barHeight = getResources().getDimension(R.dimen.title_bar_height);
				intent.putExtra("TipActivity.key_trans_start_y", barHeight + y);
				intent.putExtra("TipActivity.key_trans_start_x", x);
				intent.putExtra("TipActivity.key_trans_height", view.getHeight());
				intent.putExtra("TipActivity.key_trans_width", view.getWidth());
				intent.putExtra("key_hand_x", x + view.getWidth() / 2);
				intent.putExtra("key_hand_y", view.getHeight() / 2 + (y + barHeight));
				intent.putExtra("TipActivity.key_trans_text", "长按可以删除自选商品");
				ActivityTransition.setSize(R.anim.alpha_in, 0);
				// onActivityResult does nothing for request code 103.
				startActivityForResult(intent, 103);
			}
		}
	}

	final void showSwipeTip() throws Exception {
		PreferenceHelper helper = new PreferenceHelper(context, "Htjy_Price_Setting_SharedPreferences");
		boolean hasAlreadyShown = helper.getBoolean(context, "key_price_has_show_tip_swipe", false);
		if (hasAlreadyShown == false) {
			helper.putBoolean(context, "key_price_has_show_tip_swipe", true);
			// Targets the third visible list child; getChildAt returns null when fewer than three
			// children are laid out.
			View view = listView.getChildAt(2);
			float x = ViewHelper.getX(view);
			float y = ViewHelper.getY(view);
			AppLog.debug("x = " + x + ", y = " + y + ", height = " + view.getHeight());
			Intent intent = new Intent(context, TipPriceListActivity.class);
			intent.putExtra("TipPriceListActivity.key_trans_start_y", getResources().getDimension(R.dimen.title_bar_height) + y);
			intent.putExtra("TipPriceListActivity.key_trans_height", view.getHeight());
			intent.putExtra("TipPriceListActivity.key_tip_text", "左滑可以添加商品到顶部自选商品列表");
			ActivityTransition.setSize(R.anim.alpha_in, 0);
			// When request code 201 returns RESULT_OK, list updates stop and the drag listener
			// animates closed.
			startActivityForResult(intent, 201);
		}
	}

	private void handleResult(Message msg) {
		// Only message code 1 is handled; msg.obj must be an ArrayList of PriceEntity.
		switch (msg.what) {
		case 1:
            ArrayList<PriceEntity> obj = (ArrayList<PriceEntity>) msg.obj;
            // Null or empty lists are ignored. A list is filed under its first entry's subtype,
            // and findCachedPrice also checks each entry's subtype.
            if(obj != null && obj.size() != 0) {
                priceCache.put(obj.get(0).getSubType(), (ArrayList<PriceEntity>) msg.obj);
                try {
                    refreshProductGrid();
                    refreshPriceList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
			break;
		}
	}

	private void registerReceivers() {
		// The price receiver is only created here; onResume registers it. The selection-change
		// receiver is registered now for the activity's whole lifetime.
		priceReceiver = new PriceBroadCastReceiver(handler);
        ziXuanReceiver = new PriceZiXuanShangPinReceiver();
		registerReceiver(ziXuanReceiver, new IntentFilter("PriceActivity.ACTION_CHI_CANG_CHANGE"));
	}

	/**
	 * 加载自选商品的行情
	 */
	private List<PriceEntity> loadPriceEntities() throws Exception {
		// Builds one grid tile, or more, for each saved selection. Same-name commodities in a spec
		// are merged so that dependent entries add no tile of their own.
		List<PriceEntity> priceList = new ArrayList<PriceEntity>();
		MenuNode menuNode = MyApplication.getInstance().getMarketData();
		PreferenceHelper sp = new PreferenceHelper(context, "Htjy_Price_Setting_SharedPreferences");
		// With no saved selection yet, it seeds defaults. A commodity is selected when a price
		// level's minValue equals its market number, maxValue equals its env number and the label
		// equals its name.
		if (sp.hasKey("key_price_selected_commodity_numbers_and_zuid") == false) {
			List<PriceLevel> priceLevels = menuNode.getContent().getPriceLevels();
			List<SpecItem> specItems = MyApplication.getInstance().getMarketData().getContent().getSpecGroup().getSpecItems();
			for (SpecItem specItem : specItems) {
				PriceData priceData = MyApplication.getInstance().findTaskById(specItem.getOrder());
				List<CommodityInfoEntity> commodityList = priceData.getCommodities();
				for (PriceLevel priceLevel : priceLevels) {
					for (CommodityInfoEntity commodityInfoEntity : commodityList) {
						if (priceLevel.getMinValue() == commodityInfoEntity.getMarketNumber() &&
								priceLevel.getMaxValue() == commodityInfoEntity.getEnvNumber() &&
								priceLevel.getLabel().equals(commodityInfoEntity.getName())) {
							MyApplication.getInstance().getSelectedPriceManager().addSelection(commodityInfoEntity.getNumber(), specItem.getOrder());
						}
					}
				}
			}
		}
		List<String> listStr = MyApplication.getInstance().getSelectedPriceManager().loadSelection(context);
		for (int i = 0; i < listStr.size(); i++) {
			// Each saved entry has the form "number:specId". A non-numeric part throws
			// NumberFormatException and a missing ':' throws ArrayIndexOutOfBoundsException, both
			// passed to the caller.
			String code = listStr.get(i).split(":")[0];
			int specId = Integer.parseInt(listStr.get(i).split(":")[1]);
			int code2 = Integer.parseInt(code);

			CommodityInfoEntity commodityInfoEntity = findCommodity(code2, specId);

			// Selections whose number is no longer in that spec's data are skipped.
			if (commodityInfoEntity != null) {
				List<CommodityInfoEntity> commodityInfoEntities = findCommodities(commodityInfoEntity.getName(), specId);
				int size = commodityInfoEntities.size();
				// A unique name gives one tile with no tags.
				if (size == 1) {
					PriceEntity priceEntity = new PriceEntity();
					priceEntity.setSymbol(commodityInfoEntity.getCode());
					priceEntity.setNumber(commodityInfoEntity.getNumber());
					priceEntity.setName(commodityInfoEntity.getName());
					priceEntity.setTags((String[])null);
					priceEntity.setCategory(commodityInfoEntity.getName());
					priceEntity.setEnvNumber(commodityInfoEntity.getEnvNumber());
					priceEntity.setSubType(specId);
					priceList.add(priceEntity);
				} else if (size == 2) {
					CommodityInfoEntity commodityInfoEntity0 = commodityInfoEntities.get(0);
					CommodityInfoEntity commodityInfoEntity1 = commodityInfoEntities.get(1);
					// With two same-name entries, if one is main (mainEnvNumber 0) and the other
					// points to it, one tile is made for the main entry. It gets no tag when
					// envType is 0, else the goods note.
					if (commodityInfoEntity0.getMainEnvNumber() == 0 && commodityInfoEntity1.getMainEnvNumber() == commodityInfoEntity0.getEnvNumber()) {
						PriceEntity priceEntity = new PriceEntity();
						priceEntity.setSymbol(commodityInfoEntity0.getCode());
						priceEntity.setNumber(commodityInfoEntity0.getNumber());
						priceEntity.setName(commodityInfoEntity0.getName());
						priceEntity.setCategory(commodityInfoEntity0.getName());
						priceEntity.setEnvNumber(commodityInfoEntity0.getEnvNumber());
						if (commodityInfoEntity0.getEnvType() == 0) {
							priceEntity.setTags((String[]) null);
						} else {
							String level = findGoodsNote(commodityInfoEntity0.getMarketNumber(), commodityInfoEntity0.getEnvNumber());
							priceEntity.setTags(new String[]{level});
						}
						priceEntity.setSubType(specId);
						priceList.add(priceEntity);
					} else if (commodityInfoEntity1.getMainEnvNumber() == 0 && commodityInfoEntity0.getMainEnvNumber() == commodityInfoEntity1.getEnvNumber()) {
						PriceEntity priceEntity = new PriceEntity();
						priceEntity.setSymbol(commodityInfoEntity1.getCode());
						priceEntity.setNumber(commodityInfoEntity1.getNumber());
						priceEntity.setName(commodityInfoEntity1.getName());
						priceEntity.setCategory(commodityInfoEntity1.getName());
						priceEntity.setEnvNumber(commodityInfoEntity1.getEnvNumber());
						if (commodityInfoEntity1.getEnvType() == 0) {
							priceEntity.setTags((String[]) null);
						} else {
							String level = findGoodsNote(commodityInfoEntity1.getMarketNumber(), commodityInfoEntity1.getEnvNumber());
							priceEntity.setTags(new String[]{level});
						}
						priceEntity.setSubType(specId);
						priceList.add(priceEntity);
					} else if (TextUtils.equals(commodityInfoEntity0.getCode(), commodityInfoEntity1.getCode())) {
						PriceEntity priceEntity = new PriceEntity();
						priceEntity.setSymbol(commodityInfoEntity0.getCode());
						priceEntity.setNumber(commodityInfoEntity0.getNumber());
						priceEntity.setName(commodityInfoEntity0.getName());
						priceEntity.setCategory(commodityInfoEntity0.getName());
						priceEntity.setEnvNumber(commodityInfoEntity0.getEnvNumber());
						String level0 = findGoodsNote(commodityInfoEntity0.getMarketNumber(), commodityInfoEntity0.getEnvNumber());
						String level1 = findGoodsNote(commodityInfoEntity1.getMarketNumber(), commodityInfoEntity1.getEnvNumber());
						priceEntity.setTags(new String[]{level0, level1});
						priceEntity.setSubType(specId);
						priceList.add(priceEntity);
					} else {
						PriceEntity priceEntity0 = new PriceEntity();
						priceEntity0.setSymbol(commodityInfoEntity0.getCode());
						priceEntity0.setNumber(commodityInfoEntity0.getNumber());
						priceEntity0.setName(commodityInfoEntity0.getName());
						priceEntity0.setCategory(commodityInfoEntity0.getName());
						priceEntity0.setEnvNumber(commodityInfoEntity0.getEnvNumber());
						String level0 = findGoodsNote(commodityInfoEntity0.getMarketNumber(), commodityInfoEntity0.getEnvNumber());
						priceEntity0.setTags(new String[]{level0});
						priceEntity0.setSubType(specId);
						PriceEntity priceEntity1 = new PriceEntity();
						priceEntity1.setSymbol(commodityInfoEntity1.getCode());
						priceEntity1.setNumber(commodityInfoEntity1.getNumber());
						priceEntity1.setName(commodityInfoEntity1.getName());
						priceEntity1.setCategory(commodityInfoEntity1.getName());
						priceEntity1.setEnvNumber(commodityInfoEntity1.getEnvNumber());
						String level1 = findGoodsNote(commodityInfoEntity1.getMarketNumber(), commodityInfoEntity1.getEnvNumber());
						priceEntity1.setTags(new String[]{level1});
						priceEntity1.setSubType(specId);
						priceList.add(priceEntity0);
						priceList.add(priceEntity1);
					}
				} else if (size >= 3) {
					// For three or more: entries with a nonzero main env number are dependents
					// (temp0) and get no tile.
					List<CommodityInfoEntity> temp0 = new ArrayList<CommodityInfoEntity>();
					for (int j = 0; j < commodityInfoEntities.size(); j++) {
						if (commodityInfoEntities.get(j).getMainEnvNumber() != 0) {
							temp0.add(commodityInfoEntities.get(j));
						}
					}
					commodityInfoEntities.removeAll(temp0);
					// For each dependent, the first remaining entry whose env number equals its
					// main env number is its parent (temp1), collected once.
					List<CommodityInfoEntity> temp1 = new ArrayList<CommodityInfoEntity>();
					for (CommodityInfoEntity parent : temp0) {
						for (CommodityInfoEntity child : commodityInfoEntities) {
							if (child.getEnvNumber() == parent.getMainEnvNumber()) {
								if (temp1.contains(child) == false) {
									temp1.add(child);
								}
								break;
							}
						}
					}
					commodityInfoEntities.removeAll(temp1);
					// Remaining entries sharing a code with any parent (temp2) are dropped.
					// Example: A(env1, main0), B(env2, main1), C(env3, main0), D(env4, main0, A's
					// code) gives temp0=[B], temp1=[A], temp2=[D], so tiles C then A.
					List<CommodityInfoEntity> temp2 = new ArrayList<CommodityInfoEntity>();
					for (CommodityInfoEntity commodityInfoEntity2 : commodityInfoEntities) {
						for (CommodityInfoEntity parent : temp1) {
							if (TextUtils.equals(parent.getCode(), commodityInfoEntity2.getCode())) {
								temp2.add(commodityInfoEntity2);
								break;
							}
						}
					}
					commodityInfoEntities.removeAll(temp2);

					// Unrelated entries come first, each with its goods note; parents follow,
					// untagged when envType is 0.
					for (CommodityInfoEntity commodityInfoEntity2 : commodityInfoEntities) {
						PriceEntity priceEntity = new PriceEntity();
						priceEntity.setSymbol(commodityInfoEntity2.getCode());
						priceEntity.setNumber(commodityInfoEntity2.getNumber());
						priceEntity.setName(commodityInfoEntity2.getName());
						priceEntity.setEnvNumber(commodityInfoEntity2.getEnvNumber());
						String level = findGoodsNote(commodityInfoEntity2.getMarketNumber(), commodityInfoEntity2.getEnvNumber());
						priceEntity.setTags(new String[]{level});
						priceEntity.setSubType(specId);
						priceList.add(priceEntity);
					}

					for (CommodityInfoEntity parent : temp1) {
						PriceEntity priceEntity = new PriceEntity();
						priceEntity.setSymbol(parent.getCode());
						priceEntity.setNumber(parent.getNumber());
						priceEntity.setName(parent.getName());
						priceEntity.setEnvNumber(parent.getEnvNumber());
						if (parent.getEnvType() == 0) {
							priceEntity.setTags((String[]) null);
						} else {
							String level = findGoodsNote(parent.getMarketNumber(), parent.getEnvNumber());
							priceEntity.setTags(new String[]{level});
						}
						priceEntity.setSubType(specId);
						priceList.add(priceEntity);
					}
				}
			}
		}
		return priceList;
	}

	/**
	 * 根据code和market匹配commodity
	 */
	private CommodityInfoEntity findCommodity(int code, int market) {
		// Linear scan of the spec's commodities for an equal number; returns the first match or
		// null.
		List<SpecItem> specItems = MyApplication.getInstance().getMarketData().getContent().getSpecGroup().getSpecItems();
		PriceData priceData = MyApplication.getInstance().findTaskById(market);
		List<CommodityInfoEntity> commodities = priceData.getCommodities();
		for (int i = 0; i < commodities.size(); i++) {
			CommodityInfoEntity commodityInfoEntity = commodities.get(i);
			if (commodityInfoEntity.getNumber() == code) {
				return commodityInfoEntity;
			}
		}
		return null;
	}

	/**
	 * 根据名字和市场找到同名商品
	 */
	private List<CommodityInfoEntity> findCommodities(String name, int market) {
		// Exact name equality, kept in source order. The list is new on each call, so
		// loadPriceEntities can remove from it freely.
		List<CommodityInfoEntity> commodityInfoEntities = new ArrayList<CommodityInfoEntity>();
		PriceData priceData = MyApplication.getInstance().findTaskById(market);
        System.out.println("-------------------------priceData = " + priceData);
		List<CommodityInfoEntity> commodities = priceData.getCommodities();
		for (int i = 0; i < commodities.size(); i++) {
			CommodityInfoEntity commodityInfoEntity = commodities.get(i);
			if (commodityInfoEntity.getName().equals(name)) {
				commodityInfoEntities.add(commodityInfoEntity);
			}
		}
		return commodityInfoEntities;
	}

	/**
	 * 根据id和市场找到相关名字
	 */
	private String findGoodsNote(int id, int market) {
		// Callers pass a market number and an env number. It finds the first category whose total
		// equals the first, then the first goods group whose total equals the second.
		List<CategoryGroup> categoryGroups = MyApplication.getInstance().getMarketData().getContent().getCategoryGroups();
		for (CategoryGroup categoryGroup : categoryGroups) {
			if (categoryGroup.getTotal() == id) {
				for (GoodsGroup goodsGroup : categoryGroup.getGoods()) {
					if (goodsGroup.getTotal() == market) {
						return goodsGroup.getTitle();
					}
				}
			}
		}
		// With no match this fixed text is returned and becomes the tile's tag.
		return "NUll";
	}

	@SuppressLint("Recycle")
	final void setupPriceList() throws Exception {
		// Builds the flat list in spec order: for each group, a title item and then one child item
		// per commodity, with the spec order as subtype.
		List<ListItemView> dataSource = new ArrayList<ListItemView>();
		List<SpecItem> specItems = MyApplication.getInstance().getMarketData().getContent().getSpecGroup().getSpecItems();

		for (SpecItem specItem : specItems) {
			PriceData priceData = MyApplication.getInstance().findTaskById(specItem.getOrder());
			List<GroupEntity> groups = priceData.getOrders();
			for (GroupEntity groupEntity0 : groups) {
				String groupName = MyApplication.getInstance().getNameById(groupEntity0.getId());

				// Needs a non-empty env list; the title shows the commodity name for the first
				// environment.
				String environmentName = MyApplication.getInstance().findCommodityName(groupEntity0.getId(), groupEntity0.getEnvList().get(0).getEnvironmentId());
				dataSource.add(new PriceListTitleItem(groupName, environmentName));

				// Environments with a nonzero main id are removed from the list getEnvList
				// returned, so only main environments contribute children.
				List<EnvironmentEntity> environments = groupEntity0.getEnvList();
				List<EnvironmentEntity> list = new ArrayList<EnvironmentEntity>();
				for (EnvironmentEntity environmentEntity0 : environments) {
					if (environmentEntity0.getMainEnvironmentId() != 0) {
						list.add(environmentEntity0);
					}
				}
				environments.removeAll(list);
				for (EnvironmentEntity environmentEntity : environments) {
					List<CommodityInfoEntity> commodities = environmentEntity.getCommodities();
					for (CommodityInfoEntity commodityInfoEntity : commodities) {
						PriceListChildItem priceListChildItem = new PriceListChildItem();
						PriceEntity priceEntity = new PriceEntity(commodityInfoEntity.getName(),
								commodityInfoEntity.getNumber(), specItem.getOrder());
						priceEntity.setSymbol(commodityInfoEntity.getCode());
						priceEntity.setEnvNumber(commodityInfoEntity.getEnvNumber());
						priceListChildItem.setPrice(priceEntity);
						dataSource.add(priceListChildItem);
					}
				}
			}
		}
		listAdapter = new AdapterRefreshable(PriceActivity.this, dataSource);
		listAdapter.setCallback(new PriceRefreshCallback(this));
		setupGridView();
		// The grid becomes the list's header; ListView requires headers to be added before
		// setAdapter on older platform versions.
		listView.addHeaderView(gridView);
		listView.setAdapter(listAdapter);
		float distance = DensityUtil.dip2px(context, 60);
		// The drag listener triggers after 60 dp of movement, and it serves as both the touch and
		// the scroll listener.
		touchDragListener = new TouchDragListener(listView, distance, new FlagToggleListener(this));
		listView.setOnTouchListener(touchDragListener);
		listView.setOnScrollListener(touchDragListener.getScrollListener());
		listView.setOnItemClickListener(new PriceItemClickListener(this));
	}

	final void adjustGridHeight() {
		// Rows are count divided by 3, rounded up; each row is a third of the screen width tall,
		// plus 5 dp top and bottom. Count 4, width 1080, margin 15 gives 2×360+30=750; count 0
		// gives just 30.
		final int margin = DensityUtil.dip2px(this, 5);
		int count = gridAdapter.getCount();
		float oneHeight = DensityUtil.getScreenWidth(context) / 3f;
		int totalHeight;
		if (count % 3 == 0) {
			totalHeight = (int) (count / 3 * oneHeight + margin * 2);
		} else {
			totalHeight = (int) ((count / 3 + 1) * oneHeight + margin * 2);
		}
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,totalHeight);
		gridView.setLayoutParams(params);
	}

	private void setupGridView() throws Exception {
		List<PriceEntity> l = new ArrayList<PriceEntity>();
		// loadPriceEntities may seed the default selection, so syncing runs after it.
		List<PriceEntity> priceEntities = loadPriceEntities();
		MyApplication.getInstance().getSelectedPriceManager().syncSelectedCommodities();
		l.addAll(priceEntities);
		gridAdapter = new ProductGridAdapter(this, l, new PriceUpdateCallback(this));
		gridView = new GridView(this);
		// The grid uses transparent colours and selector, and it must exist before
		// adjustGridHeight sets its layout params.
		gridView.setId(R.id.layout_not_move);
		gridView.setClickable(true);
		gridView.setCacheColorHint(0x00000000);
		gridView.setBackgroundColor(0x00000000);
		gridView.setSelector(new ColorDrawable(0x00000000));
		gridView.setNumColumns(3);
		adjustGridHeight();
		int verticalMargin = DensityUtil.dip2px(this, 5);
		int horizontalMargin = DensityUtil.dip2px(this, 2.5f);
		// The 5 dp vertical padding matches the margin added in adjustGridHeight.
		gridView.setPadding(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemLongClickListener(new PriceItemLongClickListener(this));
		gridView.setOnItemClickListener(new PriceListItemClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request codes 100 and 101 reload the grid and list on RESULT_OK; 100 also broadcasts the
		// action "defaultstuff".
		case 100:
			if (resultCode == RESULT_OK) {
				try {
					refreshList();
					refreshPriceList();
				} catch (Exception e) {
					e.printStackTrace();
				}
				Intent broadCastIntent = new Intent();
				broadCastIntent.setAction("defaultstuff");
				sendBroadcast(broadCastIntent);
			}
			break;
            case 101:
                if (resultCode == RESULT_OK) {
                    try {
                        refreshList();
                        refreshPriceList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
		case 103:
			break;
		case 201:
			if (resultCode == RESULT_OK) {
				listUpdatesEnabled = false;
				touchDragListener.animateClose();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 刷新顶部的行情列表
	 */
	final void refreshList() throws Exception {
		// Rebuilds the grid from the current selection and overlays cached quotes matched by
		// number and subtype only. The height is adjusted because the tile count may change.
		List<PriceEntity> priceEntities = new ArrayList<PriceEntity>();
		List<PriceEntity> temp = loadPriceEntities();
		priceEntities.addAll(temp);
		for (PriceEntity priceEntity : priceEntities) {
			PriceEntity updatedPriceEntity = findCachedPrice(priceEntity.getNumber(), priceEntity.getSubType());
			if (updatedPriceEntity != null) {
				priceEntity.copyFrom(updatedPriceEntity);
			}
		}
		gridAdapter.setItems(priceEntities);
		gridAdapter.notifyDataSetChanged();
		adjustGridHeight();
	}

    private void refreshProductGrid() throws Exception {
        // Updates existing tiles in place and copies only when symbols are equal. The count does
        // not change, so no height adjustment is needed.
        List<PriceEntity> priceEntities = gridAdapter.getItems();
        for (int i = 0; i < priceEntities.size(); i++) {
            PriceEntity priceEntity = priceEntities.get(i);
            PriceEntity updatedPriceEntity = findCachedPrice(priceEntity.getNumber(), priceEntity.getSubType());
            if (updatedPriceEntity != null && updatedPriceEntity.getSymbol().equals(priceEntity.getSymbol())) {
                priceEntity.copyFrom(updatedPriceEntity);
            }
        }
        gridAdapter.notifyDataSetChanged();
    }

    final void refreshPriceList() throws Exception {
		if (listUpdatesEnabled) {
			List<ListItemView> l = listAdapter.getItems();
			for (int i = 0; i < l.size(); i++) {
				// Only child rows hold prices; title rows are skipped.
				if (l.get(i).getClass() == PriceListChildItem.class) {
					PriceListChildItem p = (PriceListChildItem) l.get(i);
					PriceEntity priceEntity = p.getPrice();
					PriceEntity updatedPriceEntity = findCachedPrice(priceEntity.getNumber(), priceEntity.getSubType());
					if (updatedPriceEntity != null) {
						// Matches when the cached symbol ends with the item's symbol: "ABC123"
						// matches "123", and equal symbols match too.
						if (updatedPriceEntity.getSymbol().endsWith(priceEntity.getSymbol())) {
							priceEntity.copyFrom(updatedPriceEntity);
						}
					}
				}
			}
			listAdapter.notifyDataSetChanged();
		}
	}

	private PriceEntity findCachedPrice(int code, int market) {
        // Returns null when no list exists for that subtype or no entry has the same number and
        // subtype; each lookup is a linear scan.
        if(priceCache.get(market) != null) {
            List<PriceEntity> list = priceCache.get(market);
            for (int i = 0; i < list.size(); i++) {
                PriceEntity priceEntity = list.get(i);
                if (priceEntity.getNumber() == code && priceEntity.getSubType() == market) {
                    return priceEntity;
                }
            }
            return null;
        } else {
            return null;
        }
	}



	/**
	 * The first press shows a toast and posts ResetRunnable for 10 seconds later; a further press
	 * before it runs performs the normal back action.
	 */
	protected int backPressCount = 0;
	Runnable resetRunnable;

	@Override
	public void onBackPressed() {
		if (backPressCount++ == 0) {
			Toast.makeText(this, "再点一次退出", Toast.LENGTH_SHORT).show();
			resetRunnable = new ResetRunnable(this);
			handler.postDelayed(resetRunnable, 10000);
		} else {
			super.onBackPressed();
		}
	}

    /**
     * Holds the activity weakly so queued messages do not keep it alive, and drops messages once
     * it has been collected. Built in onCreate, it uses the main looper, so handleResult runs on
     * the main thread.
     */
    static class ActivityHandler extends Handler {

        private final WeakReference<PriceActivity> activityRef;

        public ActivityHandler(PriceActivity activity) {
            this.activityRef = new WeakReference<PriceActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PriceActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleResult(msg);
            }
        }
    }

}
