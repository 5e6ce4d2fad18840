/*
 * Sell-button handler of a goods row: it starts BuildActivity with the row's mapped contract code
 * as stuffcode and action homeabuild. It differs from OpenBuildClickListener only in that action
 * string.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.activity.trade.BuildActivity;

class OpenBuildAClickListener implements View.OnClickListener {
    final GoodsItem goodsItem;

    OpenBuildAClickListener(GoodsItem goodsItem) {
        this.goodsItem = goodsItem;
    }

    @Override
    public void onClick(View v) {
        Intent nextIntent = new Intent(this.goodsItem.context, BuildActivity.class); //开仓页面

        nextIntent.putExtra("stuffcode", this.goodsItem.app.getCommonTrade().getMarketData().getCodeKeys().get(this.goodsItem.getItemInfo().getStuffCode()));
        nextIntent.setAction("homeabuild");
        this.goodsItem.context.startActivity(nextIntent);
    }
}
