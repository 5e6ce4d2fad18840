/*
 * Row tap handler for LoginListServiceActivity. It stores the tapped row's account in accountItem,
 * then either starts the refresh task or asks the user to switch accounts. A row is treated as the
 * logged-in account only when market equals "1" and both its platform and environment numbers
 * equal those in the app's current trade request info.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.widget.AdapterView;

import com.evnetra.htjy.android.entity.accountlist.ServiceAccountItem;
import com.evnetra.htjy.android.util.DialogUtil;

/**
 * 服务版账号列表点击监听
 */
class LoginListServiceItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    LoginListServiceActivity loginListService;

    LoginListServiceItemClickListener(LoginListServiceActivity activity) {
        this.loginListService = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        ServiceAccountItem itemView = (ServiceAccountItem) this.loginListService.adapter
                .getEntry(position);
        // LoginListServiceSwitchDialogListener reads accountItem when the dialog is confirmed, so
        // this assignment must happen before the dialog is shown.
        loginListService.accountItem = itemView.getAccount();

        // 如果不是当前登录用户，则弹出更换用户提示框
        if (loginListService.accountItem.getMarket().equals("1")//未登录的账号点击都将切换登录
                && (loginListService.accountItem.getPlatformNumber() == loginListService.app.getCommonTrade().getRequestInfo().getPlatformNumber())
                && (loginListService.accountItem.getEnvirNumber() == loginListService.app.getCommonTrade().getRequestInfo().getEnvirNumber())) {
            loginListService.startRefreshTask();
        } else {
            // 切换账户
            DialogUtil.showConfirmDialog(loginListService.context, "切换账户", "查看非登录账户信息需先切换账户,确定切换账户?", new LoginListServiceSwitchDialogListener(this));
        }
    }
}
