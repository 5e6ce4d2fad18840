/*
 * Fourth step: for each spec item it requests market info and parses the commodity groups. It
 * stores those groups on the item's task object together with a flat list of every commodity found
 * under them, and then starts MarketInfoNyTask.
 */
package com.evnetra.htjy.android.sync.tasks;

import android.os.AsyncTask;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.entity.CommodityInfoEntity;
import com.evnetra.htjy.android.entity.EnvironmentEntity;
import com.evnetra.htjy.android.entity.GroupEntity;
import com.evnetra.htjy.android.entity.ProductRef;
import com.evnetra.htjy.android.entity.SpecItem;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

class MarketInfoTask extends AsyncTask<Void, Object, Boolean> {

    final KLineRequest loader;

    MarketInfoTask(KLineRequest loader) {
        this.loader = loader;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return loadMarketInfo(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onMarketInfoDone(result);
    }

    protected Boolean loadMarketInfo(Void... params) {
        List<SpecItem> items = loader.app.getMarketData().getContent().getSpecGroup().getSpecItems();
        for (SpecItem item : items) {
            byte[] rawData = loader.protocolRequest.getMarketInfo(item.getOrder());
            if (rawData == null) {
                // A null response skips just this item, keeping whatever groups and commodity list
                // it already had, and the loop continues with the next one.
                continue;
            }
            ByteBuffer buf = ByteBuffer.wrap(rawData);
            ProductRef meta = loader.parser.parseCommodityMeta(buf);
            if (meta.getStatus() == 0) {

                // Read from the same buffer after the header, so group parsing begins at the
                // position parseCommodityMeta leaves.
                List<GroupEntity> groupList = loader.protocolRequest.parseCommodityGroups(buf);
                // 保留一份在app中
                loader.app.findTaskById(item.getOrder()).setOrders(groupList);
                // Holds commodities, not environments: every environment's commodities across all
                // groups are appended in group then environment order, e.g. environments holding
                // 2, null and 3 commodities give a list of 5.
                ArrayList<CommodityInfoEntity> environmentEntityList = new ArrayList<CommodityInfoEntity>();
                for (int i = 0; i < groupList.size(); i++) {
                    GroupEntity groupEntityTem = groupList.get(i);
                    List<EnvironmentEntity> envlist = groupEntityTem.getEnvList();
                    for (EnvironmentEntity environmentEntity : envlist) {
                        List<CommodityInfoEntity> commodityInfoEntityArrayList = environmentEntity.getCommodities();
                        // A null commodity list counts as empty so addAll never receives null.
                        if (commodityInfoEntityArrayList == null) {
                            commodityInfoEntityArrayList = new ArrayList<CommodityInfoEntity>();
                        }
                        environmentEntityList.addAll(commodityInfoEntityArrayList);
                    }
                }
                loader.app.findTaskById(item.getOrder()).setCommodities(environmentEntityList);
                System.out.println("--------------------size = " + loader.app.findTaskById(item.getOrder()).getCommodities().size());
            } else {
                AppLog.error("获取市场信息出现错误：" + meta.getStatus() + "," + meta.getDescription());
                // A nonzero code aborts the step, but items stored earlier in the loop keep their
                // new groups and lists.
                return false;
            }
        }
        return true;
    }

    protected void onMarketInfoDone(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            loader.fetchMarketInfoNY();
        } else {
            loader.notifyFailure();
        }
    }
}
