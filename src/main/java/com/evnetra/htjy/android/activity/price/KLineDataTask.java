/*
 * Fetches K-line data for one period on a background thread and installs it on the price detail
 * activity's chart. onPreExecute clears dataReady and shows loading, doInBackground requests and
 * parses the reply, and onPostExecute applies the result on the UI thread. Status 2003 starts a
 * KLineRequest, posts a retry runnable and cancels this task. Other failures end in an error
 * toast.
 */
package com.evnetra.htjy.android.activity.price;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.sync.tasks.KLineRequest;
import com.evnetra.htjy.android.entity.KLinePoint;
import com.evnetra.htjy.android.entity.ProductRef;
import com.evnetra.htjy.android.entity.TextBlock;
import com.evnetra.htjy.android.manager.RouteSelector;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.util.IndicatorUtil;

import java.nio.ByteBuffer;
import java.util.List;

class KLineDataTask extends AsyncTask<Void, Void, Boolean>
{
    final PriceDetailActivity activity;
    final int period;
    final int market;
    final int pointNumber;
    /**
     * Read from the activity once, in the constructor, so the request and log lines keep this
     * cycle even if the activity's cycle changes while the task runs.
     */
    short cycle;
    boolean cancelled = false;
    TextBlock result;
    private ProductRef response;

    KLineDataTask(PriceDetailActivity activity, int period, int market, int pointNumber)
    {
        this.activity = activity;
        this.period = period;
        this.market = market;
        this.pointNumber = pointNumber;
        this.cycle = activity.getCurrentCycle();
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // Clearing dataReady makes KLineRefreshTimerTask skip its runs until dataReady is set true
        // again.
        activity.dataReady = false;
        activity.chartView.showLoading(true);
        AppLog.info("开始从服务器获取数据******cycle:" + this.cycle + "current task:" + hashCode());
    }

    @Override
    protected Boolean doInBackground(Void... params)
    {
        this.cancelled = isCancelled();
        if (cancelled)
        {
            // Returning null instead of false tells onPostExecute to return without hiding the
            // loading indicator or showing a toast.
            return null;
        }

        RouteSelector routeSelector = new RouteSelector(activity.context, activity.priceEntity.getSubType());
        byte[] responseData = activity.dataRequester.fetchKLineWithSpan(routeSelector, activity.context, (short) period, cycle, this.market, this.pointNumber, activity.priceEntity.getSubType());
        if (responseData == null)
        {
            AppLog.warn("getKLineDataFromServer...responseData == null");
            return false;
        }

        ByteBuffer buffer = ByteBuffer.wrap(responseData);
        response = activity.responseParser.parseCommodityMeta(buffer);
        this.cancelled = isCancelled();
        if (cancelled)
        {
            return null;
        }

        if (response.getStatus() == 0)
        {
            this.result = activity.dataRequester.parseKLineResultWithZipUrls(buffer);
            return true;
        }
        else if (response.getStatus() == 2003)
        {
            // The task posts a KLineDataRetryRunnable holding itself to the UI thread, then
            // cancels itself. Once it is cancelled, AsyncTask calls onCancelled rather than
            // onPostExecute, so no failure toast appears.
            new KLineRequest(activity, null).start();
            activity.runOnUiThread(new KLineDataRetryRunnable(this));
            cancel(true);
            return false;
        }
        else
        {
            AppLog.error("请求码：" + this.response.getCode() + ",错误：" + this.response.getStatus() + "," + response.getDescription());
            // Any other status is logged and reported as false, which onPostExecute turns into a
            // toast naming that status.
            activity.dataReady = false;
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result)
    {
        super.onPostExecute(result);
        if (cancelled)
        {
            return;
        }
        if (result == null)
        {
            return;
        }
        activity.chartView.hideLoading(true);
        if (result.booleanValue())
        {
            boolean hasData = result.booleanValue();
            // hasData holds only when the string list is non-null and non-empty. Example: a null
            // list gives hasData false and setHasLoadedAllPoints(true).
            if (this.result.getStrings() == null || this.result.getStrings().size() <= 0)
            {
                hasData = false;
            }

            if (hasData)
            {
                activity.chartView.setHasLoadedAllPoints(false);
            }
            else
            {
                activity.chartView.setHasLoadedAllPoints(true);
            }

            activity.klineData = this.result;
            AppLog.debug("entity cyle number" + this.result.getHeight() + ":" + this.result.getWidth());

            IndicatorUtil indicatorUtil = new IndicatorUtil();
            if (hasData)
            {
                indicatorUtil.addMovingAverages(this.result.getChildren());
                for (int i = 0; i < this.result.getStrings().size(); i++)
                {
                    AppLog.debug(i + ":" + this.result.getStrings().get(i));
                }
                AppLog.debug("oneScrCount==>" + activity.chartView.getKPointCount() + "record size=>" + this.result.getDepth());
                activity.chartView.setKLineData(this.result);
                activity.applyKLine(period, this.result);
            }
            else
            {
                // With no strings and no points, the task stops after a toast and leaves dataReady
                // false. klineData has already been set to this empty result.
                if (this.result.getChildren().size() <= 0)
                {
                    // 请求的数据为空
                    DialogUtil.showToast(activity.context, "暂时没有K线数据", Toast.LENGTH_SHORT);
                    return;
                }

                // The points are cached under this product's subtype and get moving averages, MACD
                // and KDJ. dataReady is then set, so the refresh timer starts polling.
                MyApplication.getInstance().putCacheEntry(this.result, activity.priceEntity.getSubType());
                prepareEntityList();
                AppLog.info("getKLineDataFromServer从服务器中获取数据****** cycle" + this.cycle);
                activity.applyIndicatorValues(this.result);
                activity.dataReady = true;
                activity.chartView.setKLineData(this.result);
            }

            activity.updateCycleSelection();
        }
        else
        {
            // The code stays -1 when no header was parsed, such as a null response body.
            int errorCode = -1;
            if (this.response != null)
            {
                errorCode = this.response.getStatus();
            }
            String warnText = "网络异常(" + errorCode + ")，获取k线数据失败，请重新启动应用";
            DialogUtil.showToast(activity.context, warnText, Toast.LENGTH_LONG);
        }
    }

    private List<KLinePoint> prepareEntityList()
    {
        // Each IndicatorUtil step takes the list returned by the step before, so moving averages
        // come first, then MACD, then KDJ.
        List<KLinePoint> pointList = this.result.getChildren();
        IndicatorUtil indicatorUtil = new IndicatorUtil();
        pointList = indicatorUtil.addMovingAverages(pointList);
        pointList = indicatorUtil.computeMacd(pointList);
        pointList = indicatorUtil.computeKdj(pointList);
        return pointList;
    }
}
