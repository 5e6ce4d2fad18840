/*
 * Handles the delete button of an account row. onClick asks for confirmation with a dialog naming
 * the environment and user, and DeleteDialogListener or DismissListener handles the answer.
 * deleteAccount does the removal: it saves the selection, deletes the local record, starts the
 * server unbind, reports the deletion, hides the row's delete buttons and reloads the list.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.view.View;
import android.widget.Toast;

import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.util.DialogUtil;

/*package*/
class DeleteConfirmListener implements View.OnClickListener {
    final ServiceAccountItem item;
    final ServiceAccountItem.ViewHolder holder;

    DeleteConfirmListener(ServiceAccountItem item, ServiceAccountItem.ViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        StringBuffer tips = (new StringBuffer()).append("你确定要删除").append(holder.envirName).append("账号:").
                append(holder.userName.getText().toString()).append("吗?");
        DialogUtil.showConfirmDialog(item.context, "账号删除", tips.toString(), "确定", "取消", new DeleteDialogListener(this),
                new DismissListener(this));
    }

    final void deleteAccount() {
        AccountManager accountManager = new AccountManager(item.context);
        accountManager.saveSelection(item.account.getPlatformNumber(), item.account.getEnvirNumber(), item.account.getUserId());
        AccountDao dao = new AccountDao(item.context);
        // Platform and environment numbers are turned into decimal strings by appending them to an
        // empty string; for example, platform 3 becomes "3".
        dao.deleteTradeAccount(item.account.getUserId(), (new StringBuilder()).append("").append(item.account.getPlatformNumber()).toString(), (new StringBuilder()).append("").append(item.account.getEnvirNumber()).toString());
        // The server unbind runs in a background task that is not waited for, so the toast below
        // appears whether or not the server call succeeds.
        item.deleteAccountOnServer((new StringBuilder()).append("").append(item.account.getPlatformNumber()).toString(), (new StringBuilder()).append("").append(item.account.getEnvirNumber()).toString(), item.account.getUserId());
        StringBuffer buffer = new StringBuffer();
        buffer.append("已删除").append(item.application.findCommodityName(item.account.getPlatformNumber(), item.account.getEnvirNumber())).append("账号:").append(item.account.getUserId()).append(".");
        Toast.makeText(item.context, buffer, Toast.LENGTH_SHORT).show();
        // Both visible delete buttons are hidden at once, so the removed row offers no further
        // delete or password action before the list is reloaded.
        holder.deletePwdButton.setVisibility(View.GONE);
        holder.deleteButton.setVisibility(View.GONE);
        item.activity.reloadList();
    }
}
