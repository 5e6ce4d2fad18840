/*
 * Drives a commodity quote detail screen. The constructor looks up header widgets in the given
 * root view, inflates a time-line page and a K-line page into a CustomViewPager, and links each
 * chart to its cross-line overlay and to the pager. Callers then push data in through the
 * PriceDetailView methods: bindPrice fills and colours the header texts against the settle price,
 * and the chart setters forward to TimeLinePortrait and KLinePortrait. The listener classes in
 * this package read the package-private fields directly. initPopupWindow must run before
 * dismissPopup or setPopupItemClickListener, since the popup and its list stay null until then.
 */
package com.evnetra.htjy.android.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnetra.formula.IndicatorSeries;
import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.adapter.price.CommodityAdapter;
import com.evnetra.htjy.android.adapter.price.PriceViewPagerAdapter;
import com.evnetra.htjy.android.entity.CategoryGroup;
import com.evnetra.htjy.android.entity.CommodityInfoEntity;
import com.evnetra.htjy.android.entity.EnvironmentEntity;
import com.evnetra.htjy.android.entity.GroupEntity;
import com.evnetra.htjy.android.entity.KLinePoint;
import com.evnetra.htjy.android.entity.PriceEntity;
import com.evnetra.htjy.android.entity.TextBlock;
import com.evnetra.htjy.android.entity.TimeDataEntity;
import com.evnetra.htjy.android.entity.TradeSession;
import com.evnetra.htjy.android.flavor.resolver.SpecialFlavorChecker;
import com.evnetra.htjy.android.util.DensityUtil;
import com.evnetra.htjy.android.util.NumberFormatUtil;
import com.evnetra.htjy.android.util.PreferenceHelper;
import com.evnetra.htjy.android.view.timeline.EmptyTimeLine;
import com.evnetra.htjy.android.view.timeline.TimeLineCrossLineView;
import com.evnetra.htjy.android.view.timeline.TimeLineHelper;
import com.evnetra.htjy.android.view.timeline.TimeLinePortrait;
import com.evnetra.htjy.android.view.timeline.TimelineViews;
import com.evnetra.htjy.android.widget.CustomViewPager;
import com.evnetra.htjy.android.zdygs.model.Expression;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页
 */
public class PortraitPriceDetailView implements KLinePortrait.KLineViewCallback, PriceDetailView {
    /**
     * Key passed to MyApplication.findTaskById and to every chart and cross-line view, so all
     * lookups in this screen refer to the same task; package-private so the listeners can read it.
     */
    int zuId;
    private View rootView;
    /**
     * Cast to Activity by GsOpenClickListener and LandscapeClickListener, so it has to be an
     * Activity context, not the application context.
     */
    Context context;
    private TextView marketNameText;
    private LinearLayout topLayout;
    private LinearLayout topLine1Layout;
    private RelativeLayout titleLayout;
    private Button nameButton;
    private ImageButton addDeleteButton;
    private TextView priceText;
    private TextView changeText;
    private TextView changePercentText;
    private TextView highText;
    private TextView lowText;
    private TextView guapaiPriceText;
    private TextView tuipaiPriceText;
    private TextView openText;
    private TextView closeText;
    private TextView extentText;

    /**
     * The two pager pages, inflated without a parent in the constructor; page 0 is the time line
     * and page 1 the K line.
     */
    private View timeLineView;
    private View kLineView;
    private TimeLinePortrait timeLinePortrait;
    /**
     * Package-private so PortraitChartTouchListener can hand touch events straight to the K-line chart.
     */
    KLinePortrait kLinePortrait;
    LinearLayout detailLayout;
    ImageView arrowView;
    private ImageView timeLineTipView;
    private ImageView kLineTipView;

    KLineCrossLineView kLineCrossLine;
    TimeLineCrossLineView timeLineCrossLine;

    private ImageButton backButton;

    private Button quickBuyButton;
    private Button quickSaleButton;
    private Button rotationButton;
    private Button refreshButton;

    TextView switchQuotaText;

    /**
     * Null until initPopupWindow runs; ShowPopupClickListener shows it and dismissPopup closes it.
     */
    PopupWindow popupWindow;
    TimeLineHelper timeLineHelper;
    private ListView listView;
    /**
     * Adapter over the commodity list gathered by collectCommodities; also handed out through
     * getKLineAdapter.
     */
    CommodityAdapter klineAdapter;

    CustomViewPager viewPager;

    private ProgressBar kLineProgress;
    private ProgressBar timeLineProgress;

    /**
     * Last entity passed to bindPrice and null before that; bindPriceText and
     * ToggleSelectClickListener read its number.
     */
    PriceEntity price;

    @Override
    public TimeLineHelper getTimeLineHelper() {
        return timeLineHelper;
    }

    public PortraitPriceDetailView(Context context, View rootView, int zuId) {
        this.zuId = zuId;
        this.rootView = rootView;
        this.context = context;

        marketNameText = (TextView) rootView.findViewById(R.id.tv_market_name);

        topLayout = (LinearLayout) rootView.findViewById(R.id.layout_top);
        topLine1Layout = (LinearLayout) rootView.findViewById(R.id.ll_top_line1);
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.title);
        nameButton = (Button) rootView.findViewById(R.id.btn_name);
        addDeleteButton = (ImageButton) rootView
                .findViewById(R.id.btn_add_delete);
        // Needs addDeleteButton looked up first, and the task for zuId to already exist in
        // MyApplication.
        initAddDeleteButton();

        priceText = (TextView) rootView.findViewById(R.id.tv_price);
        changeText = (TextView) rootView.findViewById(R.id.tv_change);
        changePercentText = (TextView) rootView
                .findViewById(R.id.tv_change_percentage);

        highText = (TextView) rootView.findViewById(R.id.tv_high);
        lowText = (TextView) rootView.findViewById(R.id.tv_low);

        guapaiPriceText = (TextView) rootView
                .findViewById(R.id.include_pricetop_guapai_price);
        tuipaiPriceText = (TextView) rootView
                .findViewById(R.id.include_pricetop_tuipai_price);

        openText = (TextView) rootView.findViewById(R.id.tv_open);
        closeText = (TextView) rootView.findViewById(R.id.tv_close);
        extentText = (TextView) rootView.findViewById(R.id.tv_extent);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Both pages are inflated with a null parent because the view pager adapter attaches them
        // later.
        timeLineView = inflater.inflate(
                R.layout.pricedetailactivity_pager_timeline, null);
        kLineView = inflater.inflate(
                R.layout.pricedetailactivity_pager_kline, null);
        timeLinePortrait = (TimeLinePortrait) timeLineView
                .findViewById(R.id.view_time_portrait);
        timeLinePortrait.setZuId(zuId);
        kLinePortrait = (KLinePortrait) kLineView
                .findViewById(R.id.view_k_portrait);
        kLinePortrait.setZuId(zuId);

        detailLayout = (LinearLayout) timeLineView
                .findViewById(R.id.ll_wudangmingxi);

        // Must follow the lookups of detailLayout and topLine1Layout, which initTimeLine uses.
        initTimeLine();

        arrowView = (ImageView) rootView.findViewById(R.id.iv_tishi_arrow);
        timeLineTipView = (ImageView) timeLineView
                .findViewById(R.id.iv_tishi_timeline);
        kLineTipView = (ImageView) kLineView.findViewById(R.id.iv_tishi_kline);
        // Needs arrowView and both tip views already found, since either branch changes their
        // visibility.
        showTipsIfNeeded();

        kLinePortrait.setkLineViewCallBack(this);

        kLineCrossLine = (KLineCrossLineView) kLineView
                .findViewById(R.id.view_cross_line_k);
        kLineCrossLine.setZuId(zuId);
        timeLineCrossLine = (TimeLineCrossLineView) timeLineView
                .findViewById(R.id.view_cross_line_time);
        timeLineCrossLine.setZuId(zuId);
        // Each chart is given its own cross-line overlay here; the same overlays later receive
        // touch events from PortraitChartTouchListener.
        kLinePortrait.setView_cross_line(kLineCrossLine);
        timeLinePortrait.setTimeLineCrossLineView(timeLineCrossLine);

        backButton = (ImageButton) rootView.findViewById(R.id.ib_back);

        quickBuyButton = (Button) rootView.findViewById(R.id.btn_quick_buy);
        quickSaleButton = (Button) rootView.findViewById(R.id.btn_quick_sale);
        rotationButton = (Button) rootView.findViewById(R.id.ib_rotation);
        refreshButton = (Button) rootView.findViewById(R.id.ib_refresh);

        switchQuotaText = (TextView) rootView.findViewById(R.id.switch_quota);
        switchQuotaText.setOnClickListener(new GsOpenClickListener(this, context, zuId));

        // The pager has to exist before it is passed to the charts and overlays below.
        initViewPager();
        kLinePortrait.setViewPager(viewPager);
        timeLinePortrait.setViewPager(viewPager);
        kLineCrossLine.setViewPager(viewPager);
        timeLineCrossLine.setViewPager(viewPager);

        kLineProgress = (ProgressBar)kLineView.findViewById(R.id.progressBar);
        timeLineProgress = (ProgressBar)timeLineView.findViewById(R.id.progressBar);
    }

    /**
     * The tips appear only when key_tishi_change_line is true and key_tishi_rotate is still false;
     * with both missing, both default to false and the tips stay hidden.
     */
    private void showTipsIfNeeded() {
        PreferenceHelper preferenceHelper = new PreferenceHelper(context, "Htjy_Price_Setting_SharedPreferences");
        boolean tipsChanged = preferenceHelper.getBoolean(context, "key_tishi_change_line", false);
        boolean tipsRotated = preferenceHelper.getBoolean(context, "key_tishi_rotate", false);
        if(tipsChanged) {
            if(!tipsRotated) {
                showTips();
            }else {
                hideTips();
            }
        }else {
            hideTips();
        }
    }

    /**
     * Both tip images get the same listener, so tapping either one hides the tips, records the
     * rotate flag and turns the screen to landscape.
     */
    public void showTips() {
        LandscapeClickListener landscapeListener = new LandscapeClickListener(this);
        timeLineTipView.setOnClickListener(landscapeListener);
        kLineTipView.setOnClickListener(landscapeListener);

        PreferenceHelper preferenceHelper = new PreferenceHelper(context, "Htjy_Price_Setting_SharedPreferences");
        // Read again here because showTips is public and can be called without the check in
        // showTipsIfNeeded.
        boolean tipsRotated = preferenceHelper.getBoolean(context, "key_tishi_rotate", false);
        if(tipsRotated) {
            timeLineTipView.setVisibility(View.GONE);
            kLineTipView.setVisibility(View.GONE);
            arrowView.setVisibility(View.GONE);
        }else {
            timeLineTipView.setVisibility(View.VISIBLE);
            kLineTipView.setVisibility(View.VISIBLE);
            arrowView.setVisibility(View.VISIBLE);
            // The Handler is bound to the calling thread's looper, so this must run on the UI
            // thread; the bounce starts 500 ms after the arrow is made visible.
            new Handler().postDelayed(new ArrowBounceRunnable(this), 500);
        }
    }


    public void hideTips() {
        arrowView.setVisibility(View.GONE);
        timeLineTipView.setVisibility(View.GONE);
        kLineTipView.setVisibility(View.GONE);
    }

    /**
     * Once stored as true, showTipsIfNeeded and showTips keep the tips hidden on later screens.
     */
    public void markTipsRotated() {
        PreferenceHelper preferenceHelper = new PreferenceHelper(context, "Htjy_Price_Setting_SharedPreferences");
        preferenceHelper.putBoolean(context, "key_tishi_rotate", true);
    }

    /**
     * Picks the remove icon when the task's current commodity is already selected and the add icon
     * otherwise; ToggleSelectClickListener flips the icon after each change.
     */
    public void initAddDeleteButton() {
        MyApplication application = (MyApplication) context
                .getApplicationContext();
        if (application.getSelectedPriceManager().isSelected(context, Integer.valueOf(application.findTaskById(zuId).getCommodityCode()), zuId)) {
            addDeleteButton.setImageResource(R.drawable.price_list_remove);
        } else {
            addDeleteButton.setImageResource(R.drawable.price_list_add);
        }
        addDeleteButton.setOnClickListener(new ToggleSelectClickListener(this, application));
    }

    /**
     * Only a state of exactly 1 shows the text; any other value uses INVISIBLE, so the text keeps
     * its space in the layout.
     */
    @Override
    public void setSwitchQuotaVisible(int state) {
        if (state == 1) {
            switchQuotaText.setVisibility(View.VISIBLE);
        } else {
            switchQuotaText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Page order matters: PortraitChartTouchListener treats item 0 as the time line and item 1 as the K
     * line.
     */
    private void initViewPager() {
        viewPager = (CustomViewPager) rootView.findViewById(R.id.viewpager);
        viewPager.setCanScroll(true);
        List<View> views = new ArrayList<View>();
        views.add(timeLineView);
        views.add(kLineView);
        PriceViewPagerAdapter adapter = new PriceViewPagerAdapter(views,
                context);
        viewPager.setAdapter(adapter);
        // 监听viewPager的触摸，分发给十字线或K线
        viewPager.setOnTouchListener(new PortraitChartTouchListener(this));
    }

    /**
     * 初始化商品代码下拉菜单
     */
    public void initPopupWindow() {
        // The items are gathered once, so the menu shows the commodities as they were when this
        // method ran.
        final List<CommodityInfoEntity> items = collectCommodities();

        // The listener keeps the same list; if it is empty, a tap shows a toast instead of the
        // popup.
        nameButton.setOnClickListener(new ShowPopupClickListener(this, items));

        // Fixed 200 dp width and 250 dp height; with fewer than 5 items the height wraps the
        // content, so a list of 3 is not padded out to 250 dp.
        int w = DensityUtil.dip2px(context, 200);
        int h = DensityUtil.dip2px(context, 250);
        if (items.size() < 5) {
            h = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater
                .inflate(R.layout.pricedetailactivity_popupwindow, null);
        popupWindow = new PopupWindow(contentView, w, h);
        // A background drawable, even a transparent one, together with focusable and
        // outside-touchable lets a tap outside the popup close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        listView = (ListView) popupWindow.getContentView().findViewById(
                R.id.listview);

        klineAdapter = new CommodityAdapter(context, items);
        listView.setAdapter(klineAdapter);
    }

    /**
     * Walks every group of the task and every environment in it, keeping only environments whose
     * main environment id is 0, and returns their commodities in group and environment order.
     */
    private List<CommodityInfoEntity> collectCommodities() {
        MyApplication application = (MyApplication) context
                .getApplicationContext();
        List<CommodityInfoEntity> items = new ArrayList<CommodityInfoEntity>();
        List<GroupEntity> groups = application.findTaskById(zuId).getOrders();
        for (GroupEntity group : groups) {
            List<EnvironmentEntity> environments = group.getEnvList();

            // 先将从属于其他主环境的环境实体从中移除
            List<EnvironmentEntity> rmEntityList = new ArrayList<EnvironmentEntity>();
            for (EnvironmentEntity environment : environments) {
                if (environment.getMainEnvironmentId() != 0) {
                    rmEntityList.add(environment);
                }
            }
            // The removal is made on the list that getEnvList returned, not on a local copy.
            environments.removeAll(rmEntityList);

            for (EnvironmentEntity environment : environments) {
                for (CommodityInfoEntity commodity : environment.getCommodities()) {
                    items.add(commodity);
                }
            }
        }

        return items;
    }


    @Override
    public void dismissPopup() {
        // Throws if initPopupWindow has not run yet, because popupWindow is still null.
        popupWindow.dismiss();
    }

    @Override
    public void bindPrice(PriceEntity price) {
        // Stored first because bindPriceText uses price.getNumber() when formatting.
        this.price = price;

        // getCommodity must find the commodity for this number, or getName fails.
        CommodityInfoEntity commodityInfo = ((MyApplication) context.getApplicationContext()).findTaskById(zuId).findCommodity(price.getNumber());
        nameButton.setText(commodityInfo.getName());



        // The last price (getClose); shows "--" unless it is positive.
        String text = "--";
        if (price.getClose() > 0) {
            text = NumberFormatUtil.formatPrice(context, price.getClose(),
                    price.getNumber(), zuId);
        }
        int len = text.length();
        // Long texts shrink with integer maths: 8 characters give 75 / (8 / 2) = 18 sp, 7
        // characters give 75 / 3 = 25 sp, and up to 6 characters stay at 25 sp.
        if (len > 6) {
            int s = 75;
            priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, s / (len / 2));
        } else {
            priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        }
        priceText.setText(text);
        double settlePrice = price.getSettlePrice();
        // A settle price of 0 would make the percentage a division by zero, so both change fields
        // show "--".
        if (settlePrice == 0.0) {
            changeText.setText("--");
            changePercentText.setText("--");
        } else {
            // For example a last price of 102 and settle 100 give a change of 2 and a percentage of 2 /
            // 100 * 100 = 2.
            double change = price.getClose() - settlePrice;
            changeText.setText(NumberFormatUtil.formatPrice(context, change,
                    price.getNumber(), zuId));
            changePercentText.setText(NumberFormatUtil
                    .formatWithSign(change / settlePrice * 100));
        }

        // 设置颜色
        if (settlePrice == 0) {
            priceText.setTextColor(context.getResources().getColor(
                    android.R.color.white));
            changeText.setTextColor(context.getResources().getColor(
                    android.R.color.white));
            changePercentText.setTextColor(context.getResources().getColor(
                    android.R.color.white));
        } else {
            // Exact double comparison, so only identical values count as unchanged and are drawn
            // white.
            if (price.getClose() == settlePrice) {
                priceText.setTextColor(context.getResources().getColor(
                        android.R.color.white));
                changeText.setTextColor(context.getResources().getColor(
                        android.R.color.white));
                changePercentText.setTextColor(context.getResources().getColor(
                        android.R.color.white));
            } else if (price.getClose() > settlePrice) {
                priceText.setTextColor(context.getResources().getColor(
                        R.color.price_text_red_big));
                changeText.setTextColor(context.getResources().getColor(
                        R.color.price_text_red_small));
                changePercentText.setTextColor(context.getResources().getColor(
                        R.color.price_text_red_small));
            } else {
                priceText.setTextColor(context.getResources().getColor(
                        R.color.price_text_green_big));
                changeText.setTextColor(context.getResources().getColor(
                        R.color.price_text_green_small));
                changePercentText.setTextColor(context.getResources().getColor(
                        R.color.price_text_green_small));
            }
        }
        // highText shows getHigh and lowText shows getLow, and both are coloured against the
        // settle price.
        bindPriceText(highText, price.getHigh(), settlePrice);
        bindPriceText(lowText, price.getLow(), settlePrice);
        // The special flavour swaps which of high and low goes to the tuipai and guapai texts.
        if (SpecialFlavorChecker.isSpecialFlavor(context)) {
            bindPriceText(tuipaiPriceText, price.getHigh(), price.getSettlePrice());
            bindPriceText(guapaiPriceText, price.getLow(), price.getSettlePrice());
        } else {
            bindPriceText(tuipaiPriceText, price.getLow(), price.getSettlePrice());
            bindPriceText(guapaiPriceText, price.getHigh(), price.getSettlePrice());
        }

        // The time-line cross line gets the same two values shown in highText and lowText.
        timeLineCrossLine.setHighPrice(price.getHigh());
        timeLineCrossLine.setLowPrice(price.getLow());

        // openText shows getOpen, and 0 is shown as "--".
        double openPrice = price.getOpen();
        int dec = price.getNumber();
        if (openPrice == 0) {
            openText.setText("--");
        } else {
            openText.setText(NumberFormatUtil.formatPrice(context, openPrice,
                    dec, zuId));
        }
        if (settlePrice == 0) {
            closeText.setText("--");
        } else {
            closeText.setText(NumberFormatUtil.formatPrice(context,
                    settlePrice, dec, zuId));
        }
        // The range is (high - low) / settle * 100; for example high 105, low 100 and settle
        // 100 give 5, drawn red.
        if (price.getHigh() >= 0 && price.getLow() > 0
                && price.getSettlePrice() != 0) {
            double extent = price.getHigh() - price.getLow();
            double percent = extent / price.getSettlePrice() * 100;
            extentText
                    .setText(NumberFormatUtil.formatWithSign(percent));
            if (extent == 0) {
                extentText.setTextColor(context.getResources().getColor(
                        android.R.color.white));
            } else if (extent > 0) {
                extentText.setTextColor(context.getResources().getColor(
                        R.color.price_text_red_big));
            } else {
                extentText.setTextColor(context.getResources().getColor(
                        R.color.price_text_green_big));
            }
        } else {
            extentText.setText("--");
            extentText.setTextColor(context.getResources().getColor(
                    android.R.color.white));
        }
        // Unlike the other texts there is no zero check here, so openPrice 5 with settle 0 is
        // drawn red.
        if (openPrice > settlePrice) {
            openText.setTextColor(context.getResources().getColor(
                    R.color.price_text_red_big));
        } else if (openPrice == settlePrice) {
            openText.setTextColor(context.getResources().getColor(
                    android.R.color.white));
        } else {
            openText.setTextColor(context.getResources().getColor(
                    R.color.price_text_green_big));
        }

        // Gives the cross line the same reference prices that colour the header.
        timeLineCrossLine.setYesterdayClosePrice(settlePrice);
        timeLineCrossLine.setTodayOpenPrice(openPrice);

        //显示市场名称
        MyApplication app = (MyApplication) context.getApplicationContext();
        // Every category group is checked and the text is set on each match, so the last matching
        // group wins; with no match the previous market name stays on screen.
        List<CategoryGroup> categroyList = app.getMarketData().getContent().getCategoryGroups();
        for(CategoryGroup categroy : categroyList) {
            if(app.findTaskById(zuId).findCommodity(this.price.getNumber()).getMarketNumber() == categroy.getTotal()) {
                marketNameText.setText("-" + categroy.getDescription() + "-");
            }
        }

        // setPrice is called before updatePrice on the same entity.
        timeLineHelper.setPrice(price);
        timeLineHelper.bindPrice(price);

        // Only writes a debug log of the tick count; the tick list is not shown here.
        if (price.getTickList() != null) {
            AppLog.debug("-------------------fenbi...size = " + price.getTickList().size());
        }
    }

    /**
     * Colours textView against referValue and formats value with the precision for the bound
     * price's number; a value or reference of 0 gives white, and a value of 0 is shown as "--".
     */
    private void bindPriceText(TextView textView, double value, double referValue) {
        if (referValue == 0 || value == 0) {
            textView.setTextColor(context.getResources().getColor(
                    android.R.color.white));
        } else if (value == referValue) {
            textView.setTextColor(context.getResources().getColor(
                    android.R.color.white));
        } else if (value > referValue) {
            textView.setTextColor(context.getResources().getColor(
                    R.color.price_text_red_big));
        } else {
            textView.setTextColor(context.getResources().getColor(
                    R.color.price_text_green_big));
        }
        if (value == 0.0) {
            textView.setText("--");
        } else {
            textView.setText(NumberFormatUtil.formatPrice(context, value,
                    price.getNumber(), zuId));
        }
    }

    @Override
    public void clearTimeLine() {
        timeLinePortrait.clear();
    }

    @Override
    public void setKLineData(TextBlock block) {
        // Old overlay points are cleared before the new block is set, so no points from the
        // previous data remain.
        clearKLineOverlay();
        kLinePortrait.setAllPointList(block);
    }


    @Override
    public void setKPoints(List<KLinePoint> points) {
        kLinePortrait.trimPoints(points);
    }


    @Override
    public void clearKPoints() {
        kLinePortrait.clearPoints();
        // The cast picks the refresh overload that takes a KLinePoint.
        kLinePortrait.refresh((KLinePoint) null);
    }

    public void clearKLineOverlay() {
        kLinePortrait.clearPoints();
    }

    @Override
    public void setKValues(List<IndicatorSeries> series, Expression expression) {
        kLinePortrait.setIndicatorData(series, expression);
    }

    /**
     * 设置popupwindow中Item项点击监听器
     */
    @Override
    public void setPopupItemClickListener(
            AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    @Override
    public KLinePoint getLastKPoint() {
        // Returns null when the chart has no list or an empty one, otherwise the last point of the
        // list.
        List<KLinePoint> points = kLinePortrait.getAllPointList();
        if (points == null || points.size() == 0) {
            return null;
        }
        return points.get(points.size() - 1);
    }

    /**
     * 获取返回按钮
     */
    public ImageButton getBackButton() {
        return backButton;
    }

    /**
     * 清除十字线
     */
    @Override
    public void clearCrossLines() {
        // Each overlay is checked for null separately before it is cleared.
        if (timeLineCrossLine != null) {
            timeLineCrossLine.hideCrossLine();
        }
        if (kLineCrossLine != null) {
            kLineCrossLine.hideCrossLine();
        }
    }

    /**
     * 重置分时
     */
    @Override
    public void resetTimeLine() {
        timeLinePortrait.drawData();
    }

    /**
     * 绑定分时图数据
     */
    @Override
    public void setTimeLineData(TimeDataEntity data) {
        timeLinePortrait.setTimeLineEntity(data);
    }

    @Override
    public void appendTimeLineData(TimeDataEntity data) {
        timeLinePortrait.appendTimeLineEntity(data);
    }

    @Override
    public CustomViewPager getViewPager() {
        return viewPager;
    }

    public Button getQuickBuyButton() {
        return quickBuyButton;
    }

    public Button getQuickSaleButton() {
        return quickSaleButton;
    }

    public Button getRotationButton() {
        return rotationButton;
    }

    public Button getRefreshButton() {
        return refreshButton;
    }

    @Override
    public void resetTimeLineData() {
        timeLinePortrait.drawData();
    }

    @Override
    public List<KLinePoint> getKPoints() {
        return kLinePortrait.getAllPointList();
    }



    /**
     * true controls the K-line progress bar and false the time-line one.
     */
    @Override
    public void showLoading(boolean pk) {
        if(pk) {
            kLineProgress.setVisibility(View.VISIBLE);
        }else {
            timeLineProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading(boolean pk) {
        if(pk) {
            kLineProgress.setVisibility(View.GONE);
        }else {
            timeLineProgress.setVisibility(View.GONE);
        }
    }

    /**
     * getHeight returns 0 until the view has been laid out, so these heights are only useful after
     * the first layout pass.
     */
    public int getTopLayoutHeight() {
        return topLayout.getHeight();
    }

    public int getTitleLayoutHeight() {
        return titleLayout.getHeight();
    }

    @Override
    public CommodityAdapter getKLineAdapter() {
        return klineAdapter;
    }

    @Override
    public void refreshKLine() {
        // Redraws only when the K-line chart exists.
        if (kLinePortrait != null) {
            kLinePortrait.redrawGrid();
        }
    }

    @Override
    public int getKPointCount() {
        return kLinePortrait.getkPointCount();
    }

    @Override
    public void setHasLoadedAllPoints(boolean b) {
        kLinePortrait.setHasLoadedAllPointList(b);
    }

    @Override
    public List<IndicatorSeries> getKValues() {
        return kLinePortrait.getValues();
    }

    @Override
    public void setEnvTradeTime(TradeSession tradeSessionEntity) {
        timeLinePortrait.setEnvTradeTime(tradeSessionEntity);
    }

    @Override
    public TradeSession getEnvTradeTime() {
        return timeLinePortrait.getEnvTradeTime();
    }

    @Override
    public boolean hasKLineData() {
        return kLinePortrait.isHasLoadedAllPointList();
    }

    /**
     * The factory builds a time-line helper from the task's commodity manager inside
     * topLine1Layout; an EmptyTimeLine hides the detail panel, and any other helper is bound to
     * it.
     */
    @Override
    public void initTimeLine() {
        timeLineHelper = TimelineViews.createItemView(
                MyApplication.getInstance().findTaskById(zuId).getType(), context, true, topLine1Layout);
        if (timeLineHelper instanceof EmptyTimeLine) {
            detailLayout.setVisibility(View.GONE);
        } else {
            timeLineHelper.populate(detailLayout);
        }
    }

}
