/*
 * Helpers for trade screens: one builds a trade URL from the cached market data, the other asks
 * TradeIntentService to open a URL. buildTradeUrl keeps the categories whose code is 1 and, for
 * each one, its goods whose count is not 0. It then passes two totals to the trade URL builder:
 * the first kept category's total and the total of that category's first kept goods.
 */
package com.evnetra.htjy.android.activity;

import android.content.Context;
import android.content.Intent;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.activity.service.TradeIntentService;
import com.evnetra.htjy.android.entity.CategoryGroup;
import com.evnetra.htjy.android.entity.GoodsGroup;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtils {

    public static String buildTradeUrl(MyApplication mApp) {
        List<CategoryGroup> mCategoryGroups = mApp.getMarketData().getContent().getCategoryGroups();
        List<CategoryGroup> mCategoryGroupArrayList = new ArrayList();
        List<List<GoodsGroup>> goodsGroupList = new ArrayList();
        for (CategoryGroup gp : mCategoryGroups) {
            if (gp.getCode() == 1) {
                mCategoryGroupArrayList.add(gp);
                List<GoodsGroup> tempGoods = gp.getGoods();
                List<GoodsGroup> subChild = new ArrayList();
                for (GoodsGroup g : tempGoods) {
                    if (g.getCount() != 0) {
                        subChild.add(g);
                    }
                }
                goodsGroupList.add(subChild);
            }
        }
        // Throws IndexOutOfBoundsException if no category has code 1, and the next line throws it
        // if the first such category has no goods with a non-zero count. Only index 0 of each list
        // is read.
        String categoryCode = String.valueOf(mCategoryGroupArrayList.get(0).getTotal());
        String sign = String.valueOf(((GoodsGroup) ((List) goodsGroupList.get(0)).get(0)).getTotal());
        return mApp.getCommonTrade().getOpenAccountUrl(categoryCode, sign);
    }

    public static void startOpenUrlService(String openurl,Context context) {
        Intent intent = new Intent(context, TradeIntentService.class);
        intent.putExtra("requestType", 3);
        intent.putExtra("openurl",openurl);
        context.startService(intent);
    }

}
