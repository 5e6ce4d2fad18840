/*
 * Final step: for every spec item it requests a trade-session snapshot for each environment of
 * each stored group and collects the parsed sessions. It stores them on the item's task object
 * and, if every item succeeds, calls the loader's onSuccess callback.
 */
package com.evnetra.htjy.android.sync.tasks;

import android.os.AsyncTask;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.entity.EnvironmentEntity;
import com.evnetra.htjy.android.entity.GroupEntity;
import com.evnetra.htjy.android.entity.ProductRef;
import com.evnetra.htjy.android.entity.SpecItem;
import com.evnetra.htjy.android.entity.TradeSession;
import com.evnetra.htjy.android.manager.RouteSelector;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

class EnvTradeTimeTask extends AsyncTask<Void, Object, Boolean> {

    final KLineRequest loader;

    EnvTradeTimeTask(KLineRequest loader) {
        this.loader = loader;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return loadEnvTradeTime(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onEnvTradeTimeDone(result);
    }

    protected Boolean loadEnvTradeTime(Void... params) {
        List<SpecItem> specItems = loader.app.getMarketData().getContent().getSpecGroup().getSpecItems();
        for (SpecItem specItem : specItems) {
            List<GroupEntity> groupList = loader.app.findTaskById(specItem.getOrder()).getOrders();
            // An item without stored groups fails the whole step.
            if (groupList == null || groupList.size() == 0) {
                return false;
            }
            // Collects sessions across all groups of one item; it is stored only after every
            // environment of that item succeeded, so a failure leaves this item's previous
            // sessions untouched while earlier items keep their new ones.
            List<TradeSession> list = new ArrayList<TradeSession>();
            for (GroupEntity group : groupList) {
                List<EnvironmentEntity> envList = group.getEnvList();
                int groupId = group.getId();
                // A group with a null environment list contributes no sessions and is not an
                // error.
                if (envList != null) {
                    for (EnvironmentEntity envEntity : envList) {
                        int envId = envEntity.getEnvironmentId();
                        // A new RouteSelector is built for every environment request, from the
                        // context and item id.
                        RouteSelector selector = new RouteSelector(loader.context, specItem.getOrder());
                        byte[] rawData = loader.packer.fetchKLineSnapshot(selector, loader.context, groupId, envId, specItem.getOrder());
                        if (rawData == null) {
                            return false;
                        }
                        ByteBuffer buf = ByteBuffer.wrap(rawData);
                        ProductRef meta = loader.parser.parseCommodityMeta(buf);
                        if (meta.getStatus() == 0) {
                            TradeSession quoteInfo = loader.packer.parseQuoteInfo(buf);
                            // A null parse result is skipped; the environment still counts as
                            // successful.
                            if (quoteInfo != null) {
                                list.add(quoteInfo);
                            }
                        } else {
                            // Any nonzero code stops the whole step and reports failure.
                            AppLog.logApiError(meta);
                            return false;
                        }
                    }
                }
            }
            loader.app.findTaskById(specItem.getOrder()).setSpecs(list);
        }
        return true;
    }

    protected void onEnvTradeTimeDone(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            loader.callback.onSuccess();
        } else {
            loader.notifyFailure();
        }
    }
}
