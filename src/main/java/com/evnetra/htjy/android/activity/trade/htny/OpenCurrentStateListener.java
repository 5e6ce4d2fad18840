/*
 * Opens the CurrentState screen from the More screen when clicked. It uses the owner's context for
 * the intent and the owner to start it.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.view.View;

/**
 * 打开当前状态监听器
 */
class OpenCurrentStateListener implements View.OnClickListener {

    final More owner;

    /**
     * 构造函数
     *
     * @param owner More对象
     */
    OpenCurrentStateListener(More owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, CurrentState.class);
        owner.startActivity(intent);
    }
}
