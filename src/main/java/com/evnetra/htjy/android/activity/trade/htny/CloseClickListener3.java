package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

/**
 * 关闭按钮监听器
 */
class CloseClickListener3 implements View.OnClickListener {

    final More owner;

    /**
     * 构造函数
     *
     * @param owner More对象
     */
    CloseClickListener3(More owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
