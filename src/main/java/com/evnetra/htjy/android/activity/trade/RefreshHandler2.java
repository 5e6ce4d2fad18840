package com.evnetra.htjy.android.activity.trade;

import android.os.Handler;
import android.os.Message;

class RefreshHandler2 extends Handler{

    final DropOrderFragment fragment;

    RefreshHandler2(DropOrderFragment paramTradeActivity) {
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
