package com.evnetra.htjy.android.activity.trade;

import android.os.Handler;
import android.os.Message;

class DropOrderRefreshHandler extends Handler{

    final DropOrderFragment fragment;

    DropOrderRefreshHandler(DropOrderFragment paramTradeActivity) {
        this.fragment = paramTradeActivity;
    }

    public void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {

            case 1:
                fragment.refreshQuote();
                break;
        }
    }
}
