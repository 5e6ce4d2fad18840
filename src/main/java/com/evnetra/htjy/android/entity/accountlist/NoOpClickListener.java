/*
 * Does-nothing click listener for a goods row's close button when the amount is "--".
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final GoodsItem goodsItem;

    NoOpClickListener(GoodsItem goodsItem) {
        this.goodsItem = goodsItem;
    }

    @Override
    public void onClick(View v) {
    }
}
