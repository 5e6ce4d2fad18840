/*
 * Close-button handler of a goods row: it starts DropActivity with action HOMEDROP and four
 * extras: the mapped contract code, isbuy, the entrust price as handaveprice and the amount as
 * number. isbuy is true whenever the row's direction differs from one fixed direction string, so
 * getDirection must not be null.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.activity.trade.DropActivity;

class OpenDropClickListener implements View.OnClickListener {
    final GoodsItem goodsItem;

    OpenDropClickListener(GoodsItem goodsItem) {
        this.goodsItem = goodsItem;
    }

    @Override
    public void onClick(View arg0) {
        Intent nextIntent = new Intent(this.goodsItem.context, DropActivity.class); //平仓
        nextIntent.putExtra("stuffcode", this.goodsItem.app.getCommonTrade().getMarketData().getCodeKeys().get(this.goodsItem.getItemInfo().getStuffCode()));
        nextIntent.putExtra("isbuy", !this.goodsItem.getItemInfo().getDirection().equals("\u591a"));
        nextIntent.putExtra("handaveprice", this.goodsItem.getItemInfo().getEntrustPrice());
        nextIntent.putExtra("number", this.goodsItem.getItemInfo().getAmount());
        nextIntent.setAction("HOMEDROP");
        this.goodsItem.context.startActivity(nextIntent);
    }
}
