/*
 * Loads up to 3000 K-line bars for one period: the worker thread downloads and parses the reply,
 * and the UI thread then draws the chart, computes indicators and writes the bars to cache. A
 * status of 0 is success; 2003 starts a KLineRequest, posts a KLineRetryRunnable and cancels this
 * task; any other status clears the activity's dataReady flag. The loading spinner shown in
 * onPreExecute is hidden in onFetchResult, which runs only when the task was not cancelled.
 */
package com.evnetra.htjy.android.activity.price;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.entity.KLinePoint;
import com.evnetra.htjy.android.entity.ProductRef;
import com.evnetra.htjy.android.entity.TextBlock;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.util.IndicatorUtil;

import java.nio.ByteBuffer;
import java.util.List;

/**
 *
 * @ClassName: KLineFetchTask
 * @Description: K线加载
 */
class KLineFetchTask extends AsyncTask<Void, Void, Boolean> {

    /**
     * Parsed bars from a successful reply; it is set only when the status is 0, and the UI step
     * reads it only after a true result.
     */
    TextBlock klineData;
    final PriceDetailActivity activity;
    final int period;
    private ProductRef response;

    KLineFetchTask(PriceDetailActivity priceDetailActivity,
                   int klinePeriod) {
        super();
        activity = priceDetailActivity;
        period = klinePeriod;
    }

    protected Boolean fetchKLine(Void[] params) {
        AppLog.info("开始获取3000条K线");
        // A null reply means the request failed, so false is returned without parsing and
        // dataReady is left unchanged.
        byte[] data = activity.dataRequester.fetchKLineSync(activity.context, 1,
                period, activity.getCurrentCycle(), -1, 0, 3000, activity.priceEntity.getEnvType()
                , activity.priceEntity.getEnvNumber(), activity.priceEntity.getSubType());
        if (data == null) {
            return false;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // The metadata header and the K-line payload are read from this one shared buffer, header
        // first.
        response = activity.responseParser.parseCommodityMeta(buffer);
        if (response.getStatus() == 0) {
            klineData = activity.dataRequester
                    .parseKLineResult(buffer);
            AppLog.info("3000条k线获取成功");
            return true;
        }
        // Status 2003 starts a KLineRequest, posts a retry for the same period to the UI thread
        // and cancels this task, so onCancelled runs instead of onPostExecute.
        if (response.getStatus() == 2003) {
            com.evnetra.htjy.android.sync.tasks.KLineRequest request = new com.evnetra.htjy.android.sync.tasks.KLineRequest(
                    activity, null);
            request.start();
            activity.runOnUiThread(new KLineRetryRunnable(this));
            cancel(true);
            return false;
        }
        AppLog.error("按3000条获取K线, 请求码：" + response.getCode() + "," +
                "错误：" + response.getStatus() + "," + response
                .getDescription());
        // Unlike the null-reply case, any other status also clears dataReady.
        activity.dataReady = false;
        return false;
    }

    protected void onFetchResult(Boolean result) {
        // The spinner is hidden before branching, so it disappears on success, empty data and
        // failure alike.
        super.onPostExecute(result);
        activity.chartView.hideLoading(true);
        if (result.booleanValue()) {
            // A successful reply can still hold no bars; in that case the code only shows a toast
            // and leaves dataReady and pendingTask as they were.
            if (klineData.getDepth() <= 0) {
                AppLog.error("按3000条获取K线，返回0条数据");
                DialogUtil.showToast(activity.context, "暂时没有K线数据", Toast.LENGTH_SHORT);
            } else {
                List<KLinePoint> pointList = klineData.getChildren();
                IndicatorUtil indicatorUtil = new IndicatorUtil();
                // The indicators are layered in order: moving averages, then MACD, then KDJ, with
                // each step taking the previous step's list. pointSet is what gets serialised to
                // the cache below.
                List<KLinePoint> pointSet = indicatorUtil.computeKdj(indicatorUtil.computeMacd(indicatorUtil.addMovingAverages(pointList)));
                AppLog.verbose("getKLineDataMoreThanDay从服务器中获取数据******");
                activity.applyIndicatorValues(this.klineData);
                activity.chartView.setKLineData(klineData);
                activity.klineData = klineData;
                activity.updateCycleSelection();
                int i = klineData.getDepth();
                // The buffer is exactly depth records long. For example, 3000 bars at a record
                // size of 40 bytes would give 120000 bytes, so pointSet must hold at least depth
                // points.
                ByteBuffer buffer = ByteBuffer.allocate(KLinePoint.getRecordSize() * i);
                for (int j = 0; j < i; j++)
                    buffer.put(pointSet.get(j).toBytes());
                activity.dataRequester.saveKLineCache(activity.context, klineData.getWidth(), activity.getCurrentCycle(), buffer.array(),
                        activity.priceEntity.getSubType());
                activity.dataReady = true;
                // dataReady is set and pendingTask is cleared only on this non-empty success path,
                // after the cache write.
                activity.pendingTask = null;
            }
            return;
        }
        // On failure, a task the activity queued in pendingTask is run here rather than cleared as
        // it is on success.
        if (this.activity.pendingTask != null)
            this.activity.pendingTask.run();

        // The toast prefers the server's description and falls back to a generic message when
        // there was no parsed response or its description is empty.
        String str = null;
        if (this.response != null)
            str = this.response.getDescription();
        if (TextUtils.isEmpty(str))
            str = "获取k线数据失败";
        DialogUtil.showToast(this.activity.context, str, Toast.LENGTH_SHORT);
        AppLog.error("请求k线数据失败");
    }

    protected void onPreExecute() {
        super.onPreExecute();
        activity.chartView.showLoading(true);
    }

    /**
     * The AsyncTask callbacks only forward to fetchKLine and onFetchResult, which hold the logic.
     */
    @Override
    protected Boolean doInBackground(Void[] aVoids) {
        return fetchKLine(aVoids);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        onFetchResult(aBoolean);
    }
}
