/*
 * Timer task that fetches a quote map on the timer's thread and hands it to the panel's UiHandler,
 * so views change only on the handler's thread.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.Message;

import com.evnetra.htjy.android.trade.QuoteFetcher;

import java.util.HashMap;
import java.util.TimerTask;

class QuoteRefreshTask extends TimerTask {
    final BuildTradePanel panel;

    QuoteRefreshTask(BuildTradePanel panel2) {
        panel = panel2;
    }

    @Override
	public void run() {
        QuoteFetcher quotefetcher = new QuoteFetcher(this.panel.context);
        HashMap<String, String> quotedata = quotefetcher.computeProfits();
        Message message = new Message();
        // Code 1 is the only case UiHandler acts on.
        message.what = 1;
        message.obj = quotedata;
        this.panel.uiHandler.sendMessage(message);
    }
}
