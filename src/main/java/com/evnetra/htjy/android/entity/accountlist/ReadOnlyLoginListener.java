/*
 * Icon-tap handler for ReadOnlyAccountAdapter rows that starts LoginCode with the row account's
 * stored credentials, unless that account is already the session's logged-in account. The result
 * returns to LoginList under request code 1, the same code LoginClickListener uses.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.activity.trade.LoginCode;
import com.evnetra.htjy.android.activity.trade.LoginList;

class ReadOnlyLoginListener implements View.OnClickListener {
    final ReadOnlyAccountAdapter adapter;

    ReadOnlyLoginListener(ReadOnlyAccountAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        //如果原已是登录状态，则不处理
        if (adapter.account.getMarket().equals("1") &&
                adapter.account.getPlatformNumber() == adapter.app.getSession().getUserInfo().getPlatformNumber() &&
                adapter.account.getEnvirNumber() == adapter.app.getSession().getUserInfo().getEnvirNumber()) {
            return;
        }

        // pendingAction becomes 2 only on the path that launches a login; the early return leaves
        // it unchanged.
        adapter.pendingAction = 2;

        Intent intent = new Intent(adapter.context, LoginCode.class);
        // The adapter's context must be the LoginList activity, or this cast throws
        // ClassCastException.
        LoginList ll = (LoginList) adapter.context;
        intent.putExtra("userid", adapter.account.getUserId());
        intent.putExtra("pwd", adapter.account.getPassword());
        intent.putExtra("envirnumber", adapter.account.getEnvirNumber());
        intent.putExtra("platformnumber", adapter.account.getPlatformNumber());
        ll.startActivityForResult(intent, 1);
    }
}
