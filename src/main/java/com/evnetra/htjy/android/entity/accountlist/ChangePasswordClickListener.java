/*
 * Opens the change-password screen, but only for the session's logged-in account. For any other
 * account it shows a confirm dialog about switching accounts, and AccountListSwitchAccountListener
 * handles the confirmation. The extras come from the holder's displayed texts and envirName, so
 * they reflect what getView bound last.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.activity.trade.ChangePassword;
import com.evnetra.htjy.android.util.DialogUtil;

class ChangePasswordClickListener implements View.OnClickListener {
    final AccountListAdapter adapter;
    final AccountListAdapter.AccountViewHolder holder;

    ChangePasswordClickListener(AccountListAdapter adapter, AccountListAdapter.AccountViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ChangePassword.class);
        //修改密码时判断，如果不是已登录账户，则提示先登录账户
        if (!adapter.account.getMarket().equals("1") ||
                adapter.account.getPlatformNumber() != adapter.app.getSession().getUserInfo().getPlatformNumber() ||
                adapter.account.getEnvirNumber() != adapter.app.getSession().getUserInfo().getEnvirNumber()) {

            // Returns without starting the activity, so the intent built above is used only on the
            // logged-in path.
            DialogUtil.showConfirmDialog(adapter.context, "切换账户", "修改非登录账号密码需先切换账户,确定?",
                    new AccountListSwitchAccountListener(this));
            return;
        }

        // Values are read from the holder's views, so the platform extra is the display name, not
        // the platform number.
        intent.putExtra("envir", holder.envirName);
        intent.putExtra("platform", holder.platformView.getText().toString());
        intent.putExtra("name", holder.usernameView.getText().toString());
        adapter.context.startActivity(intent);
    }
}
