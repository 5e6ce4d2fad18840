/*
 * Shows toasts on the announcement query screen for messages posted by PublicInfoQueryThread,
 * which runs off the UI thread. A what of 0 means the reply could not be parsed and shows a
 * generic text. A what of 1 carries the parsed map in obj and shows its "message" entry. Any other
 * code is ignored.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

class PublicInfoHandler extends Handler {
    final PublicInfo owner;

    PublicInfoHandler(PublicInfo owner) {
        this.owner = owner;
    }

    @SuppressLint("HandlerLeak")
    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Toast.makeText(owner.context, "服务器返回数据失败",
                        Toast.LENGTH_SHORT).show();
                break;
            case 1:
                HashMap<String, Object> errMsg = (HashMap<String, Object>) msg.obj;
                DialogUtil.showToast(owner.context,
                        (String) errMsg.get("message"), Toast.LENGTH_SHORT);
                break;
        }
    }
}
