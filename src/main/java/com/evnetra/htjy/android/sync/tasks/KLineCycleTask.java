/*
 * Third step: for each spec item it downloads the K-line cycles through packer, checks the
 * response header decoded by parser, and stores the cycle list on the item's task object before
 * starting the market-info step.
 */
package com.evnetra.htjy.android.sync.tasks;

import android.os.AsyncTask;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.entity.KLineCycle;
import com.evnetra.htjy.android.entity.ProductRef;
import com.evnetra.htjy.android.entity.SpecItem;

import java.nio.ByteBuffer;
import java.util.List;

class KLineCycleTask extends AsyncTask<Void, Object, Boolean> {

    final KLineRequest loader;

    KLineCycleTask(KLineRequest loader) {
        this.loader = loader;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return loadKLineCycles(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onKLineCycleDone(result);
    }

    protected Boolean loadKLineCycles(Void... params) {
        List<SpecItem> items = loader.app.getMarketData().getContent().getSpecGroup().getSpecItems();
        for (SpecItem item : items) {
            byte[] rawData = loader.packer.fetchCycleBase(loader.context, item.getOrder());
            if (rawData == null) {
                return false;
            }
            // The same ByteBuffer is passed to both parses, so the cycle list is read from
            // wherever the header parse leaves the buffer position.
            ByteBuffer buf = ByteBuffer.wrap(rawData);
            ProductRef meta = loader.parser.parseCommodityMeta(buf);
            // A nonzero code fails the whole step; unlike MarketInfoTask, a null response here is
            // also a failure rather than a skipped item.
            if (meta.getStatus() == 0) {
                List<KLineCycle> cycleList = loader.packer.parseStringList(buf);
                loader.app.findTaskById(item.getOrder()).setDeliveries(cycleList);
            } else {
                AppLog.error("获取周期返回错误：" + meta.getStatus() + "," + meta.getDescription());
                return false;
            }
        }
        return true;
    }

    protected void onKLineCycleDone(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            loader.fetchMarketInfo();
        } else {
            loader.notifyFailure();
        }
    }
}
