/*
 * Computes the value range of a time-share series in the background and passes the series to the
 * chart. Then, on the UI thread, it hides the loading indicator, optionally marks the time line as
 * loaded, and resets the chart's time-line data.
 */
package com.evnetra.htjy.android.activity.price;

import android.os.AsyncTask;

import com.evnetra.htjy.android.entity.TimeDataEntity;
import com.evnetra.htjy.android.entity.TimePointEntity;

import java.util.List;

class RangeCalcTask extends AsyncTask<Void, Void, Boolean> {

    final PriceDetailActivity activity;
    final TimeDataEntity data;
    final boolean notifyOnFinish;

    RangeCalcTask(PriceDetailActivity activity, TimeDataEntity timeShareData, boolean notifyOnFinish) {
        this.activity = activity;
        this.data = timeShareData;
        this.notifyOnFinish = notifyOnFinish;
    }

    @Override
    protected Boolean doInBackground(Void... voids)
    {
        List<TimePointEntity> pl = data.getPoints();
        // A null or empty point list keeps the stored range fields, but the data is still passed
        // to the chart.
        if(pl != null && pl.size() > 0){
            double maxValue = Double.MIN_VALUE;
            double minValue = Double.MAX_VALUE;
            // Both the last and the average price of each point count toward the range: points
            // (10, 11) and (12, 9) give a high of 12 and a low of 9.
            for(int i=0,imax=pl.size(); i<imax; i++){
                double v = pl.get(i).getLastPrice();
                double un = pl.get(i).getAveragePrice();
                if(v > maxValue){
                    maxValue = v;
                }
                if(un > maxValue){
                    maxValue = un;
                }
                if(v < minValue){
                    minValue = v;
                }
                if(un < minValue){
                    minValue = un;
                }
            }
            // The high goes to setHigh and the low to setAmount.
            data.setHigh(maxValue);
            data.setAmount(minValue);
        }
        //设置分时数据
        activity.chartView.setTimeLineData(data);
        activity.chartView.resetTimeLine();
        // The result is null, and onPostExecute never reads it.
        return null;
    }

    @Override
    protected void onPostExecute(Boolean c) {
        super.onPostExecute(c);
        activity.chartView.hideLoading(false);
        if (notifyOnFinish) {
            // Only when notifyOnFinish is set is timeLineLoaded raised; TimeShareLoadTask clears
            // it when it starts.
            activity.timeLineLoaded = true;
        }
        activity.chartView.resetTimeLineData();
    }
}
