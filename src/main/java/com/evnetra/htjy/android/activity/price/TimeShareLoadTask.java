/*
 * Loads time-share data for the current price entity at a given period. onPreExecute locks the
 * chart's pager and clears timeLineLoaded. doInBackground fetches and parses the data, retrying
 * once after a status 2003 reply. Unless the task was cancelled, onPostExecute then shows a toast
 * for empty data, passes non-empty data to the activity, or shows an error message on failure.
 */
package com.evnetra.htjy.android.activity.price;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.sync.tasks.KLineRequest;
import com.evnetra.htjy.android.entity.ProductRef;
import com.evnetra.htjy.android.entity.TimeDataEntity;
import com.evnetra.htjy.android.manager.RouteSelector;
import com.evnetra.htjy.android.util.DialogUtil;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * 异步拉取分时数据
 */
class TimeShareLoadTask extends AsyncTask<Void, Void, Boolean> {

    final PriceDetailActivity activity;
    /**
     * Written in the background and read in onPostExecute; it is null when the load failed.
     */
    TimeDataEntity timeShareData;
    /**
     * Set from isCancelled at each checkpoint so that onPostExecute can skip all UI work.
     */
    boolean cancelled = false;
    /**
     * Limits status 2003 to at most one extra request per task.
     */
    boolean statusRetried = false;
    final int period;

    TimeShareLoadTask(PriceDetailActivity activity, int period) {
        this.activity = activity;
        this.period = period;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Paging in the chart stays off while loading.
        activity.chartView.getViewPager().setCanScroll(false);
        activity.timeLineLoaded = false;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        timeShareData = fetchTimeShareData();
        return timeShareData != null;
    }

    // 刷新分时数据
    private TimeDataEntity fetchTimeShareData() {
        TimeDataEntity ret = null;
        // Cancellation is checked before the network call and again after it, since the task can
        // be cancelled while the request runs.
        cancelled = isCancelled();
        if (cancelled)
            return ret;
        byte[] data = activity.dataRequester.fetchKLineData(new RouteSelector(activity.context, activity.priceEntity.getSubType()), activity.context, period, activity.priceEntity.getEnvType(), activity.priceEntity.getEnvNumber(),
                activity.priceEntity.getSubType());
        if (data != null) {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            cancelled = isCancelled();
            if (cancelled)
                return ret;

            // The status header is read first, and the payload parse starts at the buffer position
            // after it.
            ProductRef ref = activity.responseParser.parseCommodityMeta(buffer);
            if (ref.getStatus() == 0) {
                ret = activity.dataRequester.parseExtendedSummary(buffer);
            } else if (ref.getStatus() == 2003) {
                // 状态2003：重新发起请求后再次拉取
                if (!statusRetried) {
                    statusRetried = true;
                    KLineRequest klineRequest = new KLineRequest(activity, null);
                    klineRequest.start();
                    // The retry calls this method again with statusRetried set, so a second 2003
                    // reply is only logged and null is returned.
                    ret = fetchTimeShareData();
                } else {
                    AppLog.logApiError(ref);
                }
            } else {
                AppLog.logApiError(ref);
            }
        }
        return ret;
    }

    @Override
    protected void onPostExecute(Boolean c) {
        super.onPostExecute(c);
        // A cancelled task skips every UI step, including the failure message.
        if (!cancelled) {
            if (c) {
                // Empty data still replaces the chart's series after the old time line is cleared,
                // so nothing stale stays on screen.
                if (timeShareData.getDataCount() == 0) {
                    DialogUtil.showToast(activity.context, "暂时没有分时数据", Toast.LENGTH_SHORT);
                    activity.chartView.hideLoading(false);
                    activity.chartView.clearTimeLine();
                    activity.chartView.setTimeLineData(timeShareData);
                } else {
                    activity.updateTimeLine(timeShareData, false,
                            "无压缩包");
                    List<String> timeStamps = timeShareData.getLabels();
                    // applyTimeLine runs only when labels exist; without labels, updateTimeLine
                    // alone handles the data.
                    if (timeStamps != null && timeStamps.size() > 0) {
                        activity.applyTimeLine(timeShareData);
                    }
                }
            } else {
                DialogUtil.showMessage(activity, "获取分时线失败");
            }
        }
    }
}
