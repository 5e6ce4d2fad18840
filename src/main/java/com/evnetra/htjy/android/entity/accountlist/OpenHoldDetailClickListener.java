/*
 * Detail-button handler of a goods row: it starts QueryHoldTotalDe with action homedetail, passing
 * the mapped contract code and the row's direction as buyorsell. GoodsItem replaces it with a
 * no-op listener when the amount is "--".
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.activity.trade.QueryHoldTotalDe;

class OpenHoldDetailClickListener implements View.OnClickListener {
    final GoodsItem goodsItem;

    OpenHoldDetailClickListener(GoodsItem goodsItem) {
        this.goodsItem = goodsItem;
    }

    @Override
    public void onClick(View arg0) {
        Intent holdIntent = new Intent(this.goodsItem.context, QueryHoldTotalDe.class);
        holdIntent.putExtra("stuffcode", this.goodsItem.app.getCommonTrade().getMarketData().getCodeKeys().get(this.goodsItem.getItemInfo().getStuffCode()));
        holdIntent.putExtra("buyorsell", this.goodsItem.getItemInfo().getDirection());
        holdIntent.setAction("homedetail");
        this.goodsItem.context.startActivity(holdIntent);
    }
}
