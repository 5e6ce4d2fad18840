/*
 * Runs on the panel's thread and takes messages posted by QuoteRefreshTask. Code 1 hands the quote
 * map to updateQuotes, and any other code is ignored.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

class UiHandler extends Handler {
    final BuildTradePanel panel;

    UiHandler(BuildTradePanel buildtradepanel) {
        panel = buildtradepanel;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // The cast is unchecked; it relies on QuoteRefreshTask putting a HashMap<String,
                // String> in obj.
                HashMap<String, String> hashmap = (HashMap<String, String>) message.obj;
                this.panel.updateQuotes(hashmap);
                break;
            default:
                break;
        }
    }
}
