/*
 * Routes messages on the handler's thread to the fragment: a message whose what is 1 makes it call
 * updateValues, and any other code is ignored.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final DropAppointPriceFragment fragment;

    RefreshHandler(DropAppointPriceFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 1: {
                this.fragment.updateValues();
                return;
            }
            default: {
                return;
            }
        }
    }
}
