/*
 * Returns the tapped order to the activity that opened the list. The price, type and order number
 * go back as extras with result code 1, and then the list closes.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evnetra.htjy.android.entity.account.list.OrderItem;

/**
 * 列表中item点击的监听器
 * 
 */
class GuaPaiListItemClickListener implements AdapterView.OnItemClickListener {
    private final GuaPaiListActivity activity;

    GuaPaiListItemClickListener(
            GuaPaiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Row 0 is ignored and other rows are offset by one, so tapping position 3 returns adapter
        // item 2.
        if (position != 0) {
            OrderItem orderItem = (OrderItem) activity.adapter
                    .getItem(position - 1);
            Intent intent = new Intent();
            intent.putExtra("price", orderItem.getPrice());
            intent.putExtra("buyorsell", orderItem.getType());
            intent.putExtra("id", orderItem.getOrderNo());
            activity.setResult(1, intent);
            activity.finish();
        }
    }
}
