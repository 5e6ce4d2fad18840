/*
 * Fetches market info for every spec item in the market config, parses its header and groups from
 * one buffer, and stores both the groups and a flat commodity list on that item's data. Unlike the
 * other sync tasks, a missing response only skips that item. A non-zero header status fails the
 * whole task, and items handled before it keep their new data. Success runs the owner's next task,
 * and failure shows the owner's error dialog.
 */
package com.evnetra.htjy.android.loading;

import android.os.AsyncTask;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.entity.EnvironmentEntity;
import com.evnetra.htjy.android.entity.GroupEntity;
import com.evnetra.htjy.android.entity.ProductRef;
import com.evnetra.htjy.android.entity.SpecItem;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

class MarketInfoTask extends AsyncTask<Void, Void, Boolean> {
    final LoadingTaskRunner owner;

    MarketInfoTask(LoadingTaskRunner owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Boolean doInBackground(Void... args) {
        return syncMarketInfo(args);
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

    protected Boolean syncMarketInfo(Void... args) {
        List<SpecItem> itemList = owner.application.getMarketData().getContent().getSpecGroup().getSpecItems();
        for (SpecItem specItem : itemList) {
            byte[] responseContent;
            ByteBuffer buffer;
            ProductRef productRef;
            List<GroupEntity> groupList;

            responseContent = owner.protocolRequest.getMarketInfo(specItem.getOrder());
            // 没有返回数据时跳过该项，不报错
            if (responseContent == null) {
                // An item with no response keeps whatever groups and commodities it already had,
                // and the task can still succeed.
                continue;
            }

            buffer = ByteBuffer.wrap(responseContent);
            // The header is parsed before the status check, so the groups are read from the same
            // buffer only when the status is 0.
            productRef = owner.responseParser.parseCommodityMeta(buffer);

            if (productRef.getStatus() != 0) {
                AppLog.error("获取市场信息出现错误：" + productRef.getStatus() + "," + productRef.getDescription());
                return false;
            }
            // 更新市场信息列表
            groupList = owner.protocolRequest.parseCommodityGroups(buffer);

            // Groups are stored before the commodity list is built from them.
            owner.application.findTaskById(specItem.getOrder()).setOrders(groupList);

            // 更新商品列表
            ArrayList commodityList = new ArrayList();

            // Flattens the commodities of every environment of every group in order; for example,
            // environments holding 2 and 3 commodities give a list of 5.
            for (int i = 0; i < groupList.size(); i++) {
                List<EnvironmentEntity> envList = groupList.get(i).getEnvList();

                for (EnvironmentEntity environmentEntity : envList) {
                    if (environmentEntity.getCommodities() == null) {
                        // A null commodity list contributes nothing to the flat list.
                        commodityList.addAll(new ArrayList());
                    } else {
                        commodityList.addAll(environmentEntity.getCommodities());
                    }
                }

            }
            // Replaces the stored commodity list; an empty group list stores an empty list.
            owner.application.findTaskById(specItem.getOrder()).setCommodities(commodityList);

            System.out.println("--------------------size = " + owner.application.findTaskById(specItem.getOrder()).getCommodities().size());
        }

        return true;
    }

    protected void finishSync(Boolean result) {
        super.onPostExecute(result);

        if (result) {
            // The chain continues only when no item reported a non-zero status.
            owner.runNextTask();
        } else {
            owner.showErrorDialog(owner.networkErrorMessage);
        }
    }
}
