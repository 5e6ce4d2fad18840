/*
 * Opens the Setting screen from the More screen when clicked. The intent is built with the owner's
 * context and started through the owner activity.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.view.View;

/**
 * 打开设置监听器
 */
class OpenSettingListener implements View.OnClickListener {

    final More owner;

    /**
     * 构造函数
     *
     * @param owner More对象
     */
    OpenSettingListener(More owner) {
        this.owner = owner;
    }

    /**
     * 点击监听器 <br>
     * 启动设置Activity
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, Setting.class);
        owner.startActivity(intent);
    }
}
