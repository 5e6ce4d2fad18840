/*
 * What the quote detail screen and its tasks ask of its chart view: the portrait view
 * (PortraitPriceDetailView) and the landscape view (KLineView) both implement it. It covers the quote
 * header, the time-sharing page (its data, trade session and panel), the K-line page (bars,
 * indicator values, loading state) and the pager that holds both pages.
 */
package com.evnetra.htjy.android.view;

import android.widget.AdapterView;

import com.evnetra.formula.IndicatorSeries;
import com.evnetra.htjy.android.adapter.price.CommodityAdapter;
import com.evnetra.htjy.android.entity.KLinePoint;
import com.evnetra.htjy.android.entity.PriceEntity;
import com.evnetra.htjy.android.entity.TextBlock;
import com.evnetra.htjy.android.entity.TimeDataEntity;
import com.evnetra.htjy.android.entity.TradeSession;
import com.evnetra.htjy.android.view.timeline.TimeLineHelper;
import com.evnetra.htjy.android.widget.CustomViewPager;
import com.evnetra.htjy.android.zdygs.model.Expression;

import java.util.List;

public interface PriceDetailView {

    TimeLineHelper getTimeLineHelper();

    void setSwitchQuotaVisible(int state);

    void dismissPopup();

    void bindPrice(PriceEntity price);

    void clearTimeLine();

    void setKLineData(TextBlock block);

    void setKPoints(List<KLinePoint> points);

    void clearKPoints();

    void setKValues(List<IndicatorSeries> series, Expression expression);

    void setPopupItemClickListener(AdapterView.OnItemClickListener listener);

    KLinePoint getLastKPoint();

    void clearCrossLines();

    /** Redraws the time-sharing chart. */
    void resetTimeLine();

    void setTimeLineData(TimeDataEntity data);

    void appendTimeLineData(TimeDataEntity data);

    CustomViewPager getViewPager();

    /** Redraws the time-sharing chart after its data changed. */
    void resetTimeLineData();

    List<KLinePoint> getKPoints();

    void showLoading(boolean kLine);

    void hideLoading(boolean kLine);

    CommodityAdapter getKLineAdapter();

    void refreshKLine();

    int getKPointCount();

    void setHasLoadedAllPoints(boolean loadedAll);

    List<IndicatorSeries> getKValues();

    void setEnvTradeTime(TradeSession tradeSession);

    TradeSession getEnvTradeTime();

    boolean hasKLineData();

    void initTimeLine();
}
