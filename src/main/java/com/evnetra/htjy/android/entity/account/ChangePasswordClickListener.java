/*
 * Handles a row's change-password button. For the currently logged-in account it opens
 * ChangePassword with the environment, platform text and username from the row's view holder. For
 * any other account it first asks the user to switch accounts, and SwitchAccountConfirmListener
 * does the switch by launching LoginCode.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.activity.trade.htny.ChangePassword;
import com.evnetra.htjy.android.util.DialogUtil;

class ChangePasswordClickListener implements View.OnClickListener {

    final MainTabItemRow owner;
    final MainTabItemRow.UnloggedViewHolder holder;

    ChangePasswordClickListener(MainTabItemRow owner, MainTabItemRow.UnloggedViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, ChangePassword.class);
        if (owner.account.getMarket().equals("1")
                && owner.account.getPlatformNumber() == owner.app.getNyTrade().getConfig().getJysNum()
                && owner.account.getEnvirNumber() == owner.app.getNyTrade().getConfig().getEnvNum()) {
            // These extras come from the holder's field and displayed views, not from the account
            // object, so ChangePassword gets what the row shows.
            intent.putExtra("envir", holder.envir);
            intent.putExtra("platform", holder.tvPlatform.getText().toString());
            intent.putExtra("name", holder.tvUsername.getText().toString());
            // Started with startActivity, not for a result, so LoginList gets no callback from
            // this path.
            owner.context.startActivity(intent);
        } else {
            DialogUtil.showConfirmDialog(owner.context,
                    "切换账户", "修改非登录账号密码需先切换账户,确定?",
                    new SwitchAccountConfirmListener(this));
        }
    }
}
