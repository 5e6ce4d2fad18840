/*
 * Handles a click on an account row in one of two ways. If the row is already the logged-in
 * account, it loads that account's details; otherwise it sends the user through LoginCode to log
 * in with the row's stored credentials. The branch is chosen by the same three-part test the other
 * row listeners use: login status "1", a matching platform number and a matching environment
 * number.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.activity.trade.htny.LoginCode;
import com.evnetra.htjy.android.activity.trade.htny.LoginList;

class SwitchAccountListener implements View.OnClickListener {

    final MainTabItemRow owner;

    SwitchAccountListener(MainTabItemRow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.account.getMarket().equals("1")
                && owner.account.getPlatformNumber() == owner.app.getNyTrade().getConfig().getJysNum()
                && owner.account.getEnvirNumber() == owner.app.getNyTrade().getConfig().getEnvNum()) {
            // Position 1 makes AccountLoadTask query firm info and open AccountInfo on success, so
            // it must be set before loadAccountAsync starts the task.
            owner.position = 1;
            owner.loadAccountAsync();
        } else {
            Intent intent = new Intent(owner.context, LoginCode.class);
            LoginList loginList = (LoginList) owner.context;
            intent.putExtra("userid", owner.account.getUserId());
            intent.putExtra("pwd", owner.account.getPassword());
            intent.putExtra("envirnumber", owner.account.getEnvirNumber());
            intent.putExtra("platformnumber", owner.account.getPlatformNumber());
            // Request code 3 marks this launch for LoginList's result handling.
            loginList.startActivityForResult(intent, 3);
        }
    }

}
