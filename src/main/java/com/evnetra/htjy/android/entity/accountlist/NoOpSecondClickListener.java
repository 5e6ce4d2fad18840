/*
 * Does-nothing click listener for a goods row's hold-detail button when the amount is "--".
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.view.View;

class NoOpSecondClickListener implements View.OnClickListener {
    final GoodsItem goodsItem;

    NoOpSecondClickListener(GoodsItem goodsItem) {
        this.goodsItem = goodsItem;
    }

    @Override
    public void onClick(View v) {
    }
}
