/*
 * Finishes the MessageVerify screen when the back control is clicked, with no other state change
 * made here.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

/**
 * 返回按钮监听器，关闭当前界面
 */
class MessageVerifyBackClickListener implements View.OnClickListener {

    final MessageVerify owner;

    /**
     * 构造函数
     *
     * @param owner msgVerify对象
     */
    MessageVerifyBackClickListener(MessageVerify owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
