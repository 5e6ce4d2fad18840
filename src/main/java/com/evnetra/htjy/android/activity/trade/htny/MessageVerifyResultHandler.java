/*
 * Passes messages whose what is 0 to owner.handleResult, casting obj to a HashMap of String to
 * Object. Messages with any other what value are ignored.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

class MessageVerifyResultHandler extends Handler {

    final MessageVerify owner;

    MessageVerifyResultHandler(MessageVerify owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                owner.handleResult((HashMap<String, Object>) msg.obj);
                break;
        }
    }
}
