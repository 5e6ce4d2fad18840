/*
 * Passes price data posted to this Handler on to the DropFragment, on the Handler's thread.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

class DetailHandler extends Handler {
    final DropFragment owner;

    DetailHandler(DropFragment owner){
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what code 1 is handled, and its obj must be a HashMap of strings; every other code
        // is ignored.
        switch (msg.what) {
            case 1:{
                HashMap<String, String> data = (HashMap<String, String>) msg.obj;
                owner.updatePriceDisplay(data);
            }
            break;
            default:
                break;
        }
    }
}
