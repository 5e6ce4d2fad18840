/*
 * Handles the delete button of an account row. A click builds a question from the holder's
 * environment name and user name and shows a confirm dialog whose OK listener gets this object,
 * which later calls deleteAccount. deleteAccount passes the account's ids to
 * AccountManager.saveSelection, removes the stored trade account and its binding, shows a toast,
 * hides the row's buttons and reloads the list on the LoginList screen.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.view.View;
import android.widget.Toast;

import com.evnetra.htjy.android.activity.trade.LoginList;
import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.util.DialogUtil;

class AccountListDeleteClickListener implements View.OnClickListener {
    final AccountListAdapter adapter;
    final AccountListAdapter.AccountViewHolder holder;

    AccountListDeleteClickListener(AccountListAdapter adapter, AccountListAdapter.AccountViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // 提示框删除
        StringBuffer strBuff = new StringBuffer().append("你确定要删除")
                .append(holder.envirName).append("账号:")
                .append(holder.usernameView.getText().toString()).append("吗?");

        DialogUtil.showConfirmDialog(adapter.context, "账号删除", strBuff.toString(), "确定", "取消",
                new AccountListDeleteConfirmListener(this), new DeleteCancelListener(this));
    }

    /**
     * Reads adapter.account, not the holder, so it removes whichever account the adapter holds
     * now, while the dialog text came from the holder's views.
     */
    final void deleteAccount() {
        AccountManager mgr = new AccountManager(adapter.context);
        mgr.saveSelection(adapter.account.getPlatformNumber(), adapter.account.getEnvirNumber(), adapter.account.getUserId());
        // 删除数据库账户
        AccountDao dao = new AccountDao(adapter.context);
        dao.deleteTradeAccount(adapter.account.getUserId(), adapter.account.getPlatformNumber() + "", adapter.account.getEnvirNumber() + "");
        // 删除绑定
        adapter.unbindAccount(adapter.account.getPlatformNumber() + "", adapter.account.getEnvirNumber() + "", adapter.account.getUserId());
        StringBuffer strBuff = new StringBuffer().append("已删除")
                .append(adapter.app.findCommodityName(adapter.account.getPlatformNumber(), adapter.account.getEnvirNumber()))
                .append("账号:").append(adapter.account.getUserId()).append(".");
        Toast.makeText(adapter.context, strBuff, Toast.LENGTH_SHORT).show();
        holder.changePwdButton.setVisibility(View.GONE);
        holder.deleteButton.setVisibility(View.GONE);
        // The cast needs the adapter's context to be LoginList; any other context throws
        // ClassCastException after the delete has already run.
        LoginList ll = (LoginList) adapter.context;
        ll.loadAccountList();
    }
}
