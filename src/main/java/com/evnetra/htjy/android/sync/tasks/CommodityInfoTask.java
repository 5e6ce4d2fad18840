/*
 * Sixth step: for every spec item it walks the stored groups and their environments, attaches
 * configured goods to type-0 environments, and requests each environment's commodities. It sorts
 * those commodities and rebuilds the item's flat commodity list from the results. Failures for
 * single environments are tolerated: the step succeeds if at least one environment anywhere
 * returned a zero code, and it then starts the trade-time step.
 */
package com.evnetra.htjy.android.sync.tasks;

import android.os.AsyncTask;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.entity.CategoryGroup;
import com.evnetra.htjy.android.entity.CommodityInfoEntity;
import com.evnetra.htjy.android.entity.EnvironmentEntity;
import com.evnetra.htjy.android.entity.GoodsGroup;
import com.evnetra.htjy.android.entity.GroupEntity;
import com.evnetra.htjy.android.entity.ProductRef;
import com.evnetra.htjy.android.entity.SpecGroup;
import com.evnetra.htjy.android.entity.SpecItem;
import com.evnetra.htjy.android.util.CommodityInfoComparator;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class CommodityInfoTask extends AsyncTask<Void, Object, Boolean> {

    final KLineRequest loader;

    CommodityInfoTask(KLineRequest loader) {
        this.loader = loader;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return loadCommodityInfo(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onCommodityInfoDone(result);
    }

    protected Boolean loadCommodityInfo(Void... params) {
        // Becomes true on the first environment with a zero code and is never reset, so one
        // success among all items is enough.
        boolean done = false;
        SpecGroup specGroup = loader.app.getMarketData().getContent().getSpecGroup();
        List<CategoryGroup> categoryGroups = loader.app.getMarketData().getContent().getCategoryGroups();
        List<SpecItem> items = specGroup.getSpecItems();
        for (SpecItem item : items) {
            List<GroupEntity> groupList = loader.app.findTaskById(item.getOrder()).getOrders();
            // Built fresh per item and stored at the end, replacing the list MarketInfoTask set
            // for it.
            ArrayList<CommodityInfoEntity> allSpec = new ArrayList<CommodityInfoEntity>();
            // 遍历市场下的环境直接挂上商品
            for (int i = 0; i < groupList.size(); i++) {
                GroupEntity groupEntity = groupList.get(i);
                int groupId = groupEntity.getId();
				// 找出当前的分类
                CategoryGroup currentCat = null;
                // Linear search; when several category groups share this group id only the first
                // is used, and a group with no match gets no goods attached.
                for (int j = 0; j < categoryGroups.size(); j++) {
                    CategoryGroup cg = categoryGroups.get(j);
                    if (cg.getCode() == groupId) {
                        currentCat = cg;
                        break;
                    }
                }

                List<EnvironmentEntity> environments = groupEntity.getEnvList();
                for (int j = 0; j < environments.size(); j++) {
                    EnvironmentEntity environment = environments.get(j);
                    // Goods come only for type-0 environments, from the first goods group whose
                    // environment id matches; other environments keep their existing goods.
                    if (environment.getType() == 0 && currentCat != null) {
                        List<GoodsGroup> goodsGroups = currentCat.getGoods();
                        // 直接挂上商品
                        for (GoodsGroup gg : goodsGroups) {
                            if (gg.getTotal() == environment.getEnvironmentId()) {
                                environment.setGoods(gg.getItems());
                                break;
                            }
                        }
                    }
                    // Requested for every environment, whatever its type or goods.
                    byte[] rawData = loader.protocolRequest.getCommodityInfo(environment, item.getOrder());
                    if (rawData != null) {
                        ByteBuffer buf = ByteBuffer.wrap(rawData);
                        ProductRef meta = loader.parser.parseCommodityMeta(buf);
                        if (meta.getStatus() == 0) {
                            done = true;
                            ArrayList<CommodityInfoEntity> envCommodityList = loader.protocolRequest.parseCommodityInfos(buf, environment, item.getOrder());
                            environment.setCommodities(envCommodityList);
                            Comparator<CommodityInfoEntity> comparator = new CommodityInfoComparator();
                            Collections.sort(environment.getCommodities(), comparator);
                            // A null parse result adds nothing to the item's flat list.
                            allSpec.addAll(envCommodityList == null ? new ArrayList<CommodityInfoEntity>() : envCommodityList);
                        } else {
                            // An error code or a null response leaves the environment with an
                            // empty list rather than stale data, and the loop moves on instead of
                            // failing.
                            environment.setCommodities(new ArrayList<CommodityInfoEntity>());
                            AppLog.error("获取商品信息出现错误：" + meta.getStatus() + "," + meta.getDescription());
                        }
                    } else {
                        environment.setCommodities(new ArrayList<CommodityInfoEntity>());
                    }
                }
            }
            loader.app.findTaskById(item.getOrder()).setCommodities(allSpec);
        }

        // Example: with two items where the first gets only error codes and the second has one
        // environment with code 0, this returns true and the first item's commodity list is empty;
        // an empty item list returns false.
        return done ? true : false;
    }

    protected void onCommodityInfoDone(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            loader.fetchEnvTradeTime();
        } else {
            loader.notifyFailure();
        }
    }
}
