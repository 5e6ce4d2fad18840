/*
 * Handles a tap on a LoginList row by storing the tapped account in loginList.selectedAccount,
 * then either refreshing account data or asking to switch accounts. An account counts as current
 * only when its market is "1" and its platform and environment numbers match the app's current
 * trade request info. Only in that case is refreshAccountsAsync called directly.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.widget.AdapterView;

import com.evnetra.htjy.android.entity.accountlist.AccountListAdapter;
import com.evnetra.htjy.android.util.DialogUtil;

/**
 * 账号列表点击监听
 */
class LoginListItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    LoginList loginList;

    LoginListItemClickListener(LoginList tradeLoginListActivity) {
        this.loginList = tradeLoginListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i,
                            long l) {
        AccountListAdapter itemView = (AccountListAdapter) this.loginList.adapter
                .getEntry(i);
        loginList.selectedAccount = itemView.getAccount();

        // Any other account gets a confirm dialog whose OK handler reads selectedAccount, so that
        // field must be assigned first.
        if ((loginList.selectedAccount.getMarket().equals("1")//未登录的账号点击都将切换登录
                && (loginList.selectedAccount.getPlatformNumber() == loginList.app.getCommonTrade().getRequestInfo().getPlatformNumber())
                && (loginList.selectedAccount.getEnvirNumber() == loginList.app.getCommonTrade().getRequestInfo().getEnvirNumber()))) {
            // 当前登录用户则直接查看
            loginList.refreshAccountsAsync();

        } else {
            // 切换账户
            DialogUtil.showConfirmDialog(loginList.context, "切换账户", "查看非登录账户信息需先切换账户,确定切换账户?", new AccountSwitchDialogListener(this));
        }
    }

}
