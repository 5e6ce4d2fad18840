/*
 * Polls the server on a Timer thread for K-line points from the chart's last point onward, and
 * merges them into the chart, the custom indicator caches and the cache file. A run does work only
 * while the activity's dataReady is set and an indicator is selected. It drops replies whose cycle
 * or page number differ from the activity's. The chart's last point and the last cached indicator
 * value are replaced by the returned data, and the chart update is posted to the UI thread through
 * KLineListUpdateRunnable.
 */
package com.evnetra.htjy.android.activity.price;

import android.util.Log;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.sync.tasks.KLineRequest;
import com.evnetra.htjy.android.entity.KLineCacheInfo;
import com.evnetra.htjy.android.entity.KLinePoint;
import com.evnetra.htjy.android.entity.ProductRef;
import com.evnetra.htjy.android.entity.TextBlock;
import com.evnetra.htjy.android.util.IndicatorUtil;
import com.evnetra.htjy.android.zdygs.calc.IndicatorCalculator;
import com.evnetra.htjy.android.zdygs.expression.cache.ExpressionCacheEntry;
import com.evnetra.htjy.android.zdygs.model.Expression;
import com.evnetra.formula.IndicatorSeries;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * K线刷新定时任务.
 */
class KLineRefreshTimerTask extends TimerTask
{
    final PriceDetailActivity activity;

    KLineRefreshTimerTask(PriceDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // Both guards must hold. KLineDataTask clears dataReady while it loads, and a failed
        // status below clears it as well, so later runs do nothing until dataReady is set again.
        if (activity.dataReady && activity.currentIndicator != null)
        {
            AppLog.verbose("refresh K  TimerTask running.....");
            KLinePoint lastKPoint = activity.chartView.getLastKPoint();
            if (lastKPoint == null)
            {
                return;
            }
            // The request starts at the last chart point's timestamp, which is why a single
            // returned point is compared with that last point below.
            long initTime = lastKPoint.getTimestamp();
            Log.i("doit1", initTime + "{}");
            byte[] responseData = activity.dataRequester.fetchKLineSync(activity.context, 1, activity.app.findTaskById(activity.priceEntity.getSubType()).getPageNumber(),
                    activity.getCurrentCycle(), initTime, 1, 3000, activity.priceEntity.getCategoryId(), activity.priceEntity.getEnvNumber(), activity.priceEntity.getSubType());

            if (responseData == null)
            {
                return;
            }
            AppLog.info("refresh K TimerTask from time:" + initTime);
            ByteBuffer buffer = ByteBuffer.wrap(responseData);
            ProductRef match = activity.responseParser.parseCommodityMeta(buffer);
            int st = match.getStatus();
            if (st == 0)
            {
                TextBlock entity = activity.dataRequester.parseKLineResult(buffer);
                // A reply for a different cycle or page number than the activity now uses is
                // dropped, so its points are not merged into this chart.
                if (entity.getHeight() != activity.getCurrentCycle())
                {
                    return;
                }
                if (entity.getWidth() != activity.app.findTaskById(activity.priceEntity.getSubType()).getPageNumber())
                {
                    return;
                }

                List<KLinePoint> allPointList = activity.chartView.getKPoints();
                if (allPointList.size() == 0)
                {
                    return;
                }
                // Depth is the count of returned points. Example: depth 1 with unchanged close,
                // volume and high ends the run with nothing merged or saved. Depth 0 also returns.
                // Depth 3 is always merged, then appended to the cache file.
                int kpoint = entity.getDepth();
                List<KLinePoint> newPointList = entity.getChildren();
                if (kpoint == 1)
                {
                    KLinePoint backPoint = entity.getChildren().get(0);
                    KLinePoint currPoint = allPointList.get(allPointList.size() - 1);
                    if (isPointChanged(backPoint, currPoint))
                    {
                        mergeNewPoints(entity, kpoint, newPointList);
                    }
                    else
                    {
                        return;
                    }
                }
                else if (kpoint == 0)
                {
                    return;
                }
                else if (kpoint > 1)
                {
                    mergeNewPoints(entity, kpoint, newPointList);
                }

                // Writes the first kpoint returned points to the cache file after the chart and
                // indicator caches have been handled.
                saveNewPoints(entity, kpoint, newPointList);
            }
            else if (st == 2003)
            {
                // On status 2003 this run only starts a new KLineRequest and merges nothing.
                new KLineRequest(activity, null).start();
            }
            else
            {
                AppLog.error("刷新K线出错，请求码：" + match.getCode() + ",错误：" + match.getStatus() + "," + match.getDescription());
                // Clearing dataReady makes later runs stop at the first guard.
                activity.dataReady = false;
            }
        }
    }

    private void saveNewPoints(TextBlock entity, int kpoint, List<KLinePoint> newPointList)
    {
        // The buffer is sized for exactly kpoint records, so each toBytes() must return
        // getRecordSize() bytes, or put throws BufferOverflowException. Example: 3 points of size
        // R fill 3R bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocate(KLinePoint.getRecordSize() * kpoint);
        for (int i = 0; i < kpoint; i++)
        {
            KLinePoint item = newPointList.get(i);
            byteBuffer.put(item.toBytes());
        }
        activity.dataRequester.appendCacheFile(activity.context, entity.getWidth(), activity.getCurrentCycle(), byteBuffer.array(), activity.priceEntity.getSubType());
    }

    private void mergeNewPoints(TextBlock entity, int kpoint, List<KLinePoint> newPointList)
    {
        IndicatorUtil indicatorUtil = new IndicatorUtil();

        // 保存在本地缓存中
        AppLog.info("refresh K return newPointList size:" + newPointList.size());
        AppLog.info("refresh (编号,周期)" + activity.app.findTaskById(activity.priceEntity.getSubType()).getPageNumber() + "," + activity.getCurrentCycle() + "back---------------Kpoint" + kpoint);
        AppLog.info("entity cycle=" + entity.getHeight() + "entity number=" + entity.getWidth() + " equals current cycle:" + (activity.getCurrentCycle() == entity.getHeight()));
        // 自定义指标更新缓存
        List<ExpressionCacheEntry> cacheEntries = activity.priceData.getCustomConfig().findEntries(entity.getWidth(), entity.getHeight());

        List<KLinePoint> allPointList = activity.chartView.getKPoints();
        // The chart's last point is removed because the first returned point takes its place. The
        // shortened list is what the calculator receives as history, and the new points are
        // appended to it further down.
        allPointList.remove(allPointList.size() - 1);
        for (int j = 0; j < cacheEntries.size(); j++)
        {
            Expression expression = cacheEntries.get(j).getExpression();
            AppLog.info("initAutoRefreshKLineTask 开始计算自定义指标获得新点个数：" + kpoint + "当前指标：" + expression.getName() + "缓存指标数组长度：" + PriceDetailActivity.getValueCount(cacheEntries.get(j).getSeries()));

            // 计算新点对应的指标值
            List<IndicatorSeries> fiveCalculateResult = IndicatorCalculator.calculate(activity.app, entity.getWidth(), entity.getHeight(), allPointList, newPointList, expression, activity.priceEntity.getSubType());

            // An indicator whose fresh result or cached series fails isValid is skipped, and its
            // cache entry is left unchanged.
            if (!IndicatorCalculator.isValid(fiveCalculateResult))
            {
                continue;
            }

            // 获取缓存中的数据
            List<IndicatorSeries> oldIndValues = cacheEntries.get(j).getSeries();
            if (!IndicatorCalculator.isValid(oldIndValues))
            {
                continue;
            }

            List<IndicatorSeries> newIndValues = new ArrayList<IndicatorSeries>(fiveCalculateResult.size());

            for (int indicatorIndex = 0; indicatorIndex < fiveCalculateResult.size(); indicatorIndex++)
            {
                // 本次计算得到的序列
                IndicatorSeries newIndicatorSeries = fiveCalculateResult.get(indicatorIndex);
                Object newSeriesValues = newIndicatorSeries.getValues();

                if (newSeriesValues instanceof double[])
                {
                    // 只有数组形式的值需要与缓存合并
                    if (newSeriesValues instanceof double[])
                    {
                        // 本次计算得到的值
                        double[] addedSeriesValues = (double[]) newSeriesValues;

                        // 缓存中的值
                        IndicatorSeries oldSeries = oldIndValues.get(indicatorIndex);
                        double[] oldSeriesDoubles = (double[]) oldSeries.getValues();

                        // 合并后的值
                        double[] newSeriesDoubles = new double[addedSeriesValues.length + oldSeriesDoubles.length - 1];
                        System.arraycopy(oldSeriesDoubles, 0, newSeriesDoubles, 0, oldSeriesDoubles.length - 1);
                        System.arraycopy(addedSeriesValues, 0, newSeriesDoubles, oldSeriesDoubles.length - 1, addedSeriesValues.length);
                        AppLog.info("合成之后数组长度：" + newSeriesDoubles.length);
                        IndicatorSeries newFiveSeries = new IndicatorSeries(newIndicatorSeries.getName(), newSeriesDoubles, newIndicatorSeries.isVisible());
                        newIndValues.add(newFiveSeries);
                    }
                }
                else
                {
                    // 非数组的值不需处理
                    newIndValues.add(newIndicatorSeries);
                }
            }

            // 更新指标缓存
            activity.priceData.getCustomConfig().updateEntrySeries(entity.getWidth(), entity.getHeight(), expression.getId(), newIndValues);
        }
        // END 处理缓存
        if (entity.getHeight() == activity.getCurrentCycle())
        {
            allPointList.addAll(newPointList);
            activity.chartView.setKValues(activity.computeIndicatorValues(entity, activity.currentIndicator), activity.currentIndicator);

            // 更新缓存的K线记录数
            if (entity.getHeight() <= 6)
            {
                TextBlock cacheEntity = MyApplication.getInstance().getCachedEntry(entity.getWidth(), entity.getHeight(), activity.priceEntity.getSubType());
                if (cacheEntity != null)
                {
                    cacheEntity.setDepth(allPointList.size());
                }
            }

            if (kpoint > 1)
            {
                KLineCacheInfo kLineCacheInfo = new KLineCacheInfo();
                kLineCacheInfo.setCycle(entity.getHeight());
                kLineCacheInfo.setNumber(entity.getWidth());
                // The offset points at the start of the last new record. Example: 4 new points of
                // record size R give an offset of 3R.
                kLineCacheInfo.setOffset((newPointList.size() - 1) * KLinePoint.getRecordSize());
                String bookmark = MyApplication.getInstance().buildKey(entity, activity.priceEntity.getSubType());
                MyApplication.getInstance().getCacheInfoMap(activity.priceEntity.getSubType()).put(bookmark, kLineCacheInfo);
            }

            AppLog.info("allPointList.addAll 之后allPointList长度：" + allPointList.size());
            // Moving averages are recomputed over the full merged list, but only newPointList is
            // handed to the UI thread for setKPoints.
            indicatorUtil.addMovingAverages(allPointList);

            activity.runOnUiThread(new KLineListUpdateRunnable(this, newPointList));
        }
    }

    /**
     * 最后一个点是否有变化.
     */
    private boolean isPointChanged(KLinePoint firstPoint, KLinePoint lastPoint)
    {
        // Only close, volume and high are compared, so a change in open or low alone does not
        // count as a change.
        return firstPoint.getClose() != lastPoint.getClose() || firstPoint.getVolume() != lastPoint.getVolume() || firstPoint.getHigh() != lastPoint.getHigh();
    }
}
