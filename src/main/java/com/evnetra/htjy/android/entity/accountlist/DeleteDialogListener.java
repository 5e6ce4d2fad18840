/*
 * Positive-answer handler for the delete confirmation. A logged-in account gets a second
 * confirmation, whose LogoutDialogListener logs out before deleting. Any other account is deleted
 * at once through DeleteConfirmListener.deleteAccount.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.content.DialogInterface;

import com.evnetra.htjy.android.util.DialogUtil;

/*package*/
class DeleteDialogListener implements DialogInterface.OnClickListener
{


    DeleteDialogListener(DeleteConfirmListener confirmListener)
    {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (confirmListener.item.account.getMarket().equals("1") && confirmListener.item.account.getPlatformNumber() == confirmListener.item.application.getCommonTrade().getCurrent().getPlatformNumber() && confirmListener.item.account.getEnvirNumber() == confirmListener.item.application.getCommonTrade().getCurrent().getEnvirNumber())
        {
            // The first dialog is dismissed before the second opens, so the two are not stacked on
            // screen.
            dialog.dismiss();
            DialogUtil.showConfirmDialog(confirmListener.item.context, "账户已登录", "确定删除当前已登录账户?", new LogoutDialogListener(this));
        } else
        {
            confirmListener.deleteAccount();
        }
    }

    final DeleteConfirmListener confirmListener;
}
