/*
 * Finishes the More screen when its close control is clicked; the listener holds only a reference
 * to that screen.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

/**
 * 关闭按钮监听器
 */
class MoreCloseClickListener implements View.OnClickListener {

    final More owner;

    /**
     * 构造函数
     *
     * @param owner More对象
     */
    MoreCloseClickListener(More owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
