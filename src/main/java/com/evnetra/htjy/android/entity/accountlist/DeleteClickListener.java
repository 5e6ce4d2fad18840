/*
 * Click handler on the row's default-account button. For an account other than the one currently
 * logged in, it sets the item's pendingAction to 2 and opens LoginCode for a result with request
 * code 1. It passes the account's user id, password, environment and platform numbers. Clicking
 * the logged-in account's button does nothing.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.activity.trade.LoginCode;
import com.evnetra.htjy.android.activity.trade.LoginListServiceActivity;

/*package*/
class DeleteClickListener implements View.OnClickListener {
    final ServiceAccountItem item;

    DeleteClickListener(ServiceAccountItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (!item.account.getMarket().equals("1") || item.account.getPlatformNumber() != item.application.getCommonTrade().getCurrent().getPlatformNumber() || item.account.getEnvirNumber() != item.application.getCommonTrade().getCurrent().getEnvirNumber()) {
            item.pendingAction = 2;
            Intent intent = new Intent(item.context, LoginCode.class);
            // The item's context must be a LoginListServiceActivity, because the result is
            // delivered to it; any other context throws ClassCastException here.
            LoginListServiceActivity act = (LoginListServiceActivity) item.context;
            intent.putExtra("userid", item.account.getUserId());
            intent.putExtra("pwd", item.account.getPassword());
            intent.putExtra("envirnumber", item.account.getEnvirNumber());
            intent.putExtra("platformnumber", item.account.getPlatformNumber());
            act.startActivityForResult(intent, 1);
        }
    }
}
