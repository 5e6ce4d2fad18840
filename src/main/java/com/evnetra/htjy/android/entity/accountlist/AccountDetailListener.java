/*
 * Click handler that clears the stored password for a row's account in the local account database.
 * It then shows, in a message dialog, whatever text the password-record query returns for the same
 * key.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.app.AlertDialog;
import android.view.View;

import com.evnetra.htjy.android.db.AccountDao;

/*package*/
class AccountDetailListener implements View.OnClickListener {
    final ServiceAccountItem item;

    AccountDetailListener(ServiceAccountItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        String name;
        String sessionId;
        AccountDao dao = new AccountDao(item.context);
        String userId = item.account.getUserId();
        // The account's int environment and platform numbers are turned into decimal strings, the
        // form these AccountDao calls take; for example, 2 becomes "2".
        String envirNumber = Integer.toString(item.account.getEnvirNumber());
        String platformNumber = Integer.toString(item.account.getPlatformNumber());
        // The session id comes from the locally stored account record, so that record must exist
        // when the button is clicked.
        sessionId = dao.getHtAccount().getHtId();
        dao.clearPassword(userId, platformNumber, envirNumber, sessionId);
        // The query runs after the clear, so the dialog shows the record as it stands once
        // clearing has finished.
        name = dao.queryPasswordRecord(userId, platformNumber, envirNumber, sessionId);

        new AlertDialog.Builder(item.context).setTitle("消息提示").setMessage(name).setPositiveButton("确定", null).create().show();
    }

}
