/*
 * Handles the confirm button of the delete dialog. If the row is the currently logged-in account,
 * it dismisses this dialog and asks a second time, sending that answer to LogoutConfirmListener.
 * Any other account is deleted at once through the parent's onAccountDeleted.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.DialogInterface;

import com.evnetra.htjy.android.util.DialogUtil;

class MainTabDeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteAccountClickListener parent;

    MainTabDeleteConfirmListener(DeleteAccountClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        if (parent.owner.account.getMarket().equals("1")
                && parent.owner.account.getPlatformNumber() == parent.owner.app.getNyTrade().getConfig().getJysNum()
                && parent.owner.account.getEnvirNumber() == parent.owner.app.getNyTrade().getConfig().getEnvNum()) {
            // Dismissed first, so the second confirmation dialog does not open on top of this one.
            dlg.dismiss();
            DialogUtil.showConfirmDialog(parent.owner.context,
                    "账户已登录", "确定删除当前已登录账户?", new LogoutConfirmListener(this));
        } else {
            parent.onAccountDeleted();
        }
    }
}
