/*
 * Extends an already loaded K-line block by following its next URLs on a worker thread. It merges
 * up to five pages of earlier or overlapping bars into the block, computes indicators, and hands
 * the serialised bars to KLineSaveThread. Cancellation is checked after every download and before
 * and after the indicator pass; a cancelled run returns null and sets cancelled, and either one
 * makes the UI step do nothing. On the UI thread, an empty block shows a toast; otherwise the
 * chart is marked as fully loaded and given the block, and the block is put into the application
 * cache.
 */
package com.evnetra.htjy.android.activity.price;

import android.os.AsyncTask;

import android.widget.Toast;
import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.entity.KLinePoint;
import com.evnetra.htjy.android.entity.TextBlock;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.util.IndicatorUtil;
import com.evnetra.htjy.android.view.KLineView;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

class LoadAllKLineTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * Holds the result of the last isCancelled() check and is read on the UI thread to skip
     * onLoadAllResult.
     */
    boolean cancelled = false;
    TextBlock resultData;
    /**
     * The block passed in; resultData refers to this same object, so the merge below changes the
     * caller's block in place.
     */
    final TextBlock sourceData;

    /**
     * Upper bound on non-null page replies per run.
     */
    private final int maxCycle = 5;

    final PriceDetailActivity activity;

    LoadAllKLineTask(PriceDetailActivity priceDetailActivity,
                     TextBlock textBlock) {
        super();
        activity = priceDetailActivity;
        sourceData = textBlock;
    }

    protected Boolean loadAllKLine(Void[] params) {
        // This is a reference assignment, so nextUrl is read from sourceData while hasMore and the
        // children are read from resultData, and both are the same block.
        resultData = sourceData;
        cancelled = isCancelled();
        if (cancelled) {
            AppLog.verbose("1720 begin current task has Canceled"
                    + true + this.hashCode() + "cycle:" + this.resultData.getHeight());
            return null;
        }
        AppLog.info("开始获取所有K线");

        AppLog.debug("cursor===>"+resultData.getCursor());

        // This is the time of the bar at index 0, the earliest point by the comments below. It
        // stays -1 for an empty block, so with positive timestamps every page takes the merge
        // branch.
        long lastPointTime=-1;

        if(resultData.getChildren().size()>0 ){
            lastPointTime=resultData.getChildren().get(0).getTimestamp();
        }
        int count =0;
        // The loop runs at least once and repeats while the block reports more data and fewer than
        // maxCycle non-null replies have arrived, so at most 5 pages are fetched.
        do{//刷新从服务器更新数据
            // A null URL means there is no further page and ends paging even if hasMore is true.
            String url=sourceData.nextUrl();
            AppLog.debug("cursor dodo===>"+resultData.getCursor()+"--url=>"+url);
            if(url==null)break;
            TextBlock nData=activity.dataRequester
                    .loadAllKLines(url,
                            activity.priceEntity.getSubType());

            // This check comes right after the blocking download, so a cancel during the request
            // discards that page.
            cancelled = isCancelled();

            if (cancelled) {
                AppLog.verbose("1743 has down zipcurrent task has Canceled"
                        + true +  this.hashCode() +  "cycle:" + this.resultData.getHeight());
                return null;
            }

            //更新count
            if(nData!=null){
                // count also rises for empty pages, so an empty page still uses up one of the five
                // rounds.
                count ++;
                if(nData.getDepth()!=0){
                    // For example, an earliest old bar at 1000 and a page whose last bar is at 900
                    // means the page lies wholly before the old data, so it is prepended; a last
                    // bar at 1000 or later sends the page to mergeKLineBars.
                    if(lastPointTime>nData.getChildren().get(nData.getDepth()-1).getTimestamp()){
                        //新数据的最后一个点的时间比老数据第一个点的时间早，直接将新数据追加到老数据的前面
                        resultData.getChildren().addAll(0, nData.getChildren());
                        resultData.setDepth(resultData.getChildren().size());
                    }else{
                        //否则，将新数据i和老数据j对比。将新数据取出来，直到i最后一个比j第一个早，然后将剩余的和j追加
                        ArrayList<KLinePoint> md =activity.dataRequester.mergeKLineBars(resultData.getChildren(),nData.getChildren());
                        resultData.setChildren(md);
                        resultData.setDepth(resultData.getChildren().size());
                    }
                }

            }else{
                // A null reply stops paging but keeps what was merged so far, and processing
                // continues to the indicator step.
                break;
            }

        }while(resultData.hasMore()&&count<maxCycle);//刷新从服务器更新数据结束

        // With no bars, the indicator and cache steps are skipped but true is still returned, so
        // the UI step shows the empty-data toast.
        if (resultData.getDepth() > 0) {
            List<KLinePoint> pointList = resultData
                    .getChildren();
            IndicatorUtil indicatorUtil = new IndicatorUtil();
            cancelled = isCancelled();
            if (cancelled) {
                return null;
            }
            List<KLinePoint> pointSet = indicatorUtil
                    .computeKdj(indicatorUtil.computeMacd(indicatorUtil.addMovingAverages(pointList)));
            cancelled = isCancelled();
            if (cancelled) {
                AppLog.verbose("1775 get_cal_set current task has Canceled"
                        + true + this.hashCode() + "cycle:" + this.resultData.getHeight());
                return null;
            }
            AppLog.verbose("kLineLoadAllZip (1756)+cycle"
                    + this.resultData.getHeight() + "current task:"
                    + this.hashCode());
            // The byte buffer is filled here and handed to KLineSaveThread, which writes it while
            // this task returns without waiting.
            activity.applyIndicatorValues(this.resultData);
            int i = resultData.getDepth();
            // The buffer is sized to exactly depth records of getRecordSize() bytes, so pointSet
            // must hold at least depth points.
            ByteBuffer allPoint = ByteBuffer
                    .allocate(KLinePoint.getRecordSize() * i);
            for (int j = 0; j < i; j++) {
                allPoint.put(pointSet.get(j)
                        .toBytes());
            }
            new KLineSaveThread(this,allPoint).start();
        }
        AppLog.info("所有k线获取成功");
        return true;
    }

    protected void onLoadAllResult(
            Boolean result) {
        super.onPostExecute(result);
        // The flag covers a cancel that doInBackground noticed, in case onPostExecute is still
        // reached.
        if (this.cancelled) { // 本线程已被取消
            return;
        }
        // null is returned only by the cancel paths in loadAllKLine.
        if(result ==null){
            return;
        }
        // For an empty block, the code shows a toast and, when the chart is a KLineView, calls
        // onMessage with an empty string; dataReady is not changed.
        if (resultData.getChildren().size() <= 0) {
            DialogUtil.showToast(activity.context,
                    "暂时没有K线数据", Toast.LENGTH_SHORT);
            if (activity.chartView instanceof KLineView) {
                KLineView kLineView =
                        (KLineView) activity.chartView;
                kLineView.onMessage("");
            }

        } else {
            // On success, the chart is told that all points are loaded, the block is enabled and
            // drawn, and the block is cached under the product sub type.
            activity.chartView.setHasLoadedAllPoints(true);
            resultData.setEnabled(true);
            activity.chartView.setKLineData(resultData);
            activity.dataReady = true;
            MyApplication.getInstance().putCacheEntry(
                    resultData, activity.priceEntity.getSubType());
        }

    }

    @Override
    protected Boolean doInBackground(Void[] aVoids) {
        return loadAllKLine(aVoids);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        onLoadAllResult(aBoolean);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }
}
