/*
 * Handler that turns message code 1 into a quote refresh on its fragment, on the thread that
 * created the handler.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.Handler;
import android.os.Message;

class DropOrderRefreshHandler extends Handler{

    final DropOrderFragment fragment;

    DropOrderRefreshHandler(DropOrderFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {

            // Any other code is ignored.
            case 1:
                fragment.refreshQuote();
                break;
        }
    }
}
