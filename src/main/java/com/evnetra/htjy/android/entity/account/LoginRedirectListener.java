/*
 * Handles a click on an account row by sending the user to the LoginCode screen with that row's
 * stored credentials. Nothing happens when the row is already the logged-in account on the Ny
 * trade session. It reads the account, app and context from the owning MainTabItemRow and sets the
 * row's position to 2 before launching.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.activity.trade.htny.LoginCode;
import com.evnetra.htjy.android.activity.trade.htny.LoginList;

class LoginRedirectListener implements View.OnClickListener {

    final MainTabItemRow owner;

    LoginRedirectListener(MainTabItemRow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Only an account other than the currently logged-in one has to log in again
        if (!(owner.account.getMarket().equals("1")
                && owner.account.getPlatformNumber() == owner.app.getNyTrade().getConfig().getJysNum()
                && owner.account.getEnvirNumber() == owner.app.getNyTrade().getConfig().getEnvNum())) {
            // AccountLoadTask branches on this position value, so it is set before the login
            // screen starts.
            owner.position = 2;
            Intent intent = new Intent(owner.context, LoginCode.class);
            // The cast requires the row's context to be a LoginList activity; any other context
            // throws ClassCastException before the intent is sent.
            LoginList loginList = (LoginList) owner.context;
            intent.putExtra("userid", owner.account.getUserId());
            intent.putExtra("pwd", owner.account.getPassword());
            intent.putExtra("envirnumber", owner.account.getEnvirNumber());
            intent.putExtra("platformnumber", owner.account.getPlatformNumber());
            // Request code 1 lets LoginList tell this result apart from codes 3 and 4, which the
            // switch and change-password paths use.
            loginList.startActivityForResult(intent, 1);
        }
    }

}
