/*
 * Loads the trade session for the current price entity in the background. It fetches a snapshot
 * over the chosen route and reads the status header, then parses the session. On the UI thread it
 * hands the session to the chart only if it differs from the one already shown.
 */
package com.evnetra.htjy.android.activity.price;

import android.os.AsyncTask;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.sync.tasks.KLineRequest;
import com.evnetra.htjy.android.entity.ProductRef;
import com.evnetra.htjy.android.entity.TradeSession;
import com.evnetra.htjy.android.manager.RouteSelector;

import java.nio.ByteBuffer;

/**
 * 异步任务:加载详细数据
 */
class PriceDataLoadTask extends AsyncTask<Void, Void, Boolean> {

    final PriceDetailActivity activity;
    // 返回的数据
    private TradeSession result = null;

    PriceDataLoadTask(PriceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // rs stays -1 unless a session is parsed, so every other path returns false.
        int rs = -1;
        //构建请求对象
        RouteSelector routeSelector = new RouteSelector(activity.context, activity.priceEntity.getSubType());
        byte[] data = activity.dataRequester.fetchKLineSnapshot(routeSelector, activity.context, activity.priceEntity.getEnvType(), activity.priceEntity.getEnvNumber(), activity.priceEntity.getSubType());
        // A null response ends the load with false and leaves result null.
        if (data == null)
            return false;
        //返回状态
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // The status header is read first from the same buffer, so the session parse starts at the
        // position after it.
        ProductRef ret = activity.responseParser.parseCommodityMeta(buffer);
        if (ret.getStatus() == 0) {
            //详细数据
            result = activity.dataRequester.parseQuoteInfo(buffer);
            if (result != null) {
                rs = 0;
            }
        } else if (ret.getStatus() == 2003) {
            // 状态2003：重新发起请求，并在界面线程重新加载
            KLineRequest klineRequest = new KLineRequest(activity, null);
            klineRequest.start();
            activity.runOnUiThread(new ReloadRunnable(this));
            // The reload is posted before the task cancels itself; once cancelled, AsyncTask skips
            // onPostExecute, so this run never touches the chart.
            cancel(true);
        } else {
            AppLog.logApiError(ret);
        }
        return rs == 0;
    }

    @Override
    protected void onPostExecute(Boolean c) {
        super.onPostExecute(c);
        if (c) {
            // Only a session that differs from the chart's current one replaces it and rebuilds
            // the time line, so repeated identical loads cause no redraw.
            if (!result.equals(activity.chartView.getEnvTradeTime())) {
                activity.chartView.setEnvTradeTime(result);
                activity.chartView.resetTimeLine();
            }
        }
    }
}
