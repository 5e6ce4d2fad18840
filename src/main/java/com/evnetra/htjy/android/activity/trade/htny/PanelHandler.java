/*
 * Receives the panel's timer messages on the thread whose Looper it was created on. It passes what
 * == 1 messages to updateQuote, skipping them while no stock code is set, and ignores other codes.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

class PanelHandler extends Handler {
    private final ConditionalOrderPanel panel;

    PanelHandler(ConditionalOrderPanel panel)
    {
        super();
        this.panel = panel;
    }

    public void handleMessage(android.os.Message message) {
        switch (message.what) {
            case 1:
                if (panel.stockCode == null) {
                    return;
                }
                HashMap<String, String> obj = (HashMap) message.obj;
                this.panel.updateQuote(obj);
                break;
        }
    }
}
