/*
 * Sends one Message per tap to the adapter's handler: what is 0x05, the data Bundle holds the row
 * index under "selIndex", and obj is the code of the TradeAccount at that index.
 */
package com.evnetra.htjy.android.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * Reports the selected option's index and code to the adapter's handler.
 */
class OptionClickListener implements View.OnClickListener {
    private final LoginOptionsAdapter adapter;
    private final int index;

    OptionClickListener(LoginOptionsAdapter loginOptionsAdapter, int i) {
        adapter = loginOptionsAdapter;
        this.index = i;
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putInt("selIndex", index);
        msg.setData(data);
        msg.what = 0x05;
        // The code is read at click time. If the list changed after binding, the index picks
        // whatever entry sits there now.
        msg.obj = adapter.items.get(index).getCode();
        adapter.handler.sendMessage(msg);

    }
}
