/*
 * Loads the compressed time-line file named by the last label of an existing time-line entity and
 * merges its points into that entity. On the worker thread it downloads the bytes, Base64-decodes
 * them, decompresses them and parses the result, checking for cancellation between steps and
 * returning false when any step yields nothing. On success, the UI step merges the entity's points
 * with the parsed ones and passes the entity to updateTimeLine. On cancellation, the view-state
 * entry for the commodity code is removed from the task found by the product sub type.
 */
package com.evnetra.htjy.android.activity.price;

import android.os.AsyncTask;
import android.util.Base64;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.entity.TimeDataEntity;
import com.evnetra.htjy.android.entity.TimePointEntity;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

class ZipTimeLineTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * Parsed file contents; it is read only after a true result.
     */
    TimeDataEntity timeLine;

    final PriceDetailActivity activity;

    /**
     * The entity being extended; its points and count are replaced in place on success.
     */
    final TimeDataEntity zipEntity;

    ZipTimeLineTask(PriceDetailActivity priceDetailActivity,
                    TimeDataEntity timeDataEntity) {
        super();
        activity = priceDetailActivity;
        zipEntity = timeDataEntity;
    }

    protected Boolean unzipTimeLine(Void[] params) {
        // A null label list returns false, and only the last label is used as the download key.
        List<String> arrayList = zipEntity.getLabels();
        if (arrayList == null) {
            return false;
        }
        String fileName = arrayList.get(
                arrayList.size() - 1);
        if (fileName == null) {
            return false;
        }
        String fileKey = fileName;
        if (isCancelled()) {
            return false;
        }

        // The download is Base64 text; it is turned into a String with the platform default
        // charset and decoded with DEFAULT flags before decompression.
        byte[] fileData = activity.dataRequester.downloadBytes(fileKey);
        if (fileData == null) {
            return false;
        }
//		去掉BASE64的
        fileData = Base64.decode(new String(fileData),
                Base64.DEFAULT);
        if (isCancelled()) {
            return Boolean.valueOf(false);
        }

        byte[] getZipByteArr;
        try {
            // A malformed compressed stream throws DataFormatException, which is treated like any
            // other failure by returning false.
            getZipByteArr = activity.dataRequester.decompressBytes(fileData);
        } catch (java.util.zip.DataFormatException e) {
            return false;
        }
        if (getZipByteArr == null) {
            return Boolean.valueOf(false);
        }
        if (isCancelled()) {
            return false;
        }
        ByteBuffer timeLineData = ByteBuffer
                .wrap(getZipByteArr);
        timeLine = activity.dataRequester
                .parseStockSummary(timeLineData);
        if (isCancelled()) {
            return Boolean.valueOf(false);
        }

        return Boolean.valueOf(true);
    }

    /**
     * Runs on the UI thread in place of onPostExecute when the task is cancelled.
     */
    protected void onCancelled() {
        super.onCancelled();
        AppLog.warn("**********getZIPTimeLine onCancelled()*********");
        activity.app
                .findTaskById(activity.priceEntity.getSubType())
                .getViewStates()
                .remove(
                        activity.app.findTaskById(activity.priceEntity.getSubType())
                                .getCommodityCode());
    }

    protected void onUnzipResult(Boolean result) {
        super.onPostExecute(result);
        AppLog.warn("**********getZIPTimeLine onPostExecute*********" + activity
                .timeLineLoaded);
        // Unboxing cannot fail here, because every path in unzipTimeLine returns a non-null
        // Boolean.
        if (result) {
            // The entity's own points are merged with the unzipped points, the count is set to the
            // merged size, and the entity is passed on with true and a source tag.
            ArrayList<TimePointEntity> realData = activity.dataRequester
                    .mergeTimeLinePoints(zipEntity
                            .getPoints(), timeLine
                            .getPoints());
            zipEntity.setPoints(realData);
            zipEntity.setCount(realData.size());
            activity.updateTimeLine(zipEntity, true, "压缩包");
        }
    }

    protected Boolean doInBackground(Void[] params) {
        return unzipTimeLine(params);
    }

    protected void onPostExecute(Boolean result) {
        onUnzipResult(result);
    }
}
