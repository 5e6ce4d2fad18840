/*
 * Draws a scrollable, pinch-zoomable candlestick chart on a SurfaceView. The upper four of six
 * rows hold candles, four moving-average lines and price labels. The lower two rows hold an
 * indicator formula's lines and bars. Each redraw locks the surface canvas, paints the background
 * and grid, and cuts the visible window from allPoints using scrollOffset, the count of newest
 * points hidden off the right edge. It then derives the price range that candle and average
 * drawing share through maxPrice, minPrice and gridStep. Surface callbacks run layoutChart before
 * redraw, since every coordinate comes from the view size. Drags scroll, pinches zoom, taps open
 * the cross-line view or switch indicator, and results go out through OnViewChangeListener.
 */
package com.evnetra.htjy.android.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.evnetra.formula.IndicatorSeries;
import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.price.PriceDetailActivity;
import com.evnetra.htjy.android.entity.KLinePoint;
import com.evnetra.htjy.android.entity.TextBlock;
import com.evnetra.htjy.android.util.DensityUtil;
import com.evnetra.htjy.android.util.IndicatorCalculator;
import com.evnetra.htjy.android.util.NumberFormatUtil;
import com.evnetra.htjy.android.zdygs.model.Expression;
import com.evnetra.htjy.android.zdygs.model.ExpressionItem;
import com.evnetra.htjy.android.zdygs.model.ExpressionRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * k线绘制横屏
 */
public class KLineLandscape extends SurfaceView implements SurfaceHolder.Callback, KLineCrossLineView.KLineCrossLineListener {
	/**
	 * 网格实线
	 */
	private Paint solidLinePaint;
	/**
	 * Dashed grid paint; it also draws the indicator area's mid-range line.
	 */
	private Paint dashLinePaint;
	/**
	 * Rising and flat candles and positive indicator bars use red; falling candles and bars at or
	 * below zero use the green paint below.
	 */
	private Paint redPaint;
	private Paint greenPaint;
	/**
	 * Paint for axis labels; alignment is set to RIGHT before each use, so x is the right edge of
	 * the text, and layoutChart replaces the size of 20 through setTextSize.
	 */
	private Paint textPaint;
	private Paint ma5Paint;
	private Paint ma10Paint;
	private Paint ma20Paint;
	/** n日均线*/
	private Paint ma30Paint;
	
	/**
	 * Has no fixed color: drawIndicator sets it for each series from getIndicatorColor before
	 * drawing that series' path.
	 */
	private Paint indicatorPaint; 
	private Paint difPaint; 
	private Paint deaPaint; 
	
	private Paint ma5SecondPaint;
	private Paint ma10SecondPaint;
	private Paint ma20SecondPaint;
	
	/**
	 * 当前暂存的全部点
	 */
	List<KLinePoint> allPoints;
	/**
	 * 计算指定指标的对象
	 */
	IndicatorCalculator clac;
	/**
	 * Window of allPoints on screen, rebuilt by fillVisiblePoints on each redraw; entry i is drawn
	 * in slot i counted from the left axis, and a tap hands this same list to the cross-line view.
	 */
	private List<KLinePoint> visiblePoints;

	private Context context;
	private SurfaceHolder surfaceHolder;
    /**
     * Candle width in dp; zoom multiplies it and candleWidth is recomputed in pixels from it.
     */
    private float candleScale = 5.0f;

	/** 柱子宽度 */
	private int candleWidth;

	/** 左侧留空宽度，主要为了左侧显示价格 */
	private float leftAxisWidth;

	/**
	 * Bounds of the candle area, set by layoutChart from the view size and still zero until the
	 * surface exists.
	 */
	private float chartLeft;
	private float chartRight;
	private float chartTop;
	private float chartBottom;
	/**
	 * Price per grid row, a quarter of maxPrice - minPrice, so rowHeight / gridStep converts price
	 * to pixels.
	 */
	private double gridStep;

	/**
	 * 一段时间内可以显示的点
	 */
	private int visibleCount;


	// 平滑滑动
	float downX = 0.0F;
	float downY;
	float lastX;
	float lastY;
	float moveX;
	/**
	 * Passed to NumberFormatUtil.formatPrice and used by getCommodityNumber for its lookup; set
	 * through setZuId.
	 */
	private int zuId;

	/**
	 * Bounds of the lower indicator area, which sits two rows tall below a gap band under the
	 * candle area.
	 */
	private float volumeLeft;
	private float volumeTop;
	private float volumeRight;
	private float volumeBottom;
	private float gapHeight;

	private float rowHeight;
	private int textSize;
	/**
	 * Number of newest points pushed off the right edge; 0 shows the latest data.
	 * fillVisiblePoints, drawIndicator and getTipsAt all take the window start as size -
	 * visibleCount - scrollOffset, so they must agree on it.
	 */
	private int scrollOffset = 0;
	private KLineCrossLineView view_cross_line;
	private OnViewChangeListener viewChangeListener;
	/**
	 * Series computed for indicatorConfig, indexed like allPoints rather than like the visible
	 * window.
	 */
	private List<IndicatorSeries> indicatorValues;
	Expression indicatorConfig;
    /**
     * Range of the visible window, written by drawPriceAxis and read by drawCandle and
     * drawMaLines, so the axis must be drawn first in each frame.
     */
    private double maxPrice;
    private double minPrice;
	
	public KLineLandscape(Context context) {
		super(context);
		init(context);
	}

	public KLineLandscape(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public KLineLandscape(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Returns the count from the last fillVisiblePoints run, so it is 0 before the first frame
	 * with data.
	 */
	public int getkPointCount() {
		return visibleCount;
	}

	private void init(Context paramContext) {
		this.context = paramContext;
		this.surfaceHolder = getHolder();
		this.surfaceHolder.addCallback(this);
		this.surfaceHolder.setFormat(-2);
		// 初始化
		this.candleWidth = DensityUtil.dip2px(context, candleScale);
		initPaints();
		this.visiblePoints = new ArrayList<KLinePoint>();
		this.allPoints = new ArrayList<KLinePoint>();
		this.clac = new IndicatorCalculator();
		redraw();
	}

	private void initPaints() {
		this.solidLinePaint = new Paint();
		this.solidLinePaint.setAntiAlias(true);// 设置画笔的锯齿效果
		this.solidLinePaint
		.setColor(getResources().getColor(R.color.price_detail_line_dash));
		this.solidLinePaint.setStrokeWidth(1.0f);

		this.dashLinePaint = new Paint();
		this.dashLinePaint.setAntiAlias(true);// 设置画笔的锯齿效果
		this.dashLinePaint
				.setColor(getResources().getColor(R.color.price_detail_line_dash));
		this.dashLinePaint.setStrokeWidth(1.0f);
		// Dash pattern of 4 pixels drawn and 4 skipped, with a phase of 1.
		DashPathEffect localDashPathEffect = new DashPathEffect(new float[] {
				4.0F, 4.0F, 4.0F, 4.0F }, 1.0F);
		this.dashLinePaint.setPathEffect(localDashPathEffect);

		this.redPaint = new Paint();
		this.redPaint.setAntiAlias(true);
		this.redPaint.setColor(getResources().getColor(R.color.text_red));
		this.redPaint.setStrokeWidth(1.0f);

		this.greenPaint = new Paint();
		this.greenPaint.setAntiAlias(true);
		this.greenPaint.setColor(getResources().getColor(R.color.text_green));
		this.greenPaint.setStrokeWidth(1.0f);

		this.textPaint = new Paint();
		this.textPaint.setAntiAlias(true);
		this.textPaint.setColor(Color.WHITE);
		this.textPaint.setStrokeWidth(1.0f);
		this.textPaint.setTextAlign(Align.RIGHT);
		this.textPaint.setTextSize(20);
		// Line paints share a 1dp stroke converted to pixels for the screen density.
		int lineWidth=DensityUtil.dip2px(context,1);
		ma5Paint = new Paint();
		ma5Paint.setAntiAlias(true);
		ma5Paint.setColor(getResources().getColor(R.color.kline_pma5));
		ma5Paint.setStrokeWidth(lineWidth);
		ma5Paint.setStyle(Style.STROKE);// 设置非填充
		ma10Paint = new Paint();
		ma10Paint.setAntiAlias(true);
		ma10Paint.setColor(getResources().getColor(R.color.kline_pma10));
		ma10Paint.setStrokeWidth(lineWidth);
		ma10Paint.setStyle(Style.STROKE);// 设置非填充
		ma20Paint = new Paint();
		ma20Paint.setAntiAlias(true);
		ma20Paint.setColor(getResources().getColor(R.color.kline_pma20));
		ma20Paint.setStrokeWidth(lineWidth);
		ma20Paint.setStyle(Style.STROKE);// 设置非填充
		ma30Paint = new Paint();
		ma30Paint.setAntiAlias(true);
		ma30Paint.setColor(getResources().getColor(R.color.kline_pma30));
		ma30Paint.setStrokeWidth(lineWidth);
		ma30Paint.setStyle(Style.STROKE);// 设置非填充


		indicatorPaint= new Paint();
		indicatorPaint.setAntiAlias(true);
		indicatorPaint.setStrokeWidth(lineWidth);
		indicatorPaint.setStyle(Style.STROKE);// 设置非填充
		difPaint= new Paint();
		difPaint.setAntiAlias(true);
		difPaint.setColor(getResources().getColor(R.color.kline_dif));
		difPaint.setStrokeWidth(lineWidth);
		difPaint.setStyle(Style.STROKE);// 设置非填充
		deaPaint= new Paint();
		deaPaint.setAntiAlias(true);
		deaPaint.setColor(getResources().getColor(R.color.kline_dea));
		deaPaint.setStrokeWidth(lineWidth);
		deaPaint.setStyle(Style.STROKE);// 设置非填充
		
		
		ma5SecondPaint = new Paint();
		ma5SecondPaint.setAntiAlias(true);
		ma5SecondPaint.setColor(getResources().getColor(R.color.kline_pma5));
		ma5SecondPaint.setStrokeWidth(lineWidth);
		ma5SecondPaint.setStyle(Style.STROKE);// 设置非填充
		ma10SecondPaint = new Paint();
		ma10SecondPaint.setAntiAlias(true);
		ma10SecondPaint.setColor(getResources().getColor(R.color.kline_pma10));
		ma10SecondPaint.setStrokeWidth(lineWidth);
		ma10SecondPaint.setStyle(Style.STROKE);// 设置非填充
		ma20SecondPaint = new Paint();
		ma20SecondPaint.setAntiAlias(true);
		ma20SecondPaint.setColor(getResources().getColor(R.color.kline_pma20));
		ma20SecondPaint.setStrokeWidth(lineWidth);
		ma20SecondPaint.setStyle(Style.STROKE);// 设置非填充
	}

	private void layoutChart() {
		// Reserves a strip on the left for price labels; candle slots start right of it.
		this.leftAxisWidth = DensityUtil.dip2px(context, 67.5f);
		this.gapHeight = DensityUtil.dip2px(context, 4f);
		setTextSize(DensityUtil.dip2px(context,13.5f));

		// Height minus the gap band splits into six equal rows: four for candles, two for the
		// indicator. Example: height 600 and gap 12 give rowHeight 98, candles 0..392, gap
		// 392..404, indicator 404..600.
		this.rowHeight = ((getHeight() - this.gapHeight) / 6.0F);// 总共6份
		// 主要k线图的位置
		this.chartLeft = 0.0F;
		this.chartTop = 0.0F;
		this.chartRight = getWidth();
		this.chartBottom = (this.chartTop + this.rowHeight * 4);

		this.volumeLeft = 0.0F;
		this.volumeTop = (this.chartBottom + this.gapHeight);
		this.volumeRight = getWidth();
		this.volumeBottom = (this.volumeTop + this.rowHeight * 2);

	}

	private void setTextSize(int textSize) {
		this.textSize = textSize;
		this.textPaint.setTextSize(textSize);
	}

	private void drawHorizontalGrid(Canvas canvas) {
		float top = this.chartTop;
		float left = this.leftAxisWidth;
		// Five lines one rowHeight apart bound the four candle rows, the outer two solid and the
		// inner three dashed, matching the five labels of drawPriceAxis.
		for (int i = 0; i < 5; i++) {
			if ((i == 0) || (i == (5 - 1))) {// 两条实线
				canvas.drawLine(this.chartLeft, top, this.chartRight, top,
						this.solidLinePaint);
			} else { // 三条虚线
				canvas.drawLine(this.chartLeft, top, this.chartRight, top,
						this.dashLinePaint);
			}
			top += this.rowHeight;
		}
		// Vertical line separating the label strip from the candles.
		canvas.drawLine(left, this.chartTop, left, this.chartBottom,
				this.solidLinePaint);
	}

	private void drawVolumeGrid(Canvas paramCanvas) {
		// Fills the gap band between the two areas before the indicator grid lines.
		Paint bgPaint = new Paint();// 分割线背景
		bgPaint.setColor(getResources().getColor(
				R.color.price_detail_line_bg_divider));
		paramCanvas.drawRect(
				new Rect((int) this.volumeLeft, (int) this.chartBottom,
						(int) this.volumeRight,
						(int) (this.chartBottom + this.gapHeight)), bgPaint);
		float top = this.volumeTop;
		float left = this.leftAxisWidth;
		// Of the three row boundaries in the indicator area only the top (i = 0) and bottom (i =
		// 2) are drawn.
		for (int i = 0; i < 3; i++) {
			if (i != 1)// 中间一条线不画
				paramCanvas.drawLine(this.volumeLeft, top, this.volumeRight,
						top, this.solidLinePaint);
			top += this.rowHeight;
		}
		paramCanvas.drawLine(left, this.volumeTop, left, this.volumeBottom,
				this.solidLinePaint);
	}

	/**
	 * 根据需要显示的信息填充价格并计算出实际需要显示的点
	 * 
	 * @param influxPoints
	 * @param allPointsSize
	 */
	private void fillVisiblePoints(final List<KLinePoint> influxPoints, final int allPointsSize) {
		// 可显示的点数 = (页面宽度 - 左侧留空) / (柱子宽度 + 1)
		visibleCount = (int) ((getWidth() - leftAxisWidth) / (candleWidth+ 1));
		this.visiblePoints.clear();

		int allPointsCount = allPointsSize;
		if (allPointsCount > visibleCount) {
			// The offset leaves fewer than a screenful, as after a zoom out raises visibleCount:
			// show the oldest visibleCount points and clamp scrollOffset to match.
			if (allPointsCount - scrollOffset < visibleCount) {
				for (int i = 0; i < visibleCount; i++) {
					visiblePoints.add(influxPoints.get(i));
				}
				scrollOffset = allPointsCount - visibleCount;
			} else {
				// Window is [size - scrollOffset - visibleCount, size - scrollOffset). Example:
				// 120 points, 50 visible, offset 10 gives indices 60 to 109.
				int tempInt = allPointsCount - scrollOffset - visibleCount;
				for (int i = tempInt; i < influxPoints.size() - scrollOffset; i++) {
					visiblePoints.add(influxPoints.get(i));
				}
			}
		} else {
			// Everything fits, so any offset is dropped and all points are shown from the left.
			scrollOffset = 0;
			for (int i = 0; i < allPointsCount; i++) {
				visiblePoints.add(influxPoints.get(i));
			}
		}
	}

	/**
	 * 绘制 y轴n个数值
	 * 
	 * @param paramCanvas
	 */
	public void drawPriceAxis(Canvas paramCanvas) {

		// 找出可视区域内的最大高度
		maxPrice = 0;
		// maxPrice starts at 0 and minPrice at the first low, then both widen over highs, lows and
		// the four averages; averages at or below 0 are left out of the minimum so they cannot
		// pull it down to zero.
		minPrice = visiblePoints.get(0).getLow();
		for (KLinePoint lb : visiblePoints) {
			if (lb.getHigh() > maxPrice) {
				maxPrice = lb.getHigh();
			}
			if (lb.getLow() < minPrice) {
				minPrice = lb.getLow();
			}
			if (lb.getMa5() > maxPrice) {// 找出k线中最大的值
				maxPrice = lb.getMa5();
			}
			if (lb.getMa10() > maxPrice) {// 找出k线中最大的值
				maxPrice = lb.getMa10();
			}
			if (lb.getMa20() > maxPrice) {// 找出k线中最大的值
				maxPrice = lb.getMa20();
			}
			if (lb.getMa30() > maxPrice) {// 找出k线中最大的值
				maxPrice = lb.getMa30();
			}

			if (lb.getMa5() <= 0) {// 找出k线中最小的线

			} else if (lb.getMa5() < minPrice)
				minPrice = lb.getMa5();

			if (lb.getMa10() <= 0) {// 找出k线中最小的线

			} else if (lb.getMa10() < minPrice)
				minPrice = lb.getMa10();

			if (lb.getMa20() <= 0) {// 找出k线中最小的线

			} else if (lb.getMa20() < minPrice)
				minPrice = lb.getMa20();

			if (lb.getMa30() <= 0) {// 找出k线中最小的线

			} else if (lb.getMa30() < minPrice)
				minPrice = lb.getMa30();
		}

		// A window where all values are equal would make gridStep 0 and the pixel scale infinite,
		// so the range is widened by 1 on each side.
		if (maxPrice - minPrice == 0) {
			maxPrice++;
			minPrice--;
		}

		// Example: max 110 and min 90 give gridStep 5 and labels 110, 105, 100, 95, 90 from top to
		// bottom.
		gridStep = (maxPrice - minPrice) / 4;// 总共分割4段，生成5条线
		textPaint.setTextAlign(Align.RIGHT);
		for (int i = 0; i < 5; i++) {
			// Top label's baseline sits one text height below chartTop so it stays inside the
			// view; the bottom one sits on chartBottom and the middle ones on their grid lines.
			if (i == 0) {
				paramCanvas.drawText(NumberFormatUtil
						.formatPrice(context, maxPrice,getCommodityNumber(),zuId), this.leftAxisWidth - 4.0F,
						this.chartTop + this.textSize, this.textPaint);
			} else if (i == 5 - 1) {
				paramCanvas.drawText(NumberFormatUtil.formatPrice(context, minPrice,getCommodityNumber(),zuId), this.leftAxisWidth - 4.0F,
						this.chartBottom, this.textPaint);
			} else {
				paramCanvas.drawText(NumberFormatUtil
						.formatPrice(context, maxPrice - gridStep * i, getCommodityNumber(),zuId), this.leftAxisWidth - 4.0F,
						this.chartTop + this.rowHeight * i, this.textPaint);
			}
		}
	}

	/**
	 * 绘制k 线
	 * 
	 * @param paramCanvas
	 */
	private void drawCandles(Canvas paramCanvas) {
		// The list position sets the x slot, so visiblePoints must already be in display order.
		for (int i = 0; i < visiblePoints.size(); i++) {
			drawCandle(paramCanvas, visiblePoints.get(i), i);
		}
	}

	/**
	 * 绘制单根k线
	 * @param paramInt 可视区域内的序号
	 */
	private void drawCandle(Canvas paramCanvas,
			KLinePoint paramKLinePoint, int paramInt) {

		float f1 = this.leftAxisWidth;
		//k线间隙1
		float f2 = paramInt * (candleWidth+ 1) +(candleWidth+ 1) / 2.0F
				+ f1;
		// Pixels per price unit: price p maps to chartTop + (maxPrice - p) * f3, so maxPrice lands
		// on chartTop and minPrice four rows lower on chartBottom.
		float f3 = (float) (this.rowHeight/this.gridStep);
		float f4 = (float) ((maxPrice - paramKLinePoint.getHigh()) * f3)
				+ this.chartTop;// 最高值
		float f5 = (float) ((maxPrice- paramKLinePoint.getLow()) * f3)
				+ this.chartTop;// 最低值
		// Rising: red wick from high to low, then a body from the close (upper edge) down to the
		// open.
		if (paramKLinePoint.getClose() > paramKLinePoint.getOpen()) {// 收盘价大于开盘价 涨
			paramCanvas.drawLine(f2, f4, f2, f5, this.redPaint);

			// candleWidth / 2 is integer division, so an odd width loses a pixel: width 15 gives a
			// body 14 pixels wide.
			float f6 = f2 - this.candleWidth / 2;// 左边
			float f7 = f2 + this.candleWidth / 2;// 右边
			float f9 = (float) ((maxPrice - paramKLinePoint.getClose()) * f3)
					+ this.chartTop;// 收盘价的矩形 top
			float f8 = (float) ((maxPrice - paramKLinePoint.getOpen()) * f3)
					+ this.chartTop;// 开盘价的矩形底盘
			paramCanvas.drawRect(f6, f9, f7, f8, this.redPaint);
			// Stores the screen position on the point itself (center x and the close's y, or the
			// open's y for a flat candle), so points carry the coordinates of the latest frame.
			paramKLinePoint.setDrawX(f2);
			paramKLinePoint.setDrawY(f9);

		} else if (paramKLinePoint.getClose() < paramKLinePoint.getOpen()) { // 跌
			paramCanvas.drawLine(f2, f4, f2, f5, this.greenPaint);

			float f6 = f2 - this.candleWidth / 2;
			float f7 = f2 + this.candleWidth / 2;
			float f8 = (float) ((maxPrice - paramKLinePoint.getOpen()) * f3)
					+ this.chartTop;// 开盘价的矩形
			float f9 = (float) ((maxPrice - paramKLinePoint.getClose()) * f3)
					+ this.chartTop;// 收盘价的矩形
			paramCanvas.drawRect(f6, f8, f7, f9, this.greenPaint);
			paramKLinePoint.setDrawX(f2);
			paramKLinePoint.setDrawY(f9);

		} else {// 平
			// Open equals close: a red wick plus a horizontal tick at the open price instead of a
			// body.
			float f6 = f2 - this.candleWidth / 2;
			float f7 = f2 + this.candleWidth / 2;
			float f8 = (float) (f3 * (maxPrice - paramKLinePoint
					.getOpen()))
					+ this.chartTop;
			paramCanvas.drawLine(f2, f4, f2, f5, this.redPaint);
			paramCanvas.drawLine(f6, f8, f7, f8, this.redPaint);
			paramKLinePoint.setDrawX(f2);
			paramKLinePoint.setDrawY(f8);
		}

	}

	/**
	 * 绘制4条均线，分别显示不同颜色
	 * 
	 * @param paramCanvas 画布
	 */
	public void drawMaLines(Canvas paramCanvas) {
		int l = candleWidth + 1;// /k 线间隙
		Path pathMa5 = new Path();
		Path pathMa10 = new Path();
		Path pathMa20 = new Path();
		Path pathMa30 = new Path();
		// Same price-to-pixel scale as drawCandle, so maxPrice and gridStep must already be set by
		// drawPriceAxis.
		float f3 = (float) (rowHeight/this.gridStep);
		
		// Walks right to left: the rightmost point opens each path with moveTo, and each later
		// point extends it only when its average is positive, so points at zero or below are
		// skipped and the line joins across them.
		for (int i = visiblePoints.size() - 1; i >= 0; --i) {
			KLinePoint localPoint = this.visiblePoints.get(i);
			float x = i * l + l / 2.0F + leftAxisWidth;// 获取k线的位置
			float pma5 = (float) ((maxPrice - localPoint.getMa5())
					* f3)
					+ this.chartTop;
			float pma10 = (float) ((maxPrice - localPoint.getMa10())
					* f3)
					+ this.chartTop;
			float pma20 = (float) ((maxPrice - localPoint.getMa20())
					* f3)
					+ this.chartTop;
			float pma30 = (float) ((maxPrice - localPoint.getMa30())
					* f3)
					+ this.chartTop;
			if (i == visiblePoints.size() - 1) {// 头节点
				pathMa5.moveTo(x, pma5);
				pathMa10.moveTo(x, pma10);
				pathMa20.moveTo(x, pma20);
				pathMa30.moveTo(x, pma30);
			} else {
				if (localPoint.getMa5() > 0) {
					pathMa5.lineTo(x, pma5);// 正数值
				}
				if (localPoint.getMa10() > 0) {
					pathMa10.lineTo(x, pma10);// 正数值
				}
				if (localPoint.getMa20() > 0) {
					pathMa20.lineTo(x, pma20);// 正数值
				}
				if (localPoint.getMa30() > 0) {
					pathMa30.lineTo(x, pma30);// 正数值
				}
			}

		}

		paramCanvas.drawPath(pathMa5, ma5Paint);
		paramCanvas.drawPath(pathMa10, ma10Paint);
		paramCanvas.drawPath(pathMa20, ma20Paint);
		paramCanvas.drawPath(pathMa30, ma30Paint);
	}

	/**
	 * 绘制 指标 线   和图表
	 * @param influx 值
	 * @param paramCanvas 画布
	 * @param expression 指标公式
	 * @param allPointsSize     多少个点
	 */
	private void drawIndicator(List<IndicatorSeries> influx,Canvas paramCanvas,   Expression expression,int allPointsSize){
		// With no series, the failure is reported through the listener with the formula name and
		// nothing is drawn; the listener and expression must be non-null here.
		if(influx == null || influx.size()==0){
			this.viewChangeListener.onMessage("指标公式"+expression.getName()+"计算失败,请检查指标公式");
			
		}else{
			AppLog.debug("begin-----------------drawBottomQuato-------------");
			int listStartIndex=0;
			// Same window as fillVisiblePoints, but as indices into the full series. Example: 120
			// points, 50 visible, offset 10 gives 60 up to 110 exclusive.
			if (allPointsSize > visibleCount) {
				listStartIndex = (allPointsSize - visibleCount - scrollOffset);
			}
			int listEndIndex = allPointsSize - scrollOffset;
			if(com.evnetra.htjy.android.zdygs.calc.IndicatorCalculator.isValid(influx)){
				// visibleRange returns {min, max} over that window, which becomes the scale unless
				// the formula fixes a range.
				double[] minMaxArray = this.clac.visibleRange(influx, listStartIndex,
						listEndIndex);
				double min = minMaxArray[0];
				double max = minMaxArray[1];
				
				ExpressionRange range=expression.getRange();
				int yType=expression.getRange().getRangeType();
				String maxStr="";
				String minStr="";
				String midStr="";
				double difference = 0;
				textPaint.setTextAlign(Align.RIGHT);
				// Range type 1 with a defined range uses the formula's own max, min and mid,
				// turned to text by plain string conversion; type 1 without one and type 0 use the
				// data range with two decimals.
				if(yType == 1){//自定义
					if(range.hasRange()){//定义了范围
						max=range.getMax();
						min=range.getMin();
						maxStr=max+"";
						minStr=min+"";
						midStr=range.getMid()+"";
						difference = (range.getMax()-range.getMin());
					}else{//没定义范围
						maxStr=NumberFormatUtil.formatDecimal(max,2);
						minStr=NumberFormatUtil.formatDecimal(min,2);
						difference = max-min;
					}
				}else if(yType == 0){
					maxStr=NumberFormatUtil.formatDecimal(max,2);
					minStr=NumberFormatUtil.formatDecimal(min,2);
					difference = max-min;
				}

				// Pixels per unit over the two indicator rows. Example: rowHeight 98 and range
				// 0..100 give 1.96, so a value of 50 lands 98 pixels below volumeTop.
				float qtGridStep = (float) (rowHeight*2/difference);// 指标区占两行高度
				// Type 1 adds a dashed line at the mid value, with its label right-aligned in the
				// label strip and roughly centred on the line.
				if(yType == 1 ){
					float allDifference = (float) (qtGridStep * (max - range.getMid()) + this.volumeTop);
					paramCanvas.drawLine(this.chartLeft, allDifference, this.chartRight, allDifference, this.dashLinePaint);
					paramCanvas.drawText(midStr,leftAxisWidth- 4.0F, this.textSize/2 + allDifference-2,textPaint);
				}
				
				 // Max and min labels are right-aligned to the axis line, the max just below
				 // volumeTop and the min on volumeBottom.
				 paramCanvas .drawText(maxStr, this.volumeLeft+leftAxisWidth, this.volumeTop + this.textSize, this.textPaint);
				 paramCanvas .drawText(minStr, this.volumeLeft+leftAxisWidth, this.volumeBottom, this.textPaint);
				
				int k = candleWidth + 1;// /k 线间隙
				float kLWidth = k / 2.0F;
				// When the formula defines a range, points outside it are clamped to its edge so
				// lines stay inside the area.
				boolean pointOutOfRange=range.hasRange();
				for(IndicatorSeries ser : influx){
					if( ser.isVisible() ){
						// Series whose parameter index is 2 are drawn as bars by
						// drawIndicatorBars; every other visible series becomes a line.
						if(expression.indexOfParam(ser.getName())!=2){
							Path pathLine = new Path();
							double[] linePoints=(double[])ser.getValues();
							int kIndex=0;
							for(int i=listStartIndex;i<listEndIndex;i++){
								float x =(i-listStartIndex)* (candleWidth+ 1) + kLWidth + leftAxisWidth;// 获取k线的位置
								double value = linePoints[i];
								// Non-finite values are skipped and the path joins across them;
								// kIndex counts only drawn points, so the first finite value opens
								// the path.
								if(clac.isFinite(value)){
									if(pointOutOfRange){//超出范围的值限制在范围内
										if(value>max){
											value=max;
										}
										if(value<min){
											value=min;
										}
									}
									float pLine = (float) ((max - value) * qtGridStep + this.volumeTop);
									if(kIndex==0){//头节点
										pathLine.moveTo(x, pLine);
									}else{
										pathLine.lineTo(x, pLine);
									}
									kIndex++;
								}
							}
							
							int Color=	getIndicatorColor(expression,ser);
							indicatorPaint.setColor(Color);
							paramCanvas.drawPath(pathLine, indicatorPaint);
						}
					}
				}
				
				// Bars are drawn after all lines, with the same max, min and scale.
				drawIndicatorBars(influx,paramCanvas,expression,listStartIndex, max,min, qtGridStep);
			}

		}
	
	}
	
/**
 * 绘制指标柱状图
 */
	private void drawIndicatorBars( List<IndicatorSeries> indicatorValues, Canvas canvas,Expression expression,
			int listStartIndex, double max,double min, float qtGridStep){
	
		int k = candleWidth + 1;// /k 线间隙
		float kLWidth = k / 2.0F;
		double[] barValues = null;
		// Takes the values of the last series with parameter index 2 that holds a double[],
		// visible or not; a null or other value keeps any earlier pick.
		for (IndicatorSeries ser : indicatorValues) {
			if( expression.indexOfParam(ser.getName())== 2){
				barValues=ser.getValues() == null ? barValues
						: (ser.getValues() instanceof double[] ? (double[]) ser
								.getValues() : barValues);
			}
		}
		if (barValues != null) {
			// y of the value 0, the baseline bars grow from. Example: max 10 and scale 9.8 put it
			// 98 pixels below volumeTop.
			float f1 = (float) ((max ) * qtGridStep) + this.volumeTop;
			boolean pointOutOfRange=expression.getRange().hasRange();
			int length = this.visiblePoints.size();
			// Runs over the visible slot count and offsets into the full series by listStartIndex,
			// so barValues must hold at least listStartIndex + visiblePoints.size() entries.
			for (int i = 0; i < length; i++) {
				
				double value = barValues[i + listStartIndex];
				 if(clac.isFinite(value)){
					 float x = kLWidth + i * k + leftAxisWidth;
					 if(pointOutOfRange){
							if(value>max){
								value=max;
							}
							if(value<min){
								value=min;
							}
						}
					float y = (float) ((max-value) * qtGridStep);
					float toY = y + volumeTop;
					// Color follows the unclamped value: above 0 is red, 0 or below is green.
					if (barValues[i + listStartIndex] > 0) { // red
						canvas.drawLine(x, toY, x, f1, this.redPaint);
					} else { // green

						canvas.drawLine(x, f1, x, toY, this.greenPaint);
					}
				}

			}
		}
	}
	
	
	/**
	 * 当前按下的手指数
	 */
	int	 pointerCount = 0; 

	/**
	 * 绘制背景图，分割线
	 */
	public void redrawBackground(){
		// Paints only the background and grid with no data; each lockCanvas that returns a canvas
		// is paired with unlockCanvasAndPost.
		if (this.surfaceHolder != null) {
			Canvas img = this.surfaceHolder.lockCanvas();// 加锁

			if (img != null) {
				img.drawColor(
						this.context.getResources().getColor(
								R.color.price_detail_line_bg),
						PorterDuff.Mode.SRC);

				drawHorizontalGrid(img);

				drawVolumeGrid(img);

				this.surfaceHolder.unlockCanvasAndPost(img);// 去锁
			}
		}
	}
	public void redraw() {
		if (this.surfaceHolder != null) {
			Canvas img = this.surfaceHolder.lockCanvas();// 加锁


			// Reads the shared fields into locals once, so the whole frame uses one list, size,
			// series set and loading flag.
			final List<KLinePoint> influxPoints = this.allPoints;
			final int allPointsSize = influxPoints.size();
			List<IndicatorSeries> influxValues = this.indicatorValues;
			Expression expression = this.indicatorConfig;
			boolean hasLoadAll = this.loadedAllPoints;
			if (img != null) {
				// SRC mode overwrites every pixel, erasing the previous frame.
				img.drawColor(
						this.context.getResources().getColor(
								R.color.price_detail_line_bg),
						PorterDuff.Mode.SRC);

				drawHorizontalGrid(img);

				drawVolumeGrid(img);

				if (allPointsSize > 0) {
					// 根据需要显示的信息填充价格并计算出实际需要显示的点
					fillVisiblePoints(influxPoints, allPointsSize);
					// Must run before candles and averages, because it sets maxPrice, minPrice and
					// gridStep for both.
					drawPriceAxis(img);
					// Reports the first and last visible points after every frame with data,
					// including frames caused by scrolls and zooms.
					this.viewChangeListener.onVisibleRangeChanged(this.visiblePoints.get(0), this.visiblePoints.get(this.visiblePoints.size() - 1));
					//k线数据
					drawCandles(img);
					//均线数据
					drawMaLines(img);
					//指标的数据
					if (hasLoadAll) {
						// Indicator series are drawn only after setHasLoadedAllPointList(true).
						drawIndicator(influxValues, img, expression,allPointsSize);
					}

				}

				this.surfaceHolder.unlockCanvasAndPost(img);// 去锁
				// After posting the frame, a full load reports the newest visible point through
				// onLastPointDrawn; otherwise the listener gets a loading message.
				if (hasLoadAll) {
					if (allPointsSize > 0) {
						viewChangeListener.onLastPointDrawn(this.visiblePoints.get(this.visiblePoints.size() - 1));
					}
				} else {
					this.viewChangeListener.onMessage("正在加载数据...");
				}
			}

		}

	}

	/**
	 * 右移(向前)isLeft  true ,  左移   isLeft false ,
	 * displacementerCount  移动多少个点
	 */
	public void scroll(boolean isLeft, int displacementerCount) {
		// onScrollStart fires on every call, even when the move is then refused.
		this.viewChangeListener.onScrollStart();
		// //////////////////////左///////////////////////////////////////////////////
		if (this.allPoints.size() > visibleCount) {
			// isLeft raises scrollOffset, moving the view toward older points. A move past either
			// end is undone whole, not clamped, and returns without a redraw. Example: 120 points,
			// 50 visible, offset 68, move 5 gives 73 > 70, so the offset stays 68.
			if (isLeft) {
				scrollOffset = scrollOffset + displacementerCount;
				if (scrollOffset > this.allPoints.size() - visibleCount) {
					scrollOffset = scrollOffset - displacementerCount;
					return;
				}
			}
			// /////////////////////////////右/////////////////
			else {
				scrollOffset = scrollOffset - displacementerCount;
				if (scrollOffset < 0) {
					scrollOffset = scrollOffset + displacementerCount;
					return;
				}
			}
			this.redraw();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret = true;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			// Down sets the scroll anchor downX, which moves after each scroll step, and
			// touchStartX, which stays fixed so the release can be judged as a tap.
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				touchStartX = event.getX();
				downY = event.getY();
				lastX = event.getX();
				upX = event.getX();
				lastY = event.getY();
				pointerCount = 1;
				break;
			// Each further finger stores the ViewUtil.spacing value as the pinch baseline.
			case MotionEvent.ACTION_POINTER_DOWN:
				lastSpacing = ViewUtil.spacing(event);
				pointerCount++;
				break;
			// Lifting one of several fingers clears touching, so single-finger drags stay ignored
			// until ACTION_UP sets it again.
			case MotionEvent.ACTION_POINTER_UP:
				touching = false;
				pointerCount--;
				break;
			case MotionEvent.ACTION_MOVE:

				// In portrait the move goes to the default handling; scrolling and zooming happen
				// only in landscape.
				if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
					ret = super.onTouchEvent(event);
				}else {
					if (pointerCount >= 2) {
						float newDist = ViewUtil.spacing(event);
						// Zooms by the ratio of new to baseline spacing only when it changed by
						// more than 1, then moves the baseline so successive steps compound.
						if (newDist > lastSpacing + 1) {// zoom in
							zoom(newDist / lastSpacing);

							lastSpacing = newDist;
						}
						if (newDist < lastSpacing - 1) {// zoom out
							zoom(newDist / lastSpacing);
							lastSpacing = newDist;
						}

					} else if (touching) {
						lastX = event.getX();
						lastY = event.getY();
						moveX = lastX - downX;
						// Converts the drag into whole candle slots. Example: candleWidth 15 and a
						// 40-pixel drag right give n = 2; the anchor then jumps to the finger, so
						// the leftover 8 pixels are dropped.
						if (moveX > candleWidth + 1) {// right right
							int n = (int) (moveX / (candleWidth + 1));
							scroll(true, n);

							downX = lastX;
							downY = lastY;
						} else if (moveX < -(candleWidth + 1)) {// left left
							int n = (int) (-moveX / (candleWidth + 1));
							scroll(false, n);

							downX = lastX;
							downY = lastY;
						}

					}
				}

				break;

			case MotionEvent.ACTION_UP: {
				upX = event.getX();
				touching = true;
				float moveX = upX - touchStartX;
				// A release less than one slot from touchStartX is a tap: above volumeTop it shows
				// the cross line over the visible points and calls onClick; lower down it runs
				// openPriceDetail.
				if (event.getY() < volumeTop) {
					if (Math.abs(moveX) < candleWidth + 1) {
						this.view_cross_line.setCurPointList(this.visiblePoints);
						this.view_cross_line.showCrossLine(event.getX());
						this.view_cross_line.setCanTouch(true);
						this.viewChangeListener.onClick();
					}
				} else if (Math.abs(moveX) < candleWidth + 1) {
					openPriceDetail();
				}
				pointerCount = 0;
				break;
			}
		}
		return ret;

	}

	private void openPriceDetail() {
		Context ctx = getContext();
		// Acts only when the view's context is a PriceDetailActivity, which then switches to its
		// next indicator.
		if (ctx instanceof PriceDetailActivity) {
			((PriceDetailActivity) ctx).switchToNextIndicator();
		}
	}

	float touchStartX = 0f;
	boolean touching = true;
	float upX;
	float lastSpacing;

	/**
	 * sizeFactor > 1 放大 小于 1 缩小
	 */
	private void zoom(float sizeFactor) {
		this.viewChangeListener.onZoomStart();
		// Refuses to grow above scale 30 or shrink below 5, but one step may overshoot: 28 * 1.25
		// = 35. onZoomStart fires even when the step is refused.
		if ((candleScale > 30 && sizeFactor >= 1.0f)
				|| (candleScale < 5 && sizeFactor <= 1.0f)) {
			return;
		}
		candleScale = candleScale * sizeFactor;

		// visibleCount and any scrollOffset that has become too large are corrected by
		// fillVisiblePoints during this redraw.
		this.candleWidth = DensityUtil.dip2px(context, candleScale);

		this.redraw();
	}

	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		AppLog.info("KLineLandscape...surfaceCreated");
		// layoutChart must precede redraw because every bound comes from the now-known width and
		// height.
		layoutChart();
		redraw();
	}

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
		AppLog.info("KLineLandscape...surfaceChanged");
		// Recomputes the layout for the new size before drawing.
		layoutChart();
		redraw();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		AppLog.info("KLineLandscape...surfaceDestroyed");
	}

	/**
	 * 新增点
	 * 
	 * @param newKList
	 */
	public void appendPoints(List<KLinePoint> newKList) {
		AppLog.debug("afterAppendNewPoints     " + allPoints.size());
		ViewUtil.preparePoints(allPoints);
		redraw();
	}

	/**
	 * 全部点
	 * @param cb
	 */
	public void setAllPointList(TextBlock cb) {
		KLineDataTask clb=new KLineDataTask(this, cb);
		clac.attachTask(this,clb);
	}
	public synchronized  List<KLinePoint> getAllPointList() {
		return this.allPoints;
	}

	public void clearPoints() {
		// Replaces the lists instead of clearing them, so a list already returned by
		// getAllPointList keeps its contents; no redraw follows.
		allPoints = new ArrayList<KLinePoint>();
		this.visiblePoints = new ArrayList<KLinePoint>();
		this.scrollOffset = 0;
	}
		
	
	public void setView_cross_line(KLineCrossLineView views_cross_line) {
		// Registers this view as the cross line's listener, so selections and dismissal come back
		// through onKPointSelected and onCrossLineDismiss.
		views_cross_line.setOnKPointSelectedListener(this);
		this.view_cross_line = views_cross_line;
	}
	@Override
	public void onKPointSelected(KLinePoint kLinePoint) {
		// Forwards a point picked on the cross line through onLastPointDrawn, the same callback a
		// full redraw uses for the newest visible point.
		this.viewChangeListener.onLastPointDrawn(kLinePoint);
	}
	public OnViewChangeListener getOnViewChangeListener() {
		return viewChangeListener;
	}
	public void setOnViewChangeListener(OnViewChangeListener on_k_view_change_listener) {
		this.viewChangeListener = on_k_view_change_listener;
	}

	/**
	 * Callbacks from drawing and touch handling, invoked without null checks, so a listener must
	 * be set before any frame with data is drawn or any touch arrives.
	 */
	public interface OnViewChangeListener {
		/**
		 * 最后一个点被绘制
		 * 
		 * @param last
		 */
		void onLastPointDrawn(KLinePoint last);

		/**
		 * 绘制完成
		 * 
		 * @param first
		 * @param last
		 */
		void onVisibleRangeChanged(KLinePoint first, KLinePoint last);

		void onMessage(String text);

		void onClick();

		void onZoomStart();

		void onScrollStart();
	}

	@Override
	public void onCrossLineDismiss() {
		redraw();
	}

	/**
	 * 商品编号
	 * @return
	 */
	private int getCommodityNumber(){
		// Looks up the entry for zuId through MyApplication for each price label, five times per
		// frame; setZuId must be called first with an id it knows.
		return ((MyApplication)context.getApplicationContext()).findTaskById(zuId).getCommodityCode();
	}

	PriceDetailActivity pda;
	public void setPDA(PriceDetailActivity pda) {
		this.pda = pda;
	}
	
	public void setIndicatorValues(List<IndicatorSeries> influx,
			Expression expression) {
		// Stores the series and formula without drawing; they appear on the next redraw once all
		// points are loaded.
		this.indicatorValues = influx;
		this.indicatorConfig = expression;
	}
	
	
	public List<IndicatorSeries> getValues() {
		return indicatorValues;
	}
	List<TipItem> tipItems;
	public List<TipItem> getTipsAt(KLinePoint kPoint) {
		AppLog.debug("begin-----------------getDT-------------");
	
		// Finds the point's slot in the visible window with indexOf, then adds the window start to
		// index the full series.
		int i = this.visiblePoints.indexOf(kPoint);
		if(i==-1 //未找到点
				|| (indicatorValues==null ||indicatorValues.size()<=0)
				){
			return null;
		}
		// The same list is cleared and refilled on each call, so a returned result holds only
		// until the next call.
		if(tipItems == null){
			tipItems = new ArrayList<TipItem>();
		}
		tipItems.clear();
		int listStartIndex=0;
		if (this.allPoints.size() > visibleCount) {
			listStartIndex = (this.allPoints.size() - visibleCount - scrollOffset);
		}
		i=i+listStartIndex;   //全部的点上的 i
		for(IndicatorSeries series : indicatorValues){
			if (series.isVisible()){
				// A visible series whose values are not a double[] raises a short toast and is
				// left out.
				if(!(series.getValues() instanceof double[])){
					Toast.makeText(context,"计算错误",Toast.LENGTH_SHORT).show();
					continue;
				}
				TipItem it=new TipItem();
				it.setName( series.getName());
				int color = getIndicatorColor(indicatorConfig, series);
				it.setColor(color);
				double darray[] = (double[])series.getValues() ;
				
				AppLog.debug("allPointList size"+allPoints.size()+"darray.length:"+darray.length+"请求下标："+i);
				
				// A series shorter than the requested index is logged and skipped rather than
				// read.
				if(darray.length<=i){
					AppLog.debug("多线程冲突"+"allPointList size"+allPoints.size()+"darray.length:"+darray.length+"请求下标："+i);
					continue;
				}
				double value  =darray[i];
				it.setValue( NumberFormatUtil.format(value));
				
				tipItems.add(it);
			}
		}
		return tipItems;
	}
	/**
	 * 获取指标颜色
	 * @param expression
	 * @param ser
	 * @return
	 */
	public  int getIndicatorColor( Expression expression, IndicatorSeries ser){
		// Matches the series name against each parameter label, both trimmed and compared
		// case-insensitively; the first match gives the color, and no match or no parameter list
		// gives white.
		String text = ser.getName().trim(); 
		List<ExpressionItem> list= expression.getParams();
		if(list !=null){
			Iterator<ExpressionItem> iterator = list.iterator();
			while (iterator.hasNext()) {
				ExpressionItem item = iterator.next();
				 if(item.getLabel() != null && item.getLabel().trim().equalsIgnoreCase(text)){
					 return item.getColor();
				 }
			 }
		}
		 return Color.WHITE;
	}
	
	public void setHasLoadedAllPointList(boolean hasLoadedAll) {
		this.loadedAllPoints = hasLoadedAll;
	}
	public boolean isLoadedAllPoints() {
		return this.loadedAllPoints;
	}
	/**
	 * Gates both indicator drawing and the end-of-frame callbacks in redraw.
	 */
	private boolean loadedAllPoints = false;
	public void setZuId(int zuId) {
		this.zuId = zuId;
	}

}
