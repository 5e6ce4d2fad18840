/*
 * Passes quote updates to the fragment on the thread that created this handler. A message with
 * what 1 carries a string map that goes to updateQuote; any other code is ignored.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

class GuaPaiHandler extends Handler {
    private final GuaPaiFragment fragment;

    GuaPaiHandler(GuaPaiFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                HashMap<String, String> data = (HashMap<String, String>) message.obj;
                fragment.updateQuote(data);
                break;
        }
    }
}
