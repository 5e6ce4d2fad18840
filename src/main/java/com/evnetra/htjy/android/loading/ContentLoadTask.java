/*
 * Fetches a quote snapshot for every market spec item and stores the parsed sessions on the
 * matching application task. loadContent runs in the background and sends one request per
 * environment of each group in that item's task. finishLoad then either continues the owner's
 * chain or shows the owner's error dialog. An item with no groups, an empty reply or a non-zero
 * status fails the whole load.
 */
package com.evnetra.htjy.android.loading;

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
import java.util.Iterator;
import java.util.List;

class ContentLoadTask extends AsyncTask<Void, Void, Boolean> {
    final LoadingTaskRunner owner;

    ContentLoadTask(LoadingTaskRunner owner) {
        this.owner = owner;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return this.loadContent(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        this.finishLoad(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.owner.tickLoadingMessage();
    }

    /**
     * Example: an item whose task has two groups with three environments each makes six requests.
     * If all six succeed and parse to non-null values, that item gets six TradeSessions. Items
     * handled before a failure keep the specs already set on them.
     */
    protected Boolean loadContent(Void... params) {
        List<SpecItem> marketDataEntityList = this.owner.application.getMarketData().getContent().getSpecGroup().getSpecItems();
        Iterator<SpecItem> entityIterator = marketDataEntityList.iterator();

        while (entityIterator.hasNext()) {
            SpecItem marketDataEntity = entityIterator.next();
            List<GroupEntity> groupEntities = this.owner.application.findTaskById(marketDataEntity.getOrder()).getOrders();

            // A null or empty group list fails the load; the item is not skipped.
            if (groupEntities != null && groupEntities.size() != 0) {
                List<TradeSession> symbolEntityList = new ArrayList();

                Iterator<GroupEntity> groupIterator = groupEntities.iterator();
                while (groupIterator.hasNext()) {
                    GroupEntity group = groupIterator.next();
                    List<EnvironmentEntity> envEntities = group.getEnvList();
                    int groupId = group.getId();
                    if (envEntities != null) {
                        Iterator<EnvironmentEntity> envIterator = envEntities.iterator();

                        while (envIterator.hasNext()) {
                            EnvironmentEntity env = envIterator.next();
                            int envCode = env.getEnvironmentId();
                            // A new RouteSelector is built for every request, using this item's
                            // order.
                            byte[] newData = this.owner.recordFetcher.fetchKLineSnapshot(new RouteSelector(this.owner.activity, marketDataEntity.getOrder()), this.owner.activity, groupId, envCode, marketDataEntity.getOrder());
                            if (newData == null) {
                                return false;
                            }

                            ByteBuffer responseBuffer = ByteBuffer.wrap(newData);

                            // parseCommodityMeta and parseQuoteInfo share responseBuffer, so the
                            // quote is read from the position the header parse leaves.
                            ProductRef baseRespEntity = this.owner.responseParser.parseCommodityMeta(responseBuffer);
                            // A status of 0 means success. Any other status logs the entity and
                            // aborts the load.
                            if (baseRespEntity.getStatus() == 0) {
                                TradeSession symbolEntity = this.owner.recordFetcher.parseQuoteInfo(responseBuffer);
                                if (symbolEntity != null) {
                                    symbolEntityList.add(symbolEntity);
                                }
                            } else {
                                AppLog.logApiError(baseRespEntity);
                                return false;
                            }
                        }
                    }
                }

                // Replaces the task's specs only after every environment of every group has
                // succeeded.
                this.owner.application.findTaskById(marketDataEntity.getOrder()).setSpecs(symbolEntityList);
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * On false the chain stops at this task until the user answers the error dialog.
     */
    protected void finishLoad(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            this.owner.runNextTask();
        } else {
            this.owner.showErrorDialog(this.owner.networkErrorMessage);
        }
    }
}
