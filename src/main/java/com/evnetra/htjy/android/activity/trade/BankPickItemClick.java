/*
 * Handles a pick in the popup list: the entry at that position in the activity's typeList is shown
 * in whatView, where TransferSubmitClick later reads it, and the popup is closed.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class BankPickItemClick implements AdapterView.OnItemClickListener {
    final BankOperateTransfer activity;

    BankPickItemClick(BankOperateTransfer bankOperateTransfer) {
        this.activity = bankOperateTransfer;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // Position indexes typeList directly, so typeList must hold the same rows, in the same
        // order, as the adapter.
        String item = activity.typeList.get(position);

        // 设置view上的文字
        activity.whatView.setText(item);
        // The popup is read back from whatView's tag, so whoever shows it must store it there
        // first.
        PopupWindow popupWindow = (PopupWindow) activity.whatView.getTag();
        popupWindow.dismiss();

    }
}
