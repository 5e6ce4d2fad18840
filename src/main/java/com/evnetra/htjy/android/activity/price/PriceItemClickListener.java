/*
 * Opens the price detail screen for a tapped child row of the price list. It passes that row's
 * price entity under a fixed extra key, with request code 101. Other row types are ignored. The
 * detail screen is not opened until the row's task has a non-empty price list.
 */
package com.evnetra.htjy.android.activity.price;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.entity.ListItemView;
import com.evnetra.htjy.android.entity.PriceEntity;
import com.evnetra.htjy.android.entity.PriceListChildItem;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.List;

class PriceItemClickListener implements AdapterView.OnItemClickListener {

    final PriceActivity activity;

    PriceItemClickListener(PriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int row_p, long id) {
        // The clicked position is one ahead of the adapter index, so row 3 reads list item 2.
        ListItemView item = activity.listAdapter.getListItem(row_p - 1);
        if (item instanceof PriceListChildItem) {
            PriceListChildItem child = (PriceListChildItem) item;
            int key = child.getPrice().getSubType();
            // Prices are looked up in the application object by the entity's sub type.
            List<PriceEntity> priceList = ((MyApplication) activity.context.getApplicationContext()).findTaskById(key).getPrices();
            // Null and empty lists get the same toast and no navigation.
            if (priceList == null || priceList.size() == 0) {
                DialogUtil.showToast(activity.context, "请等待获取商品一口价", Toast.LENGTH_SHORT);
                return;
            }
            Intent intent = new Intent(activity.context, PriceDetailActivity.class);
            intent.putExtra("PriceDetailActivity.KEY_CURRENT_PRICE_ENTITY", ((PriceListChildItem) item).getPrice());
            activity.startActivityForResult(intent, 101);
        }
    }
}
