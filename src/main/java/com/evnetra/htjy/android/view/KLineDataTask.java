/*
 * Loads a whole batch of K-line bars into a chart: in the background it computes the moving
 * averages, MACD and KDJ of the batch's bars; afterwards the chart's bars are replaced by them and
 * the chart is redrawn. Serves the portrait chart and the landscape chart.
 */
package com.evnetra.htjy.android.view;

import android.os.AsyncTask;

import com.evnetra.htjy.android.entity.KLinePoint;
import com.evnetra.htjy.android.entity.TextBlock;
import com.evnetra.htjy.android.util.IndicatorUtil;

import java.util.List;

public class KLineDataTask extends AsyncTask<Void, Void, Boolean> {

    private final KLinePortrait portrait;
    private final KLineLandscape landscape;
    private final TextBlock textBlock;
    private List<KLinePoint> points;

    public KLineDataTask(KLinePortrait portrait, TextBlock textBlock) {
        this.portrait = portrait;
        this.landscape = null;
        this.textBlock = textBlock;
    }

    public KLineDataTask(KLineLandscape landscape, TextBlock textBlock) {
        this.portrait = null;
        this.landscape = landscape;
        this.textBlock = textBlock;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        if (textBlock == null || textBlock.getChildren() == null) {
            return false;
        }
        IndicatorUtil util = new IndicatorUtil();
        points = util.computeKdj(util.computeMacd(util.addMovingAverages(textBlock.getChildren())));
        return !isCancelled();
    }

    @Override
    protected void onPostExecute(Boolean loaded) {
        if (!Boolean.TRUE.equals(loaded)) {
            return;
        }
        List<KLinePoint> chartPoints = portrait != null ? portrait.getAllPointList() : landscape.getAllPointList();
        chartPoints.clear();
        chartPoints.addAll(points);
        if (portrait != null) {
            portrait.refresh(null);
        } else {
            landscape.redraw();
        }
    }
}
