/*
 * Finds the value range of chart indicator series over an index window, ignoring NaN and infinite
 * entries, and passes chart tasks to the price detail screen. visibleRange applies minMax to each
 * visible series, packs the results into one array and applies minMax again for the combined
 * range.
 */
package com.evnetra.htjy.android.util;

import android.content.Context;
import android.os.AsyncTask;
import android.view.SurfaceView;

import com.evnetra.formula.IndicatorSeries;
import com.evnetra.htjy.android.activity.price.PriceDetailActivity;

import java.util.List;

/**
 * 计算主图/子图信息
 */
public class IndicatorCalculator {

    /**
     * 值是否是确定的
     *
     * @param value 值
     * @return 是否确定
     */
    public boolean isFinite(double value) {
        // Double.compare treats NaN as equal to NaN, so this excludes NaN, which == cannot detect.
        return Double.compare(value, Double.NaN) != 0
                && value != Double.POSITIVE_INFINITY
                && value != Double.NEGATIVE_INFINITY;
    }

    /**
     * 计算数组中有效数据的最大值、最小值
     *
     * @param array 数据数组
     * @param startIndex 开始截取的下标
     * @param endIndex 结束截取的下标
     * @return [0]是最小值,[1]是最大值
     */
    public double[] minMax(double[] array, int startIndex, int endIndex) {
        // endIndex is exclusive. The first pass only seeds both slots with some finite value, so
        // the second pass has a starting point; with no finite value in the window the result
        // stays [NaN, NaN].
        double[] minMax = {Double.NaN, Double.NaN};
        double x;
        for (int i = startIndex; i < endIndex; i++) {
            x = array[i];
            if (isFinite(x)) {
                minMax[0] = x;
                minMax[1] = x;
            }
        }
        if (isFinite(minMax[0])) {
            for (int i = startIndex; i < endIndex; i++) {
                x = array[i];
                if (isFinite(x)) {
                    if (minMax[0] > x)
                        minMax[0] = x;
                    if (minMax[1] < x)
                        minMax[1] = x;
                }
            }
        }
        return minMax;
    }

    /**
     * 计算所有可见序列在区间内的最小值、最大值
     *
     * @return [0]是最小值,[1]是最大值
     */
    public double[] visibleRange(List<IndicatorSeries> seriesList, int startIndex, int endIndex) {
        int seriesCount = 0;
        for (IndicatorSeries series : seriesList) {
            if (!series.isVisible())
                continue;
            seriesCount++;
        }
        // Two slots per visible series; series whose window holds no finite values are skipped, so
        // only the first seriesCount slots are filled, e.g. ranges [1,5] and [-2,3] pack to
        // [1,5,-2,3] and give [-2,5].
        double[] coordinates = new double[seriesCount * 2];
        seriesCount = 0;
        for (IndicatorSeries series : seriesList) {
            if (!series.isVisible())
                continue;
            double []v = (double []) series.getValues();
            double[] range = minMax(v, startIndex, endIndex);
            if (isFinite(range[0])) {
                System.arraycopy(range, 0, coordinates, seriesCount, range.length);
                seriesCount += 2;
            }
        }
        return minMax(coordinates, 0, seriesCount);
    }

    /**
     * 管理异步任务
     * @param surfaceView 调用方
     * @param task 异步任务
     */
    public void attachTask(SurfaceView surfaceView, AsyncTask<Void, Void, Boolean> task) {
        Context context = surfaceView.getContext();
        if (context instanceof PriceDetailActivity) {
            ((PriceDetailActivity) context).addTask(task);
        }
    }
}
