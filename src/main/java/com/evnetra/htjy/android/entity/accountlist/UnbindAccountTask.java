/*
 * Runs the bind or unbind call for one account row off the main thread and reports the outcome.
 * The constructor captures the session token, the user id and the numbers as strings on the
 * calling thread. unbindInBackground picks bind or unbind, updates the local database and the
 * account's extra on success, and encodes the outcome as an integer. showUnbindResult then
 * dismisses the progress dialog, shows a message for that code and relabels the row's button.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.AsyncTask;

import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.entity.login.LoginResponse;
import com.evnetra.htjy.android.entity.login.ResponseBase;
import com.evnetra.htjy.android.network.request.ApiClient;

/**
 * Binds the trade account to the server account, or unbinds it when it is already bound.
 */

class UnbindAccountTask extends AsyncTask {
    final DeleteAccountListener listener;
    final Dialog dialog;
    AccountDao accountDao;
    /**
     * Read from the local account record at construction; that record must exist, since
     * getHtAccount's result is dereferenced directly.
     */
    String sessionToken;
    String userId;
    String envirNumber;
    String platformNumber;
    ApiClient apiClient;

    UnbindAccountTask(DeleteAccountListener listener, Dialog dialog) {
        super();
        accountDao = new AccountDao(listener.item.context);
        sessionToken = accountDao.getHtAccount().getHtId();
        userId = listener.item.account.getUserId();
        envirNumber = Integer.toString(listener.item.account.getEnvirNumber());
        platformNumber = Integer.toString(listener.item.account.getPlatformNumber());
        apiClient = new ApiClient(listener.item.context);
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    protected Object doInBackground(Object aobj[]) {
        // The Object[] from execute is cast to Void[]; DeleteAccountListener passes new Void[0],
        // so the cast holds.
        return unbindInBackground((Void[]) aobj);
    }

    @Override
    protected void onPostExecute(Object obj) {
        showUnbindResult((Integer) obj);
    }

    /**
     * Result codes: 0 means an exception occurred, 1 unbind succeeded, 2 bind refused with retCode
     * 1002, 3 bind succeeded, 4 unbind failed, and 5 bind failed with any other code.
     */
    protected Integer unbindInBackground(Void avoid[]) {
        Integer result;
        try {
            // An extra of "-1" marks an unbound account, so a bind is requested; any other value
            // means the account is bound, so it is unbound.
            if (listener.item.account.getExtra().equals("-1")) {
                LoginResponse resp = apiClient.bindTradeAccount(
                        sessionToken, userId, platformNumber, envirNumber);
                if (resp.getRetCode() == 0) {
                    // On a successful bind the response's user data is saved locally and its htId
                    // becomes the account's extra, so later binds of the row show the account as
                    // bound.
                    accountDao.saveHtAccountInfo(resp);
                    listener.item.account.setExtra(resp.getUser().getHtId());
                    result = Integer.valueOf(3);
                } else if (resp.getRetCode() == 1002) result = Integer.valueOf(2);
                else result = Integer.valueOf(5);
            } else {
                ResponseBase resp = apiClient.unbindTradeAccount(
                        sessionToken, userId, platformNumber, envirNumber);
                if (resp.getRetCode() == 0) {
                    accountDao.unbindTradeAccount(userId, platformNumber, envirNumber);
                    // Resetting the extra to "-1" makes the next click and the next getView treat
                    // the account as unbound.
                    listener.item.account.setExtra("-1");
                    result = Integer.valueOf(1);
                } else {
                    result = Integer.valueOf(4);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from the network or database calls, including dereferencing a null
            // response, yields code 0.
            result = Integer.valueOf(0);
        }
        return result;
    }

    protected void showUnbindResult(Integer result) {
        super.onPostExecute(result);
        // The progress dialog is dismissed before any message dialog appears, whatever the code.
        dialog.dismiss();

        // Only codes 1 and 3 relabel the button; code 0 and any other unexpected value fall
        // through to the final message.
        if (result.intValue() == 1) {
            new AlertDialog.Builder(listener.item.context).setTitle("消息提示").setMessage("解除绑定成功!").setPositiveButton("确定", null).create().show();
            listener.holder.bindButton.setText("绑定");
        } else if (result.intValue() == 2)
            new AlertDialog.Builder(listener.item.context).setTitle("消息提示").setMessage("该账号已绑定过慧通号").setPositiveButton("确定", null).create().show();
        else if (result.intValue() == 3) {
            new AlertDialog.Builder(listener.item.context).setTitle("消息提示").setMessage("绑定成功!").setPositiveButton("确定", null).create().show();
            listener.holder.bindButton.setText("解绑");
        } else if (result.intValue() == 5)
            new AlertDialog.Builder(listener.item.context).setTitle("消息提示").setMessage("绑定失败!").setPositiveButton("确定", null).create().show();
        else if (result.intValue() == 4)
            new AlertDialog.Builder(listener.item.context).setTitle("消息提示").setMessage("解除绑定失败!").setPositiveButton("确定", null).create().show();
        else
            new AlertDialog.Builder(listener.item.context).setTitle("消息提示").setMessage("系统维护中").setPositiveButton("确定", null).create().show();
    }
}
