/*
 * Click handler that opens the ChangePassword screen when the row's account is the one currently
 * logged in. It passes along the environment name, platform name and user name shown in the row.
 * For any other account it asks the user to switch accounts first, and SwitchAccountListener
 * performs the switch if they confirm.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.activity.trade.ChangePassword;
import com.evnetra.htjy.android.util.DialogUtil;

/*package*/
class ChangePasswordListener implements View.OnClickListener {
    final ServiceAccountItem item;
    final ServiceAccountItem.ViewHolder holder;

    ChangePasswordListener(ServiceAccountItem item, ServiceAccountItem.ViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(item.context, ChangePassword.class);
        // An account counts as logged in only when its market is "1" and both its platform and
        // environment numbers match those of the current trade session.
        if (item.account.getMarket().equals("1") && item.account.getPlatformNumber() == item.application.getCommonTrade().getCurrent().getPlatformNumber() && item.account.getEnvirNumber() == item.application.getCommonTrade().getCurrent().getEnvirNumber()) {
            intent.putExtra("envir", holder.envirName);
            intent.putExtra("platform", holder.platformName.getText().toString());
            intent.putExtra("name", holder.userName.getText().toString());
            item.context.startActivity(intent);
        } else {
            DialogUtil.showConfirmDialog(item.context, "切换账户", "修改非登录账号密码需先切换账户,确定?",
                    new SwitchAccountListener(this));
        }
    }
}
