/*
 * Handles taps on the product grid. The last cell opens OptionalPriceActivity with request code
 * 100. Any other cell opens the price detail screen with request code 101 for the entity at that
 * position. Before that, it checks every spec item's task and stops with a toast at the first one
 * whose price list is null or empty.
 */
package com.evnetra.htjy.android.activity.price;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.entity.PriceEntity;
import com.evnetra.htjy.android.entity.SpecItem;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.List;

class PriceListItemClickListener implements AdapterView.OnItemClickListener {

    final PriceActivity activity;

    PriceListItemClickListener(PriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With 5 cells, positions 0 to 3 open details and position 4 opens the optional list.
        if (position != activity.gridAdapter.getCount() - 1) {
            MyApplication app = (MyApplication) activity.context.getApplicationContext();
            List<SpecItem> list = app.getMarketData().getContent().getSpecGroup().getSpecItems();
            // The check covers all spec items, not only the tapped one, so one empty task blocks
            // every detail tap.
            for (SpecItem item : list) {
                List<PriceEntity> priceList = app.findTaskById(item.getOrder()).getPrices();
                if (priceList == null || priceList.size() == 0) {
                    DialogUtil.showToast(activity.context, "请等待获取商品一口价", Toast.LENGTH_SHORT);
                    return;
                }
            }
            Intent intent = new Intent(activity.context, PriceDetailActivity.class);
            intent.putExtra("PriceDetailActivity.KEY_CURRENT_PRICE_ENTITY", activity.gridAdapter.getPrice(position));
            activity.startActivityForResult(intent, 101);
        } else {
            // 最后一项打开自选商品页面
            Intent intent = new Intent(activity, OptionalPriceActivity.class);
            activity.startActivityForResult(intent, 100);
        }
    }
}
