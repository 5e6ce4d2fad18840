/*
 * Buy-button handler of a goods row: it starts BuildActivity with action homembuild, passing as
 * stuffcode the code that the common trade's codeKeys give for the displayed contract id. This
 * action string is its only difference from OpenBuildAClickListener.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.activity.trade.BuildActivity;

class OpenBuildClickListener implements View.OnClickListener {
    final GoodsItem goodsItem;

    OpenBuildClickListener(GoodsItem goodsItem) {
        this.goodsItem = goodsItem;
    }

    @Override
    public void onClick(View arg0) {
        Intent nextIntent = new Intent(this.goodsItem.context, BuildActivity.class); //开仓页面
        nextIntent.putExtra("stuffcode", this.goodsItem.app.getCommonTrade().getMarketData().getCodeKeys().get(this.goodsItem.getItemInfo().getStuffCode()));
        nextIntent.setAction("homembuild");
        this.goodsItem.context.startActivity(nextIntent);
    }
}
