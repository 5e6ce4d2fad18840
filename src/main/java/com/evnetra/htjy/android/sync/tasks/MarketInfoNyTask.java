/*
 * Fifth step: repeats the market-info request for every spec item and replaces each item's groups
 * with the freshly parsed list, without building a commodity list, then starts the commodity-info
 * step.
 */
package com.evnetra.htjy.android.sync.tasks;

import android.os.AsyncTask;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.entity.GroupEntity;
import com.evnetra.htjy.android.entity.ProductRef;
import com.evnetra.htjy.android.entity.SpecItem;

import java.nio.ByteBuffer;
import java.util.List;

class MarketInfoNyTask extends AsyncTask<Void, Object, Boolean> {

    final KLineRequest loader;

    MarketInfoNyTask(KLineRequest loader) {
        this.loader = loader;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return loadMarketInfoNy(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onMarketInfoNyDone(result);
    }

    protected Boolean loadMarketInfoNy(Void... params) {
        List<SpecItem> items = loader.app.getMarketData().getContent().getSpecGroup().getSpecItems();
        for (SpecItem item : items) {
            // Same request and header check as MarketInfoTask: a null response skips the item, a
            // nonzero code fails the step.
            byte[] rawData = loader.protocolRequest.getMarketInfo(item.getOrder());
            if (rawData == null) {
                continue;
            }
            ByteBuffer buf = ByteBuffer.wrap(rawData);
            ProductRef meta = loader.parser.parseCommodityMeta(buf);
            if (meta.getStatus() == 0) {
                List<GroupEntity> groupList = loader.protocolRequest.parseCommodityGroups(buf);
                // Replaces the group list set by MarketInfoTask, so CommodityInfoTask works on
                // these group and environment objects.
                loader.app.findTaskById(item.getOrder()).setOrders(groupList);
            } else {
                AppLog.error("获取市场信息出现错误：" + meta.getStatus() + "," + meta.getDescription());
                return false;
            }
        }
        return true;
    }

    protected void onMarketInfoNyDone(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            loader.fetchCommodityInfo();
        } else {
            loader.notifyFailure();
        }
    }
}
