/*
 * Handles the delete button on an account row by building a confirmation message from the platform
 * name and the displayed username, then showing a two-button dialog. Confirm goes to
 * MainTabDeleteConfirmListener, which may ask a second time for a logged-in account and eventually calls
 * onAccountDeleted. Cancel goes to MainTabDismissDialogListener. onAccountDeleted updates the stored
 * account record, deletes the account, shows a toast, hides the row's buttons and asks LoginList to
 * refresh its list.
 */
package com.evnetra.htjy.android.entity.account;

import android.view.View;
import android.widget.Toast;

import com.evnetra.htjy.android.activity.trade.htny.LoginList;
import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.util.DialogUtil;

class DeleteAccountClickListener implements View.OnClickListener {
    final MainTabItemRow owner;
    /**
     * Holds the row's views: its username text goes into the dialog message, and its buttons are
     * hidden once deletion is done.
     */
    final MainTabItemRow.UnloggedViewHolder viewHolder;

    DeleteAccountClickListener(MainTabItemRow owner, MainTabItemRow.UnloggedViewHolder viewHolder) {
        this.owner = owner;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        StringBuffer text = new StringBuffer()
                .append("你确定要删除")
                .append(owner.app.getNyTrade().getConfig().findItemName(owner.account.getPlatformNumber(), owner.account.getEnvirNumber()))
                .append("账号:")
                .append(viewHolder.tvUsername.getText().toString())
                .append("吗?");
        DialogUtil.showConfirmDialog(
                owner.context,
                "账号删除",
                text.toString(),
                "确定",
                "取消",
                new MainTabDeleteConfirmListener(this),
                new MainTabDismissDialogListener(this));
    }

    /**
     * Both confirm paths call this once deletion is decided. The toast uses the stored user id,
     * not the displayed username text.
     */
    final void onAccountDeleted() {
        AccountQuery dbManager = new AccountQuery(owner.context);
        // The record is identified by platform number, environment number and user id together.
        dbManager.updateAccount(
                owner.account.getPlatformNumber(),
                owner.account.getEnvirNumber(),
                owner.account.getUserId());
        new AccountDao(owner.context).deleteTradeAccount(owner.account.getUserId(),
                "" + owner.account.getPlatformNumber(), "" + owner.account.getEnvirNumber());

        StringBuffer deleteSuccessful = new StringBuffer()
                .append("已删除")
                .append(owner.app.getNyTrade().getConfig()
                        .findItemName(owner.account.getPlatformNumber(), owner.account.getEnvirNumber()))
                .append("账号:")
                .append(owner.account.getUserId())
                .append(".");
        Toast.makeText(owner.context, deleteSuccessful,
                Toast.LENGTH_SHORT).show();

        // Hides the change-password and delete buttons before the list refresh redraws the rows.
        viewHolder.btChangePwd.setVisibility(View.GONE);
        viewHolder.btDelete.setVisibility(View.GONE);

        ((LoginList) owner.context).reloadList();
    }
}
