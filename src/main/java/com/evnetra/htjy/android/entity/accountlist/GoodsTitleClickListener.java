/*
 * Toggles the common trade's column-swap flag when the goods header is clicked, then sends a
 * message with what 1 to the activity's handler. The header's context must be a TradeActivity, or
 * the cast throws ClassCastException.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.os.Message;
import android.view.View;

import com.evnetra.htjy.android.activity.trade.TradeActivity;

class GoodsTitleClickListener implements View.OnClickListener {
    final GoodsTitleItem titleItem;

    GoodsTitleClickListener(GoodsTitleItem goodsTitleItem) {
        this.titleItem = goodsTitleItem;
    }

    @Override
    public void onClick(View arg0) {
        TradeActivity mactivity = (TradeActivity) this.titleItem.context;
        if (this.titleItem.app.getCommonTrade().isColumnsSwapped()) {
            this.titleItem.app.getCommonTrade().setColumnsSwapped(Boolean.valueOf(false));
        } else {
            this.titleItem.app.getCommonTrade().setColumnsSwapped(Boolean.valueOf(true));
        }
        Message msg = new Message();
        msg.what = 1;
        mactivity.handler.sendMessage(msg);
    }
}
