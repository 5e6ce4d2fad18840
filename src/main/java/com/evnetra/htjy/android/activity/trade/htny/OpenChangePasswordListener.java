/*
 * Opens the ChangePassword screen from the More screen. The intent is built with the owner's
 * context and started through the owner activity.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.view.View;

/**
 * 打开修改密码界面监听器
 */
class OpenChangePasswordListener implements View.OnClickListener {

    final More owner;

    /**
     * 构造函数
     *
     * @param owner More对象
     */
    OpenChangePasswordListener(More owner) {
        this.owner = owner;
    }

    /**
     * 点击监听器 <br>
     * 跳转进入修改密码界面
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, ChangePassword.class);
        owner.startActivity(intent);
    }
}
