/*
 * Draws a candlestick chart on a SurfaceView, with a price grid on top holding candles and four
 * moving-average paths, and a one-row indicator grid below filled from a formula's series.
 * allPoints holds every point. Each refresh locks the surface canvas, works out how many bars fit
 * from the width and barSpacing, and copies that many points into visiblePoints, counting back
 * from the newest by scrollOffset. It then draws the legends, the price and date axes, the
 * candles, the averages and the indicator in that order. initLayout sets the grid geometry from
 * the view size and runs on every surface create or change. In landscape, touch input scrolls by
 * whole bars and pinches zoom. A tap in the price area opens the cross-line overlay, which calls
 * back to redraw the legends for the chosen point.
 */
package com.evnetra.htjy.android.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evnetra.formula.IndicatorSeries;
import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.price.PriceDetailActivity;
import com.evnetra.htjy.android.entity.KLinePoint;
import com.evnetra.htjy.android.entity.TextBlock;
import com.evnetra.htjy.android.util.DensityUtil;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.util.IndicatorCalculator;
import com.evnetra.htjy.android.util.NumberFormatUtil;
import com.evnetra.htjy.android.widget.CustomViewPager;
import com.evnetra.htjy.android.zdygs.model.Expression;
import com.evnetra.htjy.android.zdygs.model.ExpressionItem;
import com.evnetra.htjy.android.zdygs.model.ExpressionRange;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖屏K线图View
 */
public class KLinePortrait extends SurfaceView implements
        SurfaceHolder.Callback, KLineCrossLineView.KLineCrossLineListener {
    /** 是否已加载全部K点数据，为true时才绘制额外指标 */
    private boolean hasLoadedAllPoints = false;

    /** 价格网格左边界x */
    private float gridLeftX;
    /** 价格网格上边界y */
    private float gridTopY;
    /** 价格网格右边界x */
    private float gridRightX;
    /** 价格网格下边界y */
    private float gridBottomY;

    /** 指标网格左边界x */
    private float volumeLeftX;
    /** 指标网格上边界y */
    private float volumeTopY;
    /** 指标网格右边界x */
    private float volumeRightX;
    /** 指标网格下边界y，也是日期标签的基准 */
    private float volumeBottomY;

    /** 每个text显示所占的行高度 */
    private float lineHeight;
    /** 网格每行的高度 */
    private float rowHeight;
    /** 价格网格与指标网格之间的间隙 */
    private float gapPx;

    /** 文字大小 */
    private int textSize;
    /** R.color.price_detail_line_dash：暗色网格线 */
    private Paint gridDarkPaint;
    /**--- / --- / --- / ---暗色虚线网格线 */
    private Paint gridDashPaint;

    /** 红色 */
    private Paint risePaint;
    /** 绿色 */
    private Paint fallPaint;
    /** 绿色文字 */
    private Paint greenTextPaint;
    /** 白色文字，靠右对齐 */
    private Paint rightTextPaint;

    /**
     * Stroke paints for the paths built from each point's getMa5, getMa10 and getMa20 values in
     * the price grid.
     */
    private Paint ma5Paint;
    private Paint ma10Paint;
    private Paint ma20Paint;

    /**
     * Legend paints used by drawMaLabels; setTextSize replaces their size of 20 px with the layout
     * text size.
     */
    private Paint ma5TextPaint;
    private Paint ma10TextPaint;
    private Paint ma20TextPaint;
    private Paint ma30TextPaint;

    private Paint ma5BarPaint;
    private Paint ma10BarPaint;
    private Paint ma20BarPaint;

    /**
     * Stroke paint for the path built from each point's getMa30 value.
     */
    private Paint ma30LinePaint;

    /** 额外指标曲线 */
    private Paint linePaint;

    /** 左侧价格标尺宽度，也是竖直网格线的x */
    private float marginLeft;
    /**
     * Obtained in initView; every draw locks a canvas from it and posts that canvas back.
     */
    private SurfaceHolder holder;
    private Paint ma5ValuePaint;
    private Paint ma10ValuePaint;
    private Paint ma20ValuePaint;

    private Paint ma20LabelPaint;

    private Paint difLinePaint;
    private Paint deaLinePaint;
    private Paint difTextPaint;
    private Paint deaTextPaint;

    /** 显示多少根k线图 */
    private int visibleCount;
    /** 缩放值，单位是dp，使用时需要转换成px值 */
    private float zoomScale = 5;
    /** K线宽度(px) */
    private int barSpacing;
    /** 传进来的所有k线节点数据 */
    List<KLinePoint> allPoints;
    /** 可以显示的范围内的Kpoint的信息 */
    private List<KLinePoint> visiblePoints;
    /** 最高价 */
    private double maxPrice;
    /** 最低价 */
    private double minPrice;
    /** 每一个区间对应价格 */
    private double priceStep;
    /** scrollOffset：x轴负方向滚动的节点个数 */
    private int scrollOffset = 0;
    /** 额外指标：额外指标数据 */
    private List<IndicatorSeries> indicatorValues;
    /** 公式：额外指标公式 */
    Expression formula;
    /**
     * Kept for resource lookups, dp to px conversion and price formatting.
     */
    private Context context;
    /**
     * When a tap opens the cross line, this pager's scrolling is switched off; it may be left
     * null.
     */
    private CustomViewPager viewPager;
    /**
     * Set through setView_cross_line; a tap in the price area calls into it, so it must be set
     * before such a tap.
     */
    private KLineCrossLineView crossLineView;
    /** 指标计算工具 */
    IndicatorCalculator indicatorHelper;
    /**手势操作：按下屏幕坐标y值 */
    float touchDownY;
    /**手势操作：当前触摸的x坐标 */
    float touchDownX;
    /**
     * Y of the latest move; it is copied into touchDownY each time a drag step is applied.
     */
    float touchY;
    /**拖动屏幕时刻的横向位移 */
    float dragDeltaX;
    /**手势操作：双指间距 */
    float pinchDistance;
    /** 手势操作：按下或抬起时的x坐标 */
    float lastTouchDownX;
    /** 手势操作：上次处理拖动时的x坐标 */
    float lastTouchX = 0;
    /** 手势操作：手指在屏幕上的个数 */
    int pointerCount = 0;
    /**
     * Cleared when a second finger lifts and set again on ACTION_UP. Single-finger drag scrolling
     * runs only while it is true, so a pinch that ends with one finger still down does not turn
     * into a scroll.
     */
    boolean touchActive = true;
    /** 按下时的x坐标 */
    float touchStartOffset = 0;
    /**
     * Used by getCommodityNumber to look up the task for zuId.
     */
    private MyApplication app;
    /**
     * Key passed to app.findTaskById and to NumberFormatUtil.formatPrice; set through setZuId.
     */
    private int zuId;
    /**
     * Only stored and returned; KLineViewCallback declares no methods.
     */
    private KLineViewCallback callback;

    /**
     * Gates every indicator-area draw in refresh. While false, only the grids, legends of moving
     * averages, axes, candles and average paths are drawn.
     */
    public void setHasLoadedAllPointList(boolean hasLoadedAllPoints) {
        this.hasLoadedAllPoints = hasLoadedAllPoints;
    }

    public boolean isHasLoadedAllPointList() {
        return hasLoadedAllPoints;
    }

    /**
     * Number of bars that fit the width, from the last updateVisibleCount call, not the size of
     * the data.
     */
    public int getkPointCount() {
        return visibleCount;
    }

    /**
     * Each constructor delegates to initView, which registers this view as the surface callback.
     */
    public KLinePortrait(Context context) {
        super(context);
        initView(context);
    }

    public KLinePortrait(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KLinePortrait(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 初始化界面数据
     */
    private void initView(Context context) {
        // Adding this view as the holder callback is what makes surfaceCreated and surfaceChanged
        // run initLayout and redraw.
        this.context = context;
        holder = getHolder();
        holder.addCallback(this);
        // Requests a surface format that carries alpha.
        holder.setFormat(PixelFormat.TRANSPARENT);
        // Starting bar width is zoomScale (5 dp) converted to pixels; zoom later replaces it.
        barSpacing = DensityUtil.dip2px(context, zoomScale);
        // The paints must exist before the first refresh, because setTextSize and every draw step
        // use them.
        initPaints();
        visiblePoints = new ArrayList<KLinePoint>();
        allPoints = new ArrayList<KLinePoint>();
        indicatorHelper = new IndicatorCalculator();

        // Layout fields are still zero here. lockCanvas returns null before the surface exists,
        // and with allPoints empty only the background and grids would be drawn.
        refresh(null);
        // app is assigned after this first refresh; that is fine because with no points refresh
        // never reaches getCommodityNumber.
        app = (MyApplication) context.getApplicationContext();
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        // Solid paint for the outer grid lines and the vertical divider at marginLeft.
        gridDarkPaint = new Paint();
        gridDarkPaint.setAntiAlias(true);
        gridDarkPaint.setColor(getResources()
                .getColor(R.color.price_detail_line_dash));
        gridDarkPaint.setStrokeWidth(1);

        gridDashPaint = new Paint();
        gridDashPaint.setAntiAlias(true);
        gridDashPaint.setColor(getResources().getColor(R.color.price_detail_line_dash));
        gridDashPaint.setStrokeWidth(1);

        // Dashes of 4 px on and 4 px off with a phase of 1, used for the inner price rows and for
        // the mark line in the indicator grid.
        PathEffect effects = new DashPathEffect(new float[] { 4, 4, 4, 4 }, 1);
        gridDashPaint.setPathEffect(effects);

        risePaint = new Paint();
        risePaint.setAntiAlias(true);
        risePaint.setColor(getResources().getColor(R.color.text_red));
        risePaint.setStrokeWidth(1);

        fallPaint = new Paint();
        fallPaint.setAntiAlias(true);
        fallPaint.setColor(getResources().getColor(R.color.text_green));
        fallPaint.setStrokeWidth(1);

        greenTextPaint = new Paint();
        greenTextPaint.setAntiAlias(true);
        greenTextPaint.setColor(getResources().getColor(R.color.text_green));
        greenTextPaint.setStrokeWidth(1);
        greenTextPaint.setTextSize(20);

        rightTextPaint = new Paint();
        rightTextPaint.setAntiAlias(true);
        rightTextPaint.setColor(Color.WHITE);
        rightTextPaint.setStrokeWidth(1);
        // Shared by the price axis, date axis and indicator limit labels. drawDateAxis switches it
        // to LEFT and back to RIGHT, so it ends each frame right-aligned.
        rightTextPaint.setTextAlign(Paint.Align.RIGHT);
        rightTextPaint.setTextSize(20);



        // One dp in pixels, used as the stroke of every curve paint below.
        int strokeWidth = DensityUtil.dip2px(context, 1);

        ma5Paint = new Paint();
        ma5Paint.setAntiAlias(true);
        ma5Paint.setColor(getResources().getColor(R.color.kline_pma5));
        ma5Paint.setStrokeWidth(strokeWidth);
        ma5Paint.setStyle(Paint.Style.STROKE);

        // No colour is set here; drawBottomQuota sets the colour for each series just before
        // drawing its path.
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStyle(Paint.Style.STROKE);

        ma10Paint = new Paint();
        ma10Paint.setAntiAlias(true);
        ma10Paint.setColor(getResources().getColor(R.color.kline_pma10));
        ma10Paint.setStrokeWidth(strokeWidth);
        ma10Paint.setStyle(Paint.Style.STROKE);

        ma20Paint = new Paint();
        ma20Paint.setAntiAlias(true);
        ma20Paint.setColor(getResources().getColor(R.color.kline_pma20));
        ma20Paint.setStrokeWidth(strokeWidth);
        ma20Paint.setStyle(Paint.Style.STROKE);



        ma30LinePaint = new Paint();
        ma30LinePaint.setAntiAlias(true);
        ma30LinePaint.setColor(getResources().getColor(R.color.kline_pma30));
        ma30LinePaint.setStrokeWidth(strokeWidth);
        ma30LinePaint.setStyle(Paint.Style.STROKE);

        difLinePaint = new Paint();
        difLinePaint.setAntiAlias(true);
        difLinePaint.setColor(getResources().getColor(R.color.kline_dif));
        difLinePaint.setStrokeWidth(strokeWidth);
        difLinePaint.setStyle(Paint.Style.STROKE);

        deaLinePaint = new Paint();
        deaLinePaint.setAntiAlias(true);
        deaLinePaint.setColor(getResources().getColor(R.color.kline_dea));
        deaLinePaint.setStrokeWidth(strokeWidth);
        deaLinePaint.setStyle(Paint.Style.STROKE);



        ma5BarPaint = new Paint();
        ma5BarPaint.setAntiAlias(true);
        ma5BarPaint.setColor(getResources().getColor(R.color.kline_pma5));
        ma5BarPaint.setStrokeWidth(strokeWidth);
        ma5BarPaint.setStyle(Paint.Style.STROKE);

        ma10BarPaint = new Paint();
        ma10BarPaint.setAntiAlias(true);
        ma10BarPaint.setColor(getResources().getColor(R.color.kline_pma10));
        ma10BarPaint.setStrokeWidth(strokeWidth);
        ma10BarPaint.setStyle(Paint.Style.STROKE);

        ma20BarPaint = new Paint();
        ma20BarPaint.setAntiAlias(true);
        ma20BarPaint.setColor(getResources().getColor(R.color.kline_pma20));
        ma20BarPaint.setStrokeWidth(strokeWidth);
        ma20BarPaint.setStyle(Paint.Style.STROKE);

        // Legend text paints start at 20 px and are resized by setTextSize once initLayout runs.
        ma5TextPaint = new Paint();
        ma5TextPaint.setAntiAlias(true);
        ma5TextPaint.setColor(getResources().getColor(R.color.kline_pma5));
        ma5TextPaint.setTextSize(20);

        ma10TextPaint = new Paint();
        ma10TextPaint.setAntiAlias(true);
        ma10TextPaint.setColor(getResources().getColor(R.color.kline_pma10));
        ma10TextPaint.setTextSize(20);

        ma20TextPaint = new Paint();
        ma20TextPaint.setAntiAlias(true);
        ma20TextPaint.setColor(getResources().getColor(R.color.kline_pma20));
        ma20TextPaint.setTextSize(20);

        ma30TextPaint = new Paint();
        ma30TextPaint.setAntiAlias(true);
        ma30TextPaint.setColor(getResources().getColor(R.color.kline_pma30));
        ma30TextPaint.setTextSize(20);

        // Colours for the DIF and DEA legend text; only their size is changed in this code.
        difTextPaint = new Paint();
        difTextPaint.setAntiAlias(true);
        difTextPaint.setColor(getResources().getColor(R.color.kline_dif));
        difTextPaint.setTextSize(20);

        deaTextPaint = new Paint();
        deaTextPaint.setAntiAlias(true);
        deaTextPaint.setColor(getResources().getColor(R.color.kline_dea));
        deaTextPaint.setTextSize(20);

        ma20ValuePaint = new Paint();
        ma20ValuePaint.setAntiAlias(true);
        ma20ValuePaint.setColor(getResources().getColor(R.color.kline_pma20));
        ma20ValuePaint.setTextSize(20);

        ma5ValuePaint = new Paint();
        ma5ValuePaint.setAntiAlias(true);
        ma5ValuePaint.setColor(getResources().getColor(R.color.kline_pma5));
        ma5ValuePaint.setTextSize(20);

        ma10ValuePaint = new Paint();
        ma10ValuePaint.setAntiAlias(true);
        ma10ValuePaint.setColor(getResources().getColor(R.color.kline_pma10));
        ma10ValuePaint.setTextSize(20);

        ma20LabelPaint = new Paint();
        ma20LabelPaint.setAntiAlias(true);
        ma20LabelPaint.setColor(getResources().getColor(R.color.kline_pma20));
        ma20LabelPaint.setTextSize(20);

    }

    /**
     * 初始化布局参数
     */
    private void initLayout() {
        // Both grids start at x 0 and span the full width. Price labels are drawn inside the grid,
        // to the left of the divider at marginLeft.
        int leftRightMargin=0;
        lineHeight = DensityUtil.dip2px(context, 17);
        gapPx = DensityUtil.dip2px(context, 4);

        marginLeft = DensityUtil.dip2px(context, 40);

        // textSize feeds the legend spacing (textSize * 8) and several baseline offsets, so it
        // must be set before any draw uses those offsets.
        setTextSize(DensityUtil.dip2px(context, 10));

        // Reserves three text rows (the average legend, the indicator legend and the dates) plus
        // the gap, then splits the rest into five equal rows: four for price and one for the
        // indicator. Example: height 600, lineHeight 51 and gap 12 give (600 - 165) / 5 = 87.
        rowHeight = (getHeight() - (lineHeight * 3 + gapPx))
                / 5;
        gridLeftX = leftRightMargin;
        // The price grid starts below the legend strip, one lineHeight down.
        gridTopY = lineHeight;
        gridRightX =getWidth() ;
        gridBottomY = gridTopY + rowHeight * 4;

        volumeLeftX = leftRightMargin;
        // Continuing the example: gridBottomY = 51 + 348 = 399, volumeTopY = 399 + 51 + 12 = 462
        // and volumeBottomY = 549, which leaves 51 px for the date labels.
        volumeTopY = gridBottomY + lineHeight + gapPx;
        volumeRightX = getWidth() ;

        volumeBottomY = volumeTopY + rowHeight;
    }

    /**
     * 设置 text内的字体大小
     */
    private void setTextSize(int textSize) {
        // The field is kept as well as being applied to the paints, because label positions are
        // computed from it.
        this.textSize = textSize;
        greenTextPaint.setTextSize(textSize);
        rightTextPaint.setTextSize(textSize);

        ma5TextPaint.setTextSize(textSize);
        ma10TextPaint.setTextSize(textSize);
        ma20TextPaint.setTextSize(textSize);
        ma30TextPaint.setTextSize(textSize);

        difTextPaint.setTextSize(textSize);
        deaTextPaint.setTextSize(textSize);

        ma20ValuePaint.setTextSize(textSize);
        ma5ValuePaint.setTextSize(textSize);
        ma10ValuePaint.setTextSize(textSize);

        ma20LabelPaint.setTextSize(textSize);
    }

//#region drawGrids
    /**
     * 绘制水平格子
     */
    private void drawHorizontalGrid(Canvas canvas) {
        // Draws five lines at gridTopY + i * rowHeight, so the fifth falls exactly on gridBottomY.
        // The first and last are solid and the three inner lines are dashed.
        float gridVOffset = gridTopY;
        float verticalLineX = getMarginLeft();

        for (int i = 0; i < 5; i++) {
            // 网格上下边框线为实线，中间为虚线
            if (i == 0 || i == 4) {
                canvas.drawLine(gridLeftX, gridVOffset, gridRightX, gridVOffset,
                        gridDarkPaint);
            } else {
                canvas.drawLine(gridLeftX, gridVOffset, gridRightX, gridVOffset,
                        gridDashPaint);
            }
            gridVOffset += rowHeight;
        }

        // The divider at marginLeft separates the price labels from the first candle slot.
        canvas.drawLine(verticalLineX, gridTopY, verticalLineX, gridBottomY,
                gridDarkPaint);
    }

    /**
     * 指标格子
     */
    private void drawVolumeGrid(Canvas canvas) {
        // 绘制指标格子
        float gridVOffset = volumeTopY;
        float verticalLineX = getMarginLeft();

        // Two lines, the top and the bottom of the single indicator row.
        for (int i = 0; i < 2; i++) {

            canvas.drawLine(volumeLeftX, gridVOffset, volumeRightX,
                    gridVOffset, gridDarkPaint);

            gridVOffset += rowHeight;
        }

        canvas.drawLine(verticalLineX, volumeTopY, verticalLineX, volumeBottomY,
                gridDarkPaint);
    }

    /**
     * Paints the strip from y 0 to gridTopY with a dark background, then writes the four average
     * values eight text sizes apart. Example: with textSize 30, labels start at x 10, 250, 490 and
     * 730.
     */
    private void drawMaLabels(Canvas canvas, KLinePoint point) {
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(
                R.color.price_detail_line_bg_dark));
        canvas.drawRect(new Rect((int) gridLeftX, 0, (int) gridRightX,
                (int) gridTopY), paint);

        float startX = gridLeftX + 10;
        // Lifts the baseline above the grid top by half the spare line height; with lineHeight 51
        // and textSize 30 that is 10.5 px.
        float startY = gridTopY - (lineHeight - textSize) / 2;

        // formatPrice receives the code from getCommodityNumber, so every label triggers a task
        // lookup by zuId.
        canvas.drawText("5MA:" + NumberFormatUtil.formatPrice(context, point.getMa5(), getCommodityNumber(), zuId),
                startX, startY, ma5TextPaint);
        canvas.drawText(
                "10MA:" + NumberFormatUtil.formatPrice(context, point.getMa10(), getCommodityNumber(), zuId), startX
                        + textSize * 8, startY, ma10TextPaint);
        canvas.drawText(
                "20MA:" + NumberFormatUtil.formatPrice(context, point.getMa20(), getCommodityNumber(), zuId), startX
                        + textSize * 8 * 2, startY, ma20TextPaint);
        canvas.drawText(
                "30MA:" + NumberFormatUtil.formatPrice(context, point.getMa30(), getCommodityNumber(), zuId), startX
                        + textSize * 8 * 3, startY, ma30TextPaint);

    }

    /**
     * Fills the gap strip between the grids and the legend strip above the indicator grid, then
     * writes one value per visible series for the chosen point.
     */
    private void drawIndicatorLabels(Canvas canvas, KLinePoint point,
                                     Expression formula, List<IndicatorSeries> values,
                                     int allPointSize) {
        Paint backPaint = new Paint();
        backPaint.setColor(getResources().getColor(
                R.color.price_detail_line_bg_divider));
        canvas.drawRect(new Rect((int) volumeLeftX, (int) gridBottomY,
                (int) volumeRightX, (int) (gridBottomY + gapPx)), backPaint);

        Paint paint = new Paint();
        paint.setColor(getResources().getColor(
                R.color.price_detail_line_bg_dark));
        canvas.drawRect(new Rect((int) volumeLeftX,
                (int) ((gridBottomY) + gapPx), (int) volumeRightX,
                (int) volumeTopY), paint);

        // The point is located by indexOf in the current visible list. A point that is not in that
        // list gets only the background strips and no values.
        int idx = visiblePoints.indexOf(point);

        if (idx != -1) {
            float startX = volumeLeftX + 10;
            float startY = volumeTopY - (lineHeight - textSize) / 2;

            Paint textPaint = createTextPaint();

            if (values != null) {
                int labelIdx = 0;

                // Maps a visible index to a series index using the same window as
                // updateVisibleCount. Example: 200 points, 50 visible and offset 10 give startPos
                // 140, so visible index 5 reads series[145].
                int startPos = 0;
                if (allPointSize > visibleCount)
                    startPos = allPointSize - visibleCount - scrollOffset;

                for (IndicatorSeries series : values) {
                    // Skipped series do not advance labelIdx, so the remaining labels pack to the
                    // left.
                    if (!series.isVisible()
                            || !(series.getValues() instanceof double[]))
                        continue;

                    double values_visible_subset[] = (double[]) series.getValues();

                    double value = values_visible_subset[startPos + idx];

                    textPaint.setColor(getIndicatorColor(formula, series));

                    // A non-finite value draws no text but still advances labelIdx, which leaves
                    // its slot empty.
                    if (indicatorHelper.isFinite(value)) {
                        canvas.drawText(series.getName() + ":"
                                + NumberFormatUtil.formatDecimal(value, 2), startX
                                + (textSize * 8 * labelIdx), startY, textPaint);
                    }
                    labelIdx++;
                }
            }
        }
    }

    /**
     * Drawn by refresh when all points are loaded but no series are set. It reads
     * formula.getName(), so a formula must have been set.
     */
    private void drawFormulaError(Canvas canvas, Expression formula) {
        float startX = volumeLeftX + 10;
        float startY = volumeTopY - (lineHeight - textSize) / 2;

        Paint textPaint = createTextPaint();
        textPaint.setColor(Color.RED);

        canvas.drawText("指标公式" + formula.getName() + "计算失败,请检查指标公式", startX + 30,
                startY, textPaint);
    }

    /**
     * Each call builds a new paint with a fixed 20 px size that setTextSize does not change.
     */
    private Paint createTextPaint() {
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(20);
        return textPaint;
    }
//#endregion
    /**
     * 计算可显示的K点个数，并按滚动偏移取出可见的K点
     * K点个数=绘图区域宽度/(barSpacing+1)。 每个点占barSpacing的空间+ 一个空隙像素距离
     */
    private void updateVisibleCount(int allKLineCount) {
        // Each bar takes barSpacing pixels plus a 1 px gap. Example: width 1080, marginLeft 120
        // and barSpacing 15 give 960 / 16 = 60 bars.
        visibleCount = (int) ((getWidth() - getMarginLeft()) / (barSpacing + 1));
        // 获取可以显示的list范围
        visiblePoints.clear();
        if (allPoints.size() > visibleCount) {
            // Clamps the offset so the window cannot start before index 0. Example: 100 points
            // with 60 visible allow an offset of at most 40; offset 0 shows indexes 40 to 99.
            if (scrollOffset > allPoints.size() - visibleCount) {
                scrollOffset = allPoints.size() - visibleCount;
            }
            int k = allPoints.size() - visibleCount - scrollOffset;
            int m = allPoints.size() - scrollOffset;
            for (int i = k; i < m; i++) {
                visiblePoints.add(allPoints.get(i));
            }
        } else {
            // When every point fits, the offset is reset and the points are laid out from the left
            // edge.
            scrollOffset = 0;
            for (int i = 0; i < allPoints.size(); i++) {
                visiblePoints.add(allPoints.get(i));
            }
        }
    }

    /**
     * 画面上的【价格】标尺：在左侧绘制格式化后的价格
     */
    public void drawPriceAxis(Canvas canvas) {
        // Sets maxPrice, minPrice and priceStep, which drawCandle and drawMovingAverages read
        // afterwards. It needs visiblePoints to be non-empty, which refresh ensures by calling it
        // only when there are points.
        maxPrice = 0;
        minPrice = visiblePoints.get(0).getLow();

        for (KLinePoint point : visiblePoints) {
            if (point.getHigh() > maxPrice) {
                maxPrice = point.getHigh();
            }
            if (point.getLow() < minPrice) {
                minPrice = point.getLow();
            }
            // 均线最大值最小值比较
            if (point.getMa5() > maxPrice) {
                maxPrice = point.getMa5();
            }
            if (point.getMa10() > maxPrice) {
                maxPrice = point.getMa10();
            }
            if (point.getMa20() > maxPrice) {
                maxPrice = point.getMa20();
            }
            if (point.getMa30() > maxPrice) {
                maxPrice = point.getMa30();
            }

            // Averages of zero or below count toward the maximum but not the minimum, so an
            // average with no value yet does not pull the axis down to 0.
            if (point.getMa5() > 0 && point.getMa5() < minPrice) {
                minPrice = point.getMa5();
            }
            if (point.getMa10() > 0 && point.getMa10() < minPrice) {
                minPrice = point.getMa10();
            }
            if (point.getMa20() > 0 && point.getMa20() < minPrice) {
                minPrice = point.getMa20();
            }
            if (point.getMa30() > 0 && point.getMa30() < minPrice) {
                minPrice = point.getMa30();
            }
        }
        // A flat range is widened by 1 on each side so that priceStep, and the rowHeight /
        // priceStep scale, never divide by zero.
        if (maxPrice - minPrice == 0) {
            maxPrice += 1;
            minPrice -= 1;
        }
        // Example: max 110 and min 100 give a step of 2.5 and labels 110, 107.5, 105, 102.5 and
        // 100 from top to bottom.
        priceStep = (maxPrice - minPrice) / 4;// 4个区间

        double stepPrice = 0;
        // The top label's baseline drops one textSize so it stays inside the grid; the bottom
        // label and the middle labels sit 4 px above their lines.
        float firstY = gridTopY + textSize;
        float lastY = gridBottomY - 4;
        rightTextPaint.setTextAlign(Align.RIGHT);
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                stepPrice = maxPrice;
                canvas.drawText(NumberFormatUtil.formatPrice(context, stepPrice, getCommodityNumber(), zuId),
                        getMarginLeft() - 4, firstY, rightTextPaint);
                continue;
            }
            if (i == 4) {
                stepPrice = minPrice;
                canvas.drawText(NumberFormatUtil.formatPrice(context, stepPrice, getCommodityNumber(), zuId),
                        getMarginLeft() - 4, lastY, rightTextPaint);
                continue;
            }
            stepPrice = maxPrice - priceStep * i;
            canvas.drawText(NumberFormatUtil.formatPrice(context, stepPrice, getCommodityNumber(), zuId),
                    getMarginLeft() - 4, (gridTopY + rowHeight * i) - 4,
                    rightTextPaint);
        }
    }

    /**
     * 画面下方的【日期】标尺: 指标格子的下方
     */
    private void drawDateAxis(Canvas canvas, int allKLineCount) {
        // Dates appear only when the data is wider than the screen. The first visible date is
        // left-aligned at marginLeft and the last is right-aligned at gridRightX, textSize + 4 px
        // below the indicator grid.
        if (allKLineCount > visibleCount) {
            float labOffset = volumeBottomY + textSize + 4;

            KLinePoint firstPoint = visiblePoints.get(0);
            KLinePoint lastPoint = visiblePoints.get(visiblePoints.size() - 1);
            rightTextPaint.setTextAlign(Align.LEFT);
            canvas.drawText(DialogUtil.formatDate(firstPoint.getTimestamp()),
                    getMarginLeft(), labOffset, rightTextPaint);
            rightTextPaint.setTextAlign(Align.RIGHT);
            canvas.drawText(DialogUtil.formatDate(Long.valueOf(lastPoint.getTimestamp())), gridRightX,
                    labOffset, rightTextPaint);
        }
    }

    /**
     * 画面上的【蜡烛线】: 把所有可见的K点都画出来
     */
    private void drawCandles(Canvas canvas) {
        // The slot index i sets each candle's x position, so visiblePoints must be ordered oldest
        // to newest.
        for (int i = 0; i < visiblePoints.size(); i++) {
            KLinePoint point = visiblePoints.get(i);
            drawCandle(canvas, point, i);
        }
    }

    /** 画 1个K点线，并设置K点的动态坐标点 */
    private void drawCandle(Canvas canvas, KLinePoint point, int index) {
        // Slot centre is marginLeft + (barSpacing + 1) * index + (barSpacing + 1) / 2. With
        // marginLeft 120 and barSpacing 15, slot 0 is at 128 and slot 1 at 144.
        float startX = getMarginLeft() + ((barSpacing + 1) * index)
                + (((barSpacing + 1) / 2.0F));// 开始画图的X
        // Pixels per price unit; a price maps to gridTopY + (maxPrice - price) * scale. Example:
        // rowHeight 87 and priceStep 2.5 give 34.8 px per unit, so 105 with a max of 110 sits 174
        // px, two rows, below the top.
        float temSpance = (float) (rowHeight / priceStep);

        // 最高值Y
        float highY =(float) ((maxPrice - point.getHigh()) * temSpance)+ gridTopY;
        float lowY = (float) ((maxPrice - point.getLow()) * temSpance)+ gridTopY;

        float openY; // 开盘Y
        float closeY; // 收盘Y

        float lefX;
        float rightX;

        // In this branch openY holds the close price's y (the body top). drawY therefore records
        // the close price's y here, in the falling branch and in the flat branch, which uses open
        // and close alike.
        if (point.getClose() > point.getOpen()) // 阳线
        {
            canvas.drawLine(startX, highY, startX, lowY, risePaint);
            // barSpacing / 2 is integer division: 15 gives 7, so the body is 14 px wide.
            lefX = startX - barSpacing / 2;
            rightX = startX + barSpacing / 2;
            openY = (float) ((maxPrice - point.getClose()) * temSpance)+ gridTopY;
            closeY =(float) ((maxPrice - point.getOpen()) * temSpance)+ gridTopY;
            // The paint keeps Paint's default fill style, so the body is solid.
            canvas.drawRect(lefX, openY, rightX, closeY, risePaint);
            point.setDrawX(startX);
            point.setDrawY(openY);
        } else if (point.getClose() < point.getOpen()) // 阴线
        {
            canvas.drawLine(startX, highY, startX, lowY, fallPaint);
            lefX = startX - barSpacing / 2;
            rightX = startX + barSpacing / 2;
            openY = (float) ((maxPrice - point.getOpen()) * temSpance)+ gridTopY;
            closeY = (float) ((maxPrice - point.getClose()) * temSpance)+ gridTopY;
            canvas.drawRect(lefX, openY, rightX, closeY, fallPaint);
            point.setDrawX(startX);
            point.setDrawY(closeY);
        } else // 平盘
        {
            lefX = startX - barSpacing / 2;
            rightX = startX + barSpacing / 2;
            openY = (float) (temSpance * (maxPrice - point.getOpen()))
                    + gridTopY;
            canvas.drawLine(startX, highY, startX, lowY, risePaint);
            canvas.drawLine(lefX, openY, rightX, openY, risePaint);
            point.setDrawX(startX);
            point.setDrawY(openY);
        }
    }

    /** 画均线指标：均线指标在价格区域 */
    public void drawMovingAverages(Canvas canvas) {
        // Walks from the newest visible point to the oldest. Each path starts with moveTo at the
        // newest point, then lineTo older points whose average is above zero, so missing values
        // are bridged rather than drawn at 0.
        float startX = 0;
        Path pathHleft = new Path();
        Path pathVleft = new Path();
        Path pathLleft = new Path();
        Path pathRleft = new Path();
        // Same scale as the candles; it depends on priceStep from drawPriceAxis.
        float tempSpsance = (float) (rowHeight * 1.0 / priceStep);

        for (int i = visiblePoints.size() - 1; i >= 0; i--) {
            KLinePoint point = visiblePoints.get(i);

            startX = (i * (barSpacing + 1)) + (((barSpacing + 1) / 2.0F))
                    + getMarginLeft();

            float yMA5;
            float yMA10;
            float yMA20;
            float yMA30;
            yMA5 = (float) ((maxPrice - point.getMa5()) * tempSpsance)+ gridTopY;
            yMA10 = (float) ((maxPrice - point.getMa10()) * tempSpsance)+ gridTopY;
            yMA20 = (float) ((maxPrice - point.getMa20()) * tempSpsance)+ gridTopY;
            yMA30 = (float) ((maxPrice - point.getMa30()) * tempSpsance)+ gridTopY;

            // A y outside the price grid, for example from an average of 0 below minPrice, is
            // moved to the vertical middle of the grid.
            if (yMA5 > gridBottomY || yMA5 < gridTopY) {
                yMA5 = gridTopY + (gridBottomY - gridTopY) / 2;
            }
            if (yMA10 > gridBottomY || yMA10 < gridTopY) {
                yMA10 = gridTopY + (gridBottomY - gridTopY) / 2;
            }
            if (yMA20 > gridBottomY || yMA20 < gridTopY) {
                yMA20 = gridTopY + (gridBottomY - gridTopY) / 2;
            }
            if (yMA30 > gridBottomY || yMA30 < gridTopY) {
                yMA30 = gridTopY + (gridBottomY - gridTopY) / 2;
            }

            // The first loop pass is the rightmost point, which starts all four paths whatever its
            // values are.
            if (i == visiblePoints.size() - 1) {

                pathHleft.moveTo(startX, yMA5);
                pathVleft.moveTo(startX, yMA10);
                pathLleft.moveTo(startX, yMA20);
                pathRleft.moveTo(startX, yMA30);
            } else {
                if (point.getMa5() > 0) {
                    pathHleft.lineTo(startX, yMA5);
                }
                if (point.getMa10() > 0) {
                    pathVleft.lineTo(startX, yMA10);
                }
                if (point.getMa20() > 0) {
                    pathLleft.lineTo(startX, yMA20);
                }
                if (point.getMa30() > 0) {
                    pathRleft.lineTo(startX, yMA30);
                }

            }
        }

        canvas.drawPath(pathHleft, ma5Paint);
        canvas.drawPath(pathVleft, ma10Paint);
        canvas.drawPath(pathLleft, ma20Paint);
        canvas.drawPath(pathRleft, ma30LinePaint);
    }

    /**
     * 设置额外指标数据 和 额外指标公式
     */
    public void setIndicatorData(List<IndicatorSeries> values,
                                 Expression formula2) {
        // refresh copies these into locals at the start of each frame. A null list with all points
        // loaded shows the formula error text instead of the indicator.
        this.indicatorValues = values;
        formula = formula2;
    }

    public List<IndicatorSeries> getValues() {
        return indicatorValues;
    }

    /** 画指标曲线图 */
    private void drawBottomQuota(List<IndicatorSeries> values,
                                 Canvas canvas, Expression formula, int allPointSize) {

        // An empty or null series list leaves the indicator grid blank apart from its legend.
        if (values == null)
            return;

        if (values.size() == 0)
            return;

        // Series index window matching the visible candles. Example: 200 points, 60 visible and
        // offset 10 give 130 up to but not including 190.
        int beginIndex = 0;
        if (allPointSize > visibleCount) {
            beginIndex = allPointSize - visibleCount - scrollOffset;
        }
        int endIndex = allPointSize - scrollOffset;
        AppLog.debug(" KLinePortrait drawBottomQuato ()"+"allPointList size:"+allPointSize+"offset:"+scrollOffset );
        AppLog.debug("start:"+beginIndex );
        AppLog.debug("end:"+endIndex);
        // A separate, fully qualified IndicatorCalculator class decides validity; invalid series
        // draw nothing here.
        if (!com.evnetra.htjy.android.zdygs.calc.IndicatorCalculator.isValid(values))
            return;

        // The result is read as the minimum at [0] and the maximum at [1] over the window.
        double[] minMax = indicatorHelper.visibleRange(values, beginIndex,
                endIndex);

        double indicatorMin = minMax[0];
        double indicatorMax = minMax[1];

        // Reading the range here requires a non-null formula.
        ExpressionRange range = formula.getRange();
        int rangeType = range.getRangeType();

        String text_maxQuota = "";
        String text_minQuota = "";
        String text_dynamicMark = "";

        double interval = 0;
        // Type 1 with a manual range uses fixed max, min and mid labels. Type 1 without a manual
        // range, and type 0, use the visible min and max, with an empty mid label.
        if (rangeType == 1) { // 取值范围
            if (range.hasRange()) { // 是否手工
                text_maxQuota = String.valueOf(range.getMax());
                text_minQuota = String.valueOf(range.getMin());
                text_dynamicMark = String.valueOf(range.getMid());
                interval = range.getMax() - range.getMin();
            } else {
                text_maxQuota = NumberFormatUtil.formatDecimal(indicatorMax, 2);
                text_minQuota = NumberFormatUtil.formatDecimal(indicatorMin, 2);
                text_dynamicMark = "";
                interval = indicatorMax - indicatorMin;
            }

        } else if (rangeType == 0) { // 实时范围
            text_maxQuota = NumberFormatUtil.formatDecimal(indicatorMax, 2);
            text_minQuota = NumberFormatUtil.formatDecimal(indicatorMin, 2);
            text_dynamicMark = "";
            interval = indicatorMax - indicatorMin;
        }

        // Pixels per indicator unit over the single row. Example: rowHeight 87 and a range of -2
        // to 2 give 21.75 px per unit.
        float tempSpsance = (float) (rowHeight * 1.0 / interval);

        if (rangeType == 1) { // 取值范围
            float markYInQuotaScope;

            // The dashed mark sits (top - mid) * scale below volumeTopY. Example: max 100, mid 50
            // and rowHeight 87 over a span of 100 put it 43.5 px down. Without a manual range,
            // indicatorMax is used as the top but the mark still uses range.getMid().
            if (range.hasRange()) // 手工
                markYInQuotaScope = ((range.getMax() - range
                        .getMid())
                        * tempSpsance + volumeTopY);
            else
                markYInQuotaScope = (float) ((indicatorMax - range.getMid()) * tempSpsance + volumeTopY);
            // 在指标图上画Mark区域
            canvas.drawLine(gridLeftX, markYInQuotaScope, gridRightX,
                    markYInQuotaScope, gridDashPaint);
            // The mark label is right-aligned at marginLeft - 4 and centred on the mark line by
            // textSize / 2 - 2.
            rightTextPaint.setTextAlign(Align.RIGHT);
            // 在Mark位置画文字
            canvas.drawText(text_dynamicMark, getMarginLeft() - 4,
                    markYInQuotaScope + textSize / 2 - 2, rightTextPaint);
        }
        // 画上限
        canvas.drawText(text_maxQuota, volumeLeftX + getMarginLeft(),
                volumeTopY + textSize, rightTextPaint);
        // 画下限
        canvas.drawText(text_minQuota, volumeLeftX + getMarginLeft(),
                volumeBottomY, rightTextPaint);

        // 画指标线
        float startX = 0;
        float startY;
        // Same slot width as the candles, so each indicator point lines up under its candle.
        float hImageLengthSpance = barSpacing + 1;
        int curentColor;
        // Whenever range.hasRange() is true, values are clamped into [bottomValue, topValue]
        // before plotting.
        boolean flag = range.hasRange();
        double topValue = (rangeType == 1 && flag) ? range.getMax() : indicatorMax;
        double bottomValue = (rangeType == 1 && flag) ? range.getMin() : indicatorMin;

        for (IndicatorSeries series : values) {
            Path path = new Path();
            if (!series.isVisible())
                continue;

            // Series for which formula.indexOfParam returns 2 are not drawn as lines here;
            // drawQuotaBars draws them.
            if (formula.indexOfParam(series.getName()) == 2)
                continue;

            // Counts plotted values: the first finite value starts the path and non-finite ones
            // are skipped, so the line joins across gaps.
            int pointCount = 0;

            // Unlike the legend code, there is no type check here; the series values must be a
            // double[] that covers endIndex.
            double values_visible_subset[] = (double[]) series.getValues();

            for (int k = beginIndex; k < endIndex; k++) {

                startX = ((k - beginIndex) * hImageLengthSpance)
                        + hImageLengthSpance / 2 + getMarginLeft();

                double m_dValue = values_visible_subset[k];

                if (indicatorHelper.isFinite(m_dValue)) {
                    if (flag) {
                        if (m_dValue > topValue)
                            m_dValue = topValue;
                        if (m_dValue < bottomValue)
                            m_dValue = bottomValue;
                    }

                    startY = (float) ((topValue - m_dValue)
                            * tempSpsance + volumeTopY);

                    if (pointCount == 0) {
                        path.moveTo(startX, startY);
                    } else {
                        path.lineTo(startX, startY); // 画线
                    }

                    pointCount++;
                }
            }

            // Each path's colour comes from the formula item whose label matches the series name.
            curentColor = getIndicatorColor(formula, series);

            linePaint.setColor(curentColor);

            canvas.drawPath(path, linePaint);
        }

        // 画显示方式为2的柱状线
        drawQuotaBars(values, canvas, formula, beginIndex, topValue,
                tempSpsance);
    }

    /**
     * 画如macd柱状线
     */
    private void drawQuotaBars(List<IndicatorSeries> values,
                               Canvas canvas, Expression formula, int AllKPointBeginIndex,
                               double rangeMax, float tempSpsance) {
        // Finds the series for which indexOfParam returns 2; if several match, the last one with
        // double[] values wins. Its values are drawn as vertical bars from the zero line.
        double m_dValue = 0;

        float hImageLengthSpance =barSpacing + 1;
        float startX;
        float startY;
        double values_visible_subset[] = null;
        float markY_LineShape = 0;
        float halfKpointSpace = hImageLengthSpance / 2;

        for (IndicatorSeries series : values) {
            if (formula.indexOfParam(series.getName()) != 2)
                continue;

            if (series.getValues() != null && series.getValues() instanceof double[])
                values_visible_subset = (double[]) series.getValues();
        }

        if (values_visible_subset != null) {
            markY_LineShape = (float) (rangeMax * tempSpsance) + volumeTopY;

            for (int i = 0; i < visiblePoints.size(); i++) {

                startX = getMarginLeft() + (i * hImageLengthSpance)
                        + halfKpointSpace;

                // The visible slot i reads series index i plus the window start passed by
                // drawBottomQuota.
                m_dValue = values_visible_subset[i + AllKPointBeginIndex];
                if (indicatorHelper.isFinite(m_dValue)) {
                    startY = volumeTopY + (float)((rangeMax - m_dValue) * tempSpsance);

                    // Positive values draw upward in the rise colour; zero and negative values
                    // draw in the fall colour, with zero giving a zero-length line.
                    if (values_visible_subset[i + AllKPointBeginIndex] > 0) {
                        canvas.drawLine(startX, startY, startX, markY_LineShape,
                                risePaint);
                    } else {
                        canvas.drawLine(startX, markY_LineShape, startX, startY,
                                fallPaint);
                    }
                }
            }
        }
    }

    /**
     * 指标线颜色
     */
    public int getIndicatorColor(Expression formula, IndicatorSeries series) {
        // Compares the trimmed series name to each trimmed item label, ignoring case; the first
        // match wins, and white is returned when nothing matches or there are no params.
        String text = series.getName().trim();
        int color = Color.WHITE;
        List<ExpressionItem> subItems = formula.getParams();
        if (subItems != null) {
            for (ExpressionItem itemValue : subItems) {
                if (itemValue.getLabel() != null && itemValue.getLabel().trim()
                        .equalsIgnoreCase(text)) {
                    color = itemValue.getColor();
                    break;
                }
            }
        }
        return color;
    }

    /**
     * 网格
     */
    public void redrawGrid() {
        // Draws only the background and both grids, without any data.
        if (holder != null) {
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                // PorterDuff.Mode.SRC replaces the previous frame's pixels, alpha included,
                // instead of blending over them.
                canvas.drawColor(context.getResources().getColor(
                                R.color.price_detail_line_bg),PorterDuff.Mode.SRC);

                drawHorizontalGrid(canvas);
                drawVolumeGrid(canvas);

                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * 绘制整个kline区域的所有东西
     */
    public void refresh( KLinePoint point) {
        if (holder != null) {
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {

                // Copies the series, formula and loaded flag into locals; the rest of the frame
                // uses these copies rather than the fields.
                AppLog.debug("refreshAll 开始引用 成员变量");
                int allKLineCount = allPoints.size();
                List<IndicatorSeries> values =indicatorValues;
                Expression formula=this.formula;
                boolean hasLoadedAllPoints=this.hasLoadedAllPoints;

                AppLog.debug("refreshAll 引用 成员变量结束  allPointList.size "+allKLineCount+"values.length"+ PriceDetailActivity.getValueCount(values));
                // 画背景
                canvas.drawColor(context.getResources().getColor(
                        R.color.price_detail_line_bg), PorterDuff.Mode.SRC);
                // 画网格
                drawHorizontalGrid(canvas);
                drawVolumeGrid(canvas);
                // With no points, the frame shows only the background and grids.
                if (allKLineCount > 0) {
                    // Must run first, because every later step reads visiblePoints.
                    updateVisibleCount(allKLineCount);
                    // A null point shows the newest visible point's values in the legends; a
                    // cross-line selection passes the chosen point instead.
                    if(point==null){
                        drawMaLabels(canvas, visiblePoints.get(visiblePoints.size()-1));
                        if (hasLoadedAllPoints){
                            drawIndicatorLabels(canvas, visiblePoints.get(visiblePoints.size()-1), formula, values, allKLineCount);
                        }
                    }else{
                        drawMaLabels(canvas, point);
                        if (hasLoadedAllPoints){
                            drawIndicatorLabels(canvas, point, formula, values, allKLineCount);
                        }
                    }
                    // drawPriceAxis sets the price range and step that drawCandles and
                    // drawMovingAverages use, so it has to stay ahead of them.
                    drawPriceAxis(canvas);
                    drawDateAxis(canvas, allKLineCount);
                    drawCandles(canvas);
                    drawMovingAverages(canvas);
                    if (hasLoadedAllPoints) {
                        if (values != null) {
                            drawBottomQuota(values, canvas, formula,
                                    allKLineCount);
                        } else {
                            // All points are loaded but no series are set, so an error message
                            // replaces the indicator.
                            drawFormulaError(canvas, formula);
                        }
                    }
                }
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /** 控制绘画平移 */
    public void scroll(boolean bLeft, int offset) {
        // Does nothing when every point fits. A step that would pass either limit is undone and
        // nothing is redrawn, with no partial move. Example: 100 points, 60 visible, offset 38 and
        // a step of 5 give 43 > 40, which reverts to 38.
        if (allPoints.size() > visibleCount) {
            if (bLeft) { // 向左
                scrollOffset += offset;
                if (scrollOffset > allPoints.size() - visibleCount) {
                    scrollOffset -= offset;
                    return;
                }
            } else {
                scrollOffset -= offset;
                if (scrollOffset < 0) {
                    scrollOffset += offset;
                    return;
                }
            }
            refresh(null);
        }
    }

    /** 手势操作 */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean b = true;
        // Masking drops the pointer index bits, so second-finger events match ACTION_POINTER_DOWN
        // and ACTION_POINTER_UP.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_UP:
                touchActive = false;
                pointerCount--;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The starting finger spacing that later moves are compared against when zooming.
                pinchDistance = ViewUtil.spacing(event);
                pointerCount++;

                break;
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getY();
                touchDownX = event.getX();

                // The down x is kept so ACTION_UP can measure the total horizontal travel.
                touchStartOffset = event.getX();
                lastTouchDownX = event.getX();
                lastTouchX = event.getX();
                touchY = event.getY();

                pointerCount = 1;
                break;
            case MotionEvent.ACTION_UP:
                touchActive = true;
                lastTouchDownX = event.getX();

                // Travel of less than one bar slot counts as a tap. In the price area the tap
                // opens the cross line at its x position with the visible points and stops the
                // pager; below it, the tap switches the indicator.
                float totalOffset = lastTouchDownX - touchStartOffset;
                if (event.getY() < volumeTopY) {
                    if (Math.abs(totalOffset) < barSpacing + 1) {
                        crossLineView.setCurPointList(visiblePoints);
                        crossLineView.showCrossLine(event.getX());
                        crossLineView.setCanTouch(true);
                        if (viewPager!=null){
                            viewPager.setCanScroll(false);
                        }
                    }
                } else if (Math.abs(totalOffset) < barSpacing + 1) {
                    notifyActivityClick();
                }
                pointerCount = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // In portrait, moves go to the default SurfaceView handling, so dragging and
                // pinching act only in landscape.
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    b = super.onTouchEvent(event);
                } else {
                    if (pointerCount >= 2) {
                        float currentDistance = ViewUtil.spacing(event);
                        // A 1 px dead zone ignores jitter. The baseline is reset after each zoom,
                        // so factors are incremental; for example, a spacing going from 200 to 220
                        // calls zoom(1.1).
                        if (currentDistance > pinchDistance + 1) {
                            zoom(currentDistance / pinchDistance);

                            pinchDistance = currentDistance;
                        }
                        if (currentDistance < pinchDistance - 1) {
                            zoom(currentDistance / pinchDistance);
                            pinchDistance = currentDistance;
                        }
                    } else {
                        if (touchActive) {
                            touchDownX = event.getX();
                            touchY = event.getY();

                            // A drag scrolls only by whole bars, and lastTouchX moves only when a
                            // step is taken, so smaller movements add up. A rightward drag raises
                            // the offset toward older bars. Example: barSpacing 15 and a delta of
                            // 40 give 2 bars.
                            dragDeltaX = touchDownX - lastTouchX;
                            if (dragDeltaX > barSpacing + 1) {
                                int scrollPos = (int) (dragDeltaX / (barSpacing + 1));
                                scroll(true, scrollPos);
                                lastTouchX = touchDownX; // 缓存之前的x,y
                                touchDownY = touchY;
                            } else if (dragDeltaX < -(barSpacing + 1)) {
                                int scrollPos = (int) (-dragDeltaX / (barSpacing + 1));
                                scroll(false, scrollPos);
                                lastTouchX = touchDownX;
                                touchDownY = touchY;
                            }
                        }
                    }
                }
                break;
        }
        return b;
    }

    /**
     * 切换指标
     */
    private void notifyActivityClick() {
        // Works only when the view is hosted in PriceDetailActivity; in any other context the tap
        // does nothing.
        Context context = getContext();
        if (context instanceof PriceDetailActivity) {
            final PriceDetailActivity activity = (PriceDetailActivity) context;
            activity.switchToNextIndicator();
        }
    }

    /** 缩放 */
    private void zoom(float zoomFactor) {
        // Growth stops once zoomScale is above 30 and shrinking stops once it is below 5; one
        // large factor can still step past either bound.
        if (zoomScale > 30 && zoomFactor >= 1)
            return;
        if (zoomScale < 5 && zoomFactor <= 1)
            return;

        // zoomScale keeps the new value even when the width below is rejected, so later pinches
        // continue from it.
        zoomScale = zoomScale * zoomFactor;
        int newBarSpacing = DensityUtil.dip2px(context, zoomScale);

        // A new width is accepted only if the slots leave less than 5 px of the grid width unused.
        // Example: a width of 1080 with 17 gives 1080 % 18 = 0 and is accepted; 16 gives 1080 % 17
        // = 9 and is rejected.
        float temp2 = gridRightX - gridLeftX;
        float temp = temp2 % (newBarSpacing + 1);
        if (temp < 5) {
            barSpacing = newBarSpacing;
            refresh(null);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Layout depends on getWidth and getHeight, so it is recomputed before each redraw when
        // the surface is created or changes.
        initLayout();
        refresh(null);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        initLayout();
        refresh(null);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * Only the size of the passed list matters: allPoints is passed to ViewUtil.trimList with a
     * target size of its size minus that count, then the chart is redrawn.
     */
    public void trimPoints(List<KLinePoint> pointsToRemove) {
        ViewUtil.trimList(allPoints,allPoints.size() - pointsToRemove.size());
        refresh(null);
    }
    /** 设置全部数据 */
    public void setAllPointList(TextBlock textBlock) {
        // Points are not added here; a KLineDataTask built from this view and the text block is
        // handed to indicatorHelper.attachTask.
        KLineDataTask task = new KLineDataTask(this, textBlock);
        indicatorHelper.attachTask(this,task);
    }
    public List<KLinePoint> getAllPointList() {
        return allPoints;
    }
    /** 清除数据 */
    public void clearPoints() {
        // Replaces both lists and resets the offset without redrawing; the next refresh shows an
        // empty chart.
        allPoints = new ArrayList<KLinePoint>();
        visiblePoints = new ArrayList<KLinePoint>();
        scrollOffset = 0;
    }

    /**
     * Registers this view so that a selection calls onKPointSelected and a dismissal calls
     * onCrossLineDismiss.
     */
    public void setView_cross_line(KLineCrossLineView crossLineView) {
        crossLineView.setOnKPointSelectedListener(this);
        this.crossLineView = crossLineView;
    }

    public void setViewPager(CustomViewPager viewPager) {
        this.viewPager = viewPager;
    }

    private float getMarginLeft() {
        return marginLeft;
    }

    /**
     * Declares no methods; it serves only as the type of the stored callback.
     */
    public static interface KLineViewCallback{

    }

    @Override
    public void onKPointSelected( KLinePoint point ) {
        // Redraws the legends for the chosen point; drawIndicatorLabels finds it in visiblePoints
        // by indexOf.
        refresh(point);
    }
    public KLineViewCallback getkLineViewCallBack() {
        return callback;
    }
    public void setkLineViewCallBack(KLineViewCallback kLineViewCallBack) {
        this.callback = kLineViewCallBack;
    }
    /**
     * Looks up the task on every call, so findTaskById must return a task for the current zuId
     * before any price is formatted.
     */
    private int getCommodityNumber(){
       return app.findTaskById(zuId).getCommodityCode();
    }
    @Override
    public void onCrossLineDismiss() {
        // Null brings the legends back to the newest visible point.
        refresh((KLinePoint) null);
    }

    /**
     * Takes effect on the next price label drawn, since it is read during formatting.
     */
    public void setZuId(int zuId) {
        this.zuId = zuId;
    }

}
