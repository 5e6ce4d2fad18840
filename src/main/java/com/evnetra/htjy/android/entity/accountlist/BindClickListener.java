/*
 * On click, shows a progress dialog and starts a BindTask that holds this listener. The task
 * reaches the adapter, the account and the row's bind button through this object, and it dismisses
 * the dialog when it finishes.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.app.Dialog;
import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;

class BindClickListener implements View.OnClickListener {
    final AccountListAdapter adapter;
    final AccountListAdapter.AccountViewHolder holder;

    BindClickListener(AccountListAdapter adapter, AccountListAdapter.AccountViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = DialogUtil.showProgressDialog(adapter.context, "正在接收数据");
        new BindTask(this, dialog).execute(new Void[0]);
    }
}
