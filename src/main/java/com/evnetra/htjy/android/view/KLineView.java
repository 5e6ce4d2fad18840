/*
 * Drives the price-detail screen for one task group: it binds the header price fields, builds a
 * two-page pager (time line at index 0, k-line at index 1) and carries out the PriceDetailView
 * operations that feed data into the charts on those pages. The constructor inflates both pages
 * and wires each chart to its cross-line view. It then sizes the order-book column and creates the
 * info bar before the pager is filled. As the KLineLandscape listener it receives drawn-point,
 * range and gesture callbacks, which update the indicator labels, the start and end time labels
 * (through the UI handler) and a three-step gesture hint kept in preferences. initPopup must run
 * before the commodity popup or its item listener are used.
 */
package com.evnetra.htjy.android.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evnetra.formula.IndicatorSeries;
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
import com.evnetra.htjy.android.util.DensityUtil;
import com.evnetra.htjy.android.util.NumberFormatUtil;
import com.evnetra.htjy.android.util.PreferenceHelper;
import com.evnetra.htjy.android.view.timeline.TimeLineCrossLineView;
import com.evnetra.htjy.android.view.timeline.TimeLineHelper;
import com.evnetra.htjy.android.view.timeline.TimeLinePortrait;
import com.evnetra.htjy.android.view.timeline.TimelineViews;
import com.evnetra.htjy.android.widget.CustomViewPager;
import com.evnetra.htjy.android.zdygs.model.Expression;

import java.util.ArrayList;
import java.util.List;

public class KLineView implements KLineLandscape.OnViewChangeListener, PriceDetailView {

    /**
     * Task id passed to MyApplication.findTaskById for every commodity, market and layout lookup,
     * and handed to each chart through setZuId.
     */
    private int groupId;

    /**
     * Created only in initPopup, so it is null until then and dismissPopup must not be called
     * first.
     */
    PopupWindow popupWindow;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructed this object; onVisibleRangeChanged uses it to set the time labels there.
     */
    private Handler uiHandler = new Handler();

    KLineCrossLineView klineCrossLineView;

    TextView marketNameText;
    TextView priceText;
    TextView changeText;
    TextView changePercentText;
    TextView startTimeText;
    TextView endTimeText;
    private TextView kTypeText;
    TextView ma5Text;
    TextView ma10Text;
    TextView ma20Text;
    TextView ma30Text;
    Context context;
    TimeLinePortrait timeLineView;
    ProgressBar klineProgress;
    ProgressBar timeLineProgress;
    KLineLandscape klineView;
    TimeLineCrossLineView timeLineCrossLineView;
    Button nameButton;
    View timeLinePage;
    View klinePage;
    View rootView;
    private TimeLineHelper infoBar;
    CustomViewPager viewPager;
    CommodityAdapter commodityAdapter;
    ListView popupListView;

    /**
     * Last quote passed to updatePrice; its number is read again when matching the market name.
     */
    PriceEntity priceEntity;

    ImageButton screenRotateButton;
    private LinearLayout klineInfoLayout;
    LinearLayout orderBookLayout;
    private TextView switchQuotaText;

    public KLineLandscape getKlineView() {
        return klineView;
    }

    /**
     * Order matters: both pages are inflated before any lookup inside them, the k-line page must
     * exist before initTipView, orderBookLayout must be found and sized before initInfoBar
     * attaches to it, and the pages must exist before initViewPager adds them.
     */
    public KLineView(Context context, View rootView, Handler handler, int groupId) {
        this.groupId = groupId;
        this.rootView = rootView;
        this.context = context;
        marketNameText = (TextView) rootView.findViewById(R.id.tv_market_name);
        priceText = (TextView) rootView.findViewById(R.id.tv_price);
        changeText = (TextView) rootView.findViewById(R.id.tv_change);
        changePercentText = (TextView) rootView.findViewById(R.id.tv_change_percentage);

        LayoutInflater inflater = LayoutInflater.from(context);
        timeLinePage = inflater.inflate(R.layout.pricedetailactivity_pager_timeline, null);
        klinePage = inflater.inflate(R.layout.pricedetailactivity_pager_kline, null);
        klineInfoLayout = (LinearLayout) klinePage.findViewById(R.id.layout_zdy_gs);

        timeLineView = (TimeLinePortrait) timeLinePage.findViewById(R.id.view_time_portrait);
        timeLineView.setZuId(groupId);
        klineView = (KLineLandscape) klinePage.findViewById(R.id.view_k_portrait);
        klineView.setZuId(groupId);
        initTipView();

        klineView.setOnViewChangeListener(this);
        klineCrossLineView = (KLineCrossLineView) klinePage.findViewById(R.id.view_cross_line_k);

        klineCrossLineView.setZuId(groupId);
        timeLineCrossLineView = (TimeLineCrossLineView) timeLinePage.findViewById(R.id.view_cross_line_time);
        timeLineCrossLineView.setZuId(groupId);
        klineView.setView_cross_line(klineCrossLineView);
        timeLineView.setTimeLineCrossLineView(timeLineCrossLineView);
        orderBookLayout = (LinearLayout) timeLinePage.findViewById(R.id.ll_wudangmingxi);
        // The column width is computed by TimelineViews.itemLeft from the task's type and the
        // application statistics.
        orderBookLayout.getLayoutParams().width = (int) TimelineViews.itemLeft(
                MyApplication.getInstance().findTaskById(groupId).getType(), MyApplication.getInstance().getLayoutSizes());
        initTimeLine();

        initViewPager();
        klineProgress = (ProgressBar) klinePage.findViewById(R.id.progressBar);
        timeLineProgress = (ProgressBar) timeLinePage.findViewById(R.id.progressBar);
        screenRotateButton = (ImageButton) rootView.findViewById(R.id.ib_screen_rotation);
        nameButton = (Button) rootView.findViewById(R.id.btn_name);
        bindTextViews();
        switchQuotaText = (TextView) rootView.findViewById(R.id.switch_quota);
        switchQuotaText.setOnClickListener(new SwitchQuotaClickListener(this, context));
    }

    /**
     * In-memory copies of the stored hint keys; they only move forward, zoom first, then move,
     * then click.
     */
    boolean zoomTipDone;
    boolean moveTipDone;
    boolean clickTipDone;
    ImageView tipImage;

    // Shows the first gesture hint (zoom, move, click) that has not been seen yet.
    private void initTipView() {
        tipImage = (ImageView) klinePage.findViewById(R.id.iv_tishi_kline_land);
        // Every read and write uses this preference name with the keys key_tishi_zoom,
        // key_tishi_move and key_tishi_click; a missing key reads as false, so a fresh install
        // starts with the zoom hint.
        PreferenceHelper spHelper = new PreferenceHelper(context, "Htjy_Price_Setting_SharedPreferences");
        zoomTipDone = spHelper.getBoolean(context, "key_tishi_zoom", false);
        moveTipDone = spHelper.getBoolean(context, "key_tishi_move", false);
        clickTipDone = spHelper.getBoolean(context, "key_tishi_click", false);
        if (!zoomTipDone) {
            tipImage.setVisibility(View.VISIBLE);
            tipImage.setImageResource(R.drawable.tishi_zoom);
            return;
        }
        if (!moveTipDone) {
            tipImage.setVisibility(View.VISIBLE);
            tipImage.setImageResource(R.drawable.tishi_move);
            return;
        }
        if (!clickTipDone) {
            tipImage.setVisibility(View.VISIBLE);
            tipImage.setImageResource(R.drawable.tishi_click);
            return;
        }
        // Reached only when all three hints were recorded earlier.
        tipImage.setVisibility(View.GONE);
    }

    /**
     * Called from onZoomStart: it marks the zoom hint done in memory and in storage, then advances
     * to the move hint.
     */
    private void showMoveTip() {
        tipImage.setVisibility(View.VISIBLE);
        tipImage.setImageResource(R.drawable.tishi_move);
        zoomTipDone = true;
        PreferenceHelper spHelper = new PreferenceHelper(context, "Htjy_Price_Setting_SharedPreferences");
        spHelper.putBoolean(context, "key_tishi_zoom", true);
    }

    /**
     * Called from onScrollStart once the zoom hint is done: it records the move hint and shows the
     * click hint.
     */
    private void showClickTip() {
        tipImage.setVisibility(View.VISIBLE);
        tipImage.setImageResource(R.drawable.tishi_click);
        moveTipDone = true;
        PreferenceHelper spHelper = new PreferenceHelper(context, "Htjy_Price_Setting_SharedPreferences");
        spHelper.putBoolean(context, "key_tishi_move", true);
    }

    /**
     * Last step, called from onClick: it hides the image and records the click hint so no hint
     * appears on later launches.
     */
    private void hideTips() {
        tipImage.setVisibility(View.GONE);
        clickTipDone = true;
        PreferenceHelper spHelper = new PreferenceHelper(context, "Htjy_Price_Setting_SharedPreferences");
        spHelper.putBoolean(context, "key_tishi_click", true);
    }

    private void bindTextViews() {
        kTypeText = (TextView) klinePage.findViewById(R.id.tv_k_type);

        startTimeText = (TextView) klinePage.findViewById(R.id.tv_start_time);
        endTimeText = (TextView) klinePage.findViewById(R.id.tv_end_time);

        ma5Text = (TextView) klinePage.findViewById(R.id.tv_ma5);
        ma10Text = (TextView) klinePage.findViewById(R.id.tv_ma10);
        ma20Text = (TextView) klinePage.findViewById(R.id.tv_ma20);
        ma30Text = (TextView) klinePage.findViewById(R.id.tv_ma30);
    }

    /**
     * Fills the four moving-average labels from the point. Only once the chart reports all points
     * loaded does it rebuild the indicator row, giving it exactly one text view per tip item,
     * shown as name:value in the item's color. A null tip list leaves the row as it was.
     */
    private void updateKlineInfo(KLinePoint point) {
        ma5Text.setText("MA5:" + NumberFormatUtil.format(point.getMa5()));
        ma10Text.setText("MA10:" + NumberFormatUtil.format(point.getMa10()));
        ma20Text.setText("MA20:" + NumberFormatUtil.format(point.getMa20()));
        ma30Text.setText("MA30:" + NumberFormatUtil.format(point.getMa30()));
        if (klineView.isLoadedAllPoints()) {
            List<TipItem> tipItems = klineView.getTipsAt(point);
            if (tipItems != null) {
                // Match the number of child text views to the number of tip items.
                int childViewCount = klineInfoLayout.getChildCount();
                int incomeViewCount = tipItems.size();
                // Example: 2 children and 5 tips inflate 3 more views; 5 children and 3 tips make
                // removeViews drop the children at indexes 3 and 4.
                if (childViewCount < incomeViewCount) {
                    // The cast needs the context to be an Activity; any other context throws
                    // ClassCastException here.
                    LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                    for (int i = 0; i < incomeViewCount - childViewCount; i++) {
                        inflater.inflate(R.layout.kline_landscape_bottom_child_tv, klineInfoLayout);
                    }
                } else if (childViewCount > incomeViewCount) {
                    klineInfoLayout.removeViews(incomeViewCount, childViewCount - incomeViewCount);
                }
                // Read again after the adjustment so it equals the tip count and tipItems.get(i)
                // stays in range.
                childViewCount = klineInfoLayout.getChildCount();
                for (int i = 0; i < childViewCount; i++) {
                    TipItem tipItem = tipItems.get(i);
                    TextView child = (TextView) klineInfoLayout.getChildAt(i);
                    child.setTextColor(tipItem.getColor());
                    child.setText(tipItem.getName() + ":" + tipItem.getValue());
                }
            }
        }
    }

    /**
     * Chart callback for the newest drawn point; it moves the labels to that point.
     */
    @Override
    public void onLastPointDrawn(KLinePoint point) {
        updateKlineInfo(point);
    }

    /**
     * Posted rather than applied directly, so the label update runs on the handler's thread
     * whatever thread the chart calls from.
     */
    @Override
    public void onVisibleRangeChanged(KLinePoint start, KLinePoint end) {
        uiHandler.post(new KLineRangeUpdater(this, start, end));
    }

    /**
     * The page order sets the indexes ChartTouchListener relies on: 0 is the time line and 1 the
     * k-line. The touch listener passes gestures on to the charts.
     */
    private void initViewPager() {
        viewPager = (CustomViewPager) rootView.findViewById(R.id.viewpager);
        List<View> viewList = new ArrayList<View>();
        viewList.add(timeLinePage);
        viewList.add(klinePage);
        PriceViewPagerAdapter adapter = new PriceViewPagerAdapter(viewList, context);
        viewPager.setAdapter(adapter);
        viewPager.setOnTouchListener(new ChartTouchListener(this));
    }

    /**
     * Builds the commodity chooser shown under the name button; setOnItemClickListener and
     * getKlineAdapter use the list view and adapter created here, so they need this to have run.
     */
    public void initPopup() {
        List<CommodityInfoEntity> list = collectCommodities();
        nameButton.setOnClickListener(new PopupAnchorClickListener(this));

        int popupWidth = DensityUtil.dip2px(context, 200);
        int popupHeight = DensityUtil.dip2px(context, 250);
        // The fixed 250dp height applies only to five or more rows; three commodities, for
        // example, give WRAP_CONTENT so the popup shrinks to its rows.
        if (list.size() < 5) {
            popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        popupWindow = new PopupWindow(LayoutInflater.from(context).inflate(R.layout.pricedetailactivity_popupwindow,
                null), popupWidth, popupHeight);
        // A background drawable together with focusable and outside-touchable lets a touch outside
        // the popup, or the back key, dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupListView = (ListView) popupWindow.getContentView().findViewById(R.id.listview);
        commodityAdapter = new CommodityAdapter(context, list);
        popupListView.setAdapter(commodityAdapter);
    }

    /**
     * Flattens every commodity of every main environment in every group of the task, in group
     * order and then environment order.
     */
    private List<CommodityInfoEntity> collectCommodities() {
        MyApplication instance = (MyApplication) context.getApplicationContext();
        List<CommodityInfoEntity> commodityInfoEntityList = new ArrayList<CommodityInfoEntity>();
        for (GroupEntity groupEntity : instance.findTaskById(groupId).getOrders()) {
            List<EnvironmentEntity> environmentEntityList = groupEntity.getEnvList();
            // Only main environments (without a parent id) are kept.
            List<EnvironmentEntity> removeEntity = new ArrayList<EnvironmentEntity>();
            for (EnvironmentEntity environmentEntity : environmentEntityList) {
                if (environmentEntity.getMainEnvironmentId() != 0) {
                    removeEntity.add(environmentEntity);
                }
            }
            environmentEntityList.removeAll(removeEntity);
            for (EnvironmentEntity environmentEntity : environmentEntityList) {
                for (CommodityInfoEntity commodityInfoEntity : environmentEntity.getCommodities()) {
                    commodityInfoEntityList.add(commodityInfoEntity);
                }
            }
        }
        return commodityInfoEntityList;
    }

    @Override
    public void dismissPopup() {
        popupWindow.dismiss();
    }

    /**
     * Refreshes the header for a new quote (commodity name, price, change against the settle
     * price, colors, market name and info bar) and passes reference prices to the time-line
     * cross-line view.
     */
    @Override
    public void bindPrice(PriceEntity price) {
        priceEntity = price;
        MyApplication instance = (MyApplication) context.getApplicationContext();
        CommodityInfoEntity commodityInfoEntity = instance.findTaskById(groupId).findCommodity(price.getNumber());
        nameButton.setText(commodityInfoEntity.getName());
        timeLineCrossLineView.setHighPrice(price.getHigh());
        timeLineCrossLineView.setLowPrice(price.getLow());
        priceText.setText(NumberFormatUtil.formatPrice(context, price.getClose(), price.getNumber(), groupId));
        // Example: a last price of 105 and settle 100 give a change of 5 and a percent of 5.0,
        // drawn in red; a last price of 98 gives -2 and -2.0, drawn in green.
        double change = 0;
        // A zero settle price would divide by zero below, so both change fields show -- instead.
        if (price.getSettlePrice() == 0) {
            changeText.setText("--");
            changePercentText.setText("--");
        } else {
            change = price.getClose() - price.getSettlePrice();
            changeText.setText(NumberFormatUtil.formatPrice(context, change, price.getNumber(), groupId));
            double changePercent = change / price.getSettlePrice() * 100;
            changePercentText.setText(NumberFormatUtil.formatWithSign(changePercent));
        }
        // The color follows the last price against settle: equal is white, above is red, below is
        // green. This check runs even when the change fields show --.
        if (price.getClose() == price.getSettlePrice()) {
            priceText.setTextColor(context.getResources().getColor(android.R.color.white));
            changeText.setTextColor(context.getResources().getColor(android.R.color.white));
            changePercentText.setTextColor(context.getResources().getColor(android.R.color.white));
        } else if (price.getClose() > price.getSettlePrice()) {
            priceText.setTextColor(context.getResources().getColor(R.color.price_text_red_big));
            changeText.setTextColor(context.getResources().getColor(R.color.price_text_red_small));
            changePercentText.setTextColor(context.getResources().getColor(R.color.price_text_red_small));
        } else {
            priceText.setTextColor(context.getResources().getColor(R.color.price_text_green_big));
            changeText.setTextColor(context.getResources().getColor(R.color.price_text_green_small));
            changePercentText.setTextColor(context.getResources().getColor(R.color.price_text_green_small));
        }
        timeLineCrossLineView.setYesterdayClosePrice(price.getSettlePrice());
        timeLineCrossLineView.setTodayOpenPrice(price.getOpen());
        MyApplication myApplication = (MyApplication) context.getApplicationContext();
        List<CategoryGroup> groupList = myApplication.getMarketData().getContent().getCategoryGroups();
        // Matches the commodity's market id against each category's getTotal; the last match sets
        // the label, and with no match the earlier text stays.
        for (CategoryGroup group : groupList) {
            if (myApplication.findTaskById(groupId).findCommodity(this.priceEntity.getNumber()).getMarketNumber() == group.getTotal()) {
                marketNameText.setText("-" + group.getDescription() + "-");
            }
        }
        infoBar.setPrice(price);
        infoBar.bindPrice(price);
    }

    @Override
    public void clearTimeLine() {
        timeLineView.clear();
    }

    /**
     * Clears the k-line chart's points, then loads the text block into that same chart as its full
     * point list.
     */
    @Override
    public void setKLineData(TextBlock textBlock) {
        resetKline();
        klineView.setAllPointList(textBlock);
    }

    /**
     * Adds to the points the chart already holds rather than replacing them.
     */
    @Override
    public void setKPoints(List<KLinePoint> pointList) {
        klineView.appendPoints(pointList);
    }

    @Override
    public void clearKPoints() {
        klineView.clearPoints();
        klineView.redraw();
    }

    public void resetKline() {
        klineView.clearPoints();
    }

    @Override
    public void setPopupItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        popupListView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Returns null for a missing or empty list, otherwise the last element.
     */
    @Override
    public KLinePoint getLastKPoint() {
        List<KLinePoint> points = klineView.getAllPointList();
        if (points == null || points.size() == 0) {
            return null;
        }
        return points.get(points.size() - 1);
    }

    @Override
    public void clearCrossLines() {
        if (timeLineCrossLineView != null) {
            timeLineCrossLineView.hideCrossLine();
        }

        if (klineCrossLineView != null) {
            klineCrossLineView.hideCrossLine();
        }
    }

    @Override
    public CustomViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void resetTimeLine() {
        timeLineView.drawData();
    }

    @Override
    public void setTimeLineData(TimeDataEntity pointList) {
        timeLineView.setTimeLineEntity(pointList);
    }

    @Override
    public void appendTimeLineData(TimeDataEntity timeDataEntity) {
        timeLineView.appendTimeLineEntity(timeDataEntity);
    }

    public ImageButton getRotateButton() {
        return screenRotateButton;
    }

    @Override
    public void resetTimeLineData() {
        timeLineView.drawData();
    }

    @Override
    public List<KLinePoint> getKPoints() {
        return klineView.getAllPointList();
    }

    /**
     * isKline picks the k-line page's spinner; false picks the time-line page's. hideProgress uses
     * the same rule.
     */
    @Override
    public void showLoading(boolean isKline) {
        if (isKline) {
            klineProgress.setVisibility(View.VISIBLE);
        } else {
            timeLineProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading(boolean isKline) {
        if (isKline) {
            klineProgress.setVisibility(View.GONE);
        } else {
            timeLineProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onZoomStart() {
        if (!zoomTipDone) {
            showMoveTip();
        }
    }

    @Override
    public void onScrollStart() {
        // Requiring zoomTipDone keeps the hints in order, so a scroll before any zoom does not
        // skip the move hint.
        if (zoomTipDone && !moveTipDone) {
            showClickTip();
        }
    }

    @Override
    public void onClick() {
        // Both earlier hints must be done, so a click while the zoom or move hint is showing
        // changes nothing.
        if (zoomTipDone && moveTipDone && !clickTipDone) {
            hideTips();
        }
    }

    @Override
    public CommodityAdapter getKLineAdapter() {
        return commodityAdapter;
    }

    @Override
    public void refreshKLine() {
        if (klineView != null) {
            klineView.redrawBackground();
        }
    }

    @Override
    public int getKPointCount() {
        return klineView.getkPointCount();
    }

    @Override
    public void setHasLoadedAllPoints(boolean loadedAll) {
        klineView.setHasLoadedAllPointList(loadedAll);
    }

    @Override
    public void setSwitchQuotaVisible(int visible) {
        // Only 1 shows the switch text; any other value makes it INVISIBLE, which still keeps its
        // space in the layout.
        if (visible == 1) {
            switchQuotaText.setVisibility(View.VISIBLE);
        } else {
            switchQuotaText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setKValues(List<IndicatorSeries> series, Expression parsedExpression) {
        klineView.setIndicatorValues(series, parsedExpression);
    }

    @Override
    public List<IndicatorSeries> getKValues() {
        return klineView.getValues();
    }

    @Override
    public TimeLineHelper getTimeLineHelper() {
        return infoBar;
    }

    @Override
    public void setEnvTradeTime(TradeSession envTradeTime) {
        timeLineView.setEnvTradeTime(envTradeTime);
    }

    @Override
    public TradeSession getEnvTradeTime() {
        return timeLineView.getEnvTradeTime();
    }

    /**
     * Same flag that gates the indicator row in updateKlineInfo.
     */
    @Override
    public boolean hasKLineData() {
        return klineView.isLoadedAllPoints();
    }

    @Override
    public void onMessage(String message) {
        // Keep a single child text view and show the message in red.
        int childCount = klineInfoLayout.getChildCount();
        // An empty row gets one inflated view; otherwise every child after index 0 is removed, so
        // the message replaces any indicator labels. The inflater cast needs an Activity context.
        if (childCount == 0) {
            LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
            layoutInflater.inflate(R.layout.kline_landscape_bottom_child_tv, klineInfoLayout);
        } else {
            klineInfoLayout.removeViews(1, childCount - 1);
        }
        TextView textView = (TextView) klineInfoLayout.getChildAt(0);
        textView.setTextColor(Color.RED);
        textView.setText(message);
    }

    /**
     * Creates the info-bar helper for the task's type and attaches it to the order-book column.
     * The constructor calls this after sizing that column, and updatePrice then feeds each quote
     * to it.
     */
    @Override
    public void initTimeLine() {
        infoBar = TimelineViews.createItemView(MyApplication.getInstance().findTaskById(groupId).getType(), context, false, null);
        infoBar.populate(orderBookLayout);
    }
}
