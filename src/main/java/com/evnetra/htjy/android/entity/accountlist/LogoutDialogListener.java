/*
 * Handler for confirming deletion of the account that is currently logged in. It logs out, deletes
 * the account through the chain back to DeleteConfirmListener, and then runs
 * ForceLogout.logoutAndNotify on a fresh instance.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.content.DialogInterface;

import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.data.ForceLogout;

/*package*/
class LogoutDialogListener implements DialogInterface.OnClickListener
{


    LogoutDialogListener(DeleteDialogListener dialogListener)
    {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        ForceLogout forceLogout = new ForceLogout(dialogListener.confirmListener.item.context);
        // Logging out comes before deleteAccount, so the account is no longer the active session
        // when its records are removed.
        forceLogout.logout();
        dialogListener.confirmListener.deleteAccount();
        AccountDao accountDao = new AccountDao(dialogListener.confirmListener.item.context);
        if (accountDao.getHtAccount() == null)
        {
            forceLogout = new ForceLogout(dialogListener.confirmListener.item.context);
            forceLogout.logoutAndNotify();
        } else
        {
            forceLogout = new ForceLogout(dialogListener.confirmListener.item.context);
            forceLogout.logoutAndNotify();
        }
    }

    final DeleteDialogListener dialogListener;
}
