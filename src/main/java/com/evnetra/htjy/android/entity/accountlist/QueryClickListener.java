/*
 * Clears the stored password record for the adapter's account, then queries that record and shows
 * the returned string in an alert. Both DAO calls are keyed by user, platform, environment and the
 * session token taken from getHtAccount's nick name, and they run on the main thread.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.app.AlertDialog;
import android.view.View;

import com.evnetra.htjy.android.db.AccountDao;

class QueryClickListener implements View.OnClickListener {
    final AccountListAdapter adapter;

    QueryClickListener(AccountListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        AccountDao accountDao = new AccountDao(adapter.context);
        String userId = adapter.account.getUserId();
        String envirNumber = Integer.toString(adapter.account.getEnvirNumber());
        String platformNumber = Integer.toString(adapter.account.getPlatformNumber());

        String sessionToken = accountDao.getHtAccount().getNickName();
        // The clear runs before the query, so the alert shows the record as it is after clearing.
        accountDao.clearPassword(userId, platformNumber, envirNumber, sessionToken);
        String strResult = accountDao.queryPasswordRecord(userId, platformNumber, envirNumber, sessionToken);
        AlertDialog.Builder alert = new AlertDialog.Builder(adapter.context);
        alert.setTitle("消息提示").setMessage(strResult).setPositiveButton("确定", null).create().show();
    }
}
