/*
 * Fetches the K-line cycle list for every spec item in the market config and stores it on that
 * item's data. Each response is wrapped in a buffer whose header is parsed first; a non-zero
 * status stops the loop with false. Items handled before a failure keep their new cycles. Success
 * runs the owner's next task, and failure shows the owner's error dialog.
 */
package com.evnetra.htjy.android.loading;

import android.os.AsyncTask;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.entity.KLineCycle;
import com.evnetra.htjy.android.entity.ProductRef;
import com.evnetra.htjy.android.entity.SpecItem;

import java.nio.ByteBuffer;
import java.util.List;

class PeriodSyncTask extends AsyncTask<Void, Void, Boolean> {
    final LoadingTaskRunner owner;

    PeriodSyncTask(LoadingTaskRunner owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Boolean doInBackground(Void... args) {
        return syncPeriods(args);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        finishSync(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        owner.tickLoadingMessage();
    }

    protected Boolean syncPeriods(Void... args) {
        List<SpecItem> itemList = owner.application.getMarketData().getContent().getSpecGroup().getSpecItems();
        for (SpecItem specItem : itemList) {
            byte[] responseContent;
            ByteBuffer buffer;
            ProductRef productRef;

            // Uses the owner's record fetcher with the activity, keyed by the item's order; a null
            // body fails the sync.
            responseContent = owner.recordFetcher.fetchCycleBase(owner.activity, specItem.getOrder());
            if (responseContent == null) {
                return false;
            }
            // One buffer goes to the header parser and then to the cycle parser, and the status
            // check between them decides whether the cycles are read at all.
            buffer = ByteBuffer.wrap(responseContent);

            productRef = owner.responseParser.parseCommodityMeta(buffer);

            // A non-zero status is logged with its description, for example "2,<description>", and
            // fails the whole sync.
            if (productRef.getStatus() != 0) {
                AppLog.error("获取周期返回错误：" + productRef.getStatus() + "," + productRef.getDescription());
                return false;
            }

            // 更新周期列表
            List<KLineCycle> klineCycles = owner.recordFetcher.parseStringList(buffer);
            // Replaces the item's cycle list with the one just parsed.
            owner.application.findTaskById(specItem.getOrder()).setDeliveries(klineCycles);
        }

        return true;
    }

    protected void finishSync(Boolean result) {
        super.onPostExecute(result);

        if (result) {
            // The owner's next task runs only if every item's cycles were stored.
            owner.runNextTask();
        } else {
            owner.showErrorDialog(owner.networkErrorMessage);
        }
    }
}
