/*
 * Asks the user to confirm logout before anything else happens. LogoffConfirmListener sends the
 * logoff broadcast from the dialog's click callback.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;

/**
 * 退出登录监听器
 */
class LogoutClickListener implements View.OnClickListener {

    final More owner;

    /**
     * 构造函数
     *
     * @param owner More对象
     */
    LogoutClickListener(More owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.showConfirmDialog(owner.context, "", "确认退出登录?",
                new LogoffConfirmListener(this));
    }
}
