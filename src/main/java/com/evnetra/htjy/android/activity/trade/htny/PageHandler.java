/*
 * Main-thread handler for the market price fragment. A message whose what is 1 carries a HashMap
 * in obj, which goes to refreshPriceView; other codes do nothing.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

class PageHandler extends Handler {
    final BuildActivityMarketPriceFragmentZiYouZhaiPai owner;

    PageHandler(BuildActivityMarketPriceFragmentZiYouZhaiPai fragment) {
        this.owner = fragment;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                this.owner.refreshPriceView((HashMap) message.obj);
            default:
        }
    }
}
