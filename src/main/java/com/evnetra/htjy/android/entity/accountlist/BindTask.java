/*
 * Binds or unbinds the adapter's trade account on the server in the background, choosing the
 * direction from the account's extra value, then reports the outcome on the main thread. The
 * constructor reads the session token, user, platform and environment numbers when the button is
 * clicked. bindAccount turns the server response into a small result code, and showBindResult
 * dismisses the progress dialog, shows a matching alert and flips the button label. The shared
 * account object is changed on the background thread and later read by the adapter on the UI
 * thread.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.AsyncTask;

import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.entity.login.LoginResponse;
import com.evnetra.htjy.android.network.request.ApiClient;

class BindTask extends AsyncTask {
    final BindClickListener parent;
    final Dialog progressDialog;
    AccountDao accountDao;
    String sessionToken;
    String userId;
    String envirNumber;
    String platformNumber;
    ApiClient tradeService;

    /**
     * All request values are captured here, on the calling thread. getHtAccount must return a
     * non-null account, or the constructor throws before the task starts.
     */
    BindTask(BindClickListener parent, Dialog progressDialog) {
        this.parent = parent;
        this.progressDialog = progressDialog;
        accountDao = new AccountDao(parent.adapter.context);
        sessionToken = accountDao.getHtAccount().getNickName();
        userId = parent.adapter.account.getUserId();
        envirNumber = Integer.toString(parent.adapter.account.getEnvirNumber());
        platformNumber = Integer.toString(parent.adapter.account.getPlatformNumber());
        tradeService = new ApiClient(parent.adapter.context);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return bindAccount((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showBindResult((Integer) result);
    }

    /**
     * Result codes: 0 is an exception, 1 is unbound, 2 is already bound (retCode 1002), 3 is
     * bound, 4 is unbind failed and 5 is bind failed. For example, a bind request answered with
     * retCode 1002 returns 2.
     */
    protected Integer bindAccount(Void... params) {
        Integer res;
        try {
            if (parent.adapter.account.getExtra().equals("-1")) {
                //未绑定的，发起绑定请求
                LoginResponse ret = tradeService.bindTradeAccount(sessionToken, userId, platformNumber, envirNumber);
                if (ret.getRetCode() == 0) {
                    // On a successful bind, the returned info is saved locally and the extra is
                    // set to the returned user's nick name. The extra is then no longer "-1", so
                    // the next click unbinds.
                    accountDao.saveHtAccountInfo(ret);
                    parent.adapter.account.setExtra(ret.getUser().getNickName());
                    res = 3;
                } else if (ret.getRetCode() == 1002) {
                    res = 2; //has been binding
                } else {
                    res = 5; //fail
                }
            } else {
                //已绑定的，发起解绑定请求
                LoginResponse ret = tradeService.unbindTradeAccount(sessionToken, userId, platformNumber, envirNumber);
                if (ret.getRetCode() == 0) {
                    accountDao.unbindTradeAccount(userId, platformNumber, envirNumber);
                    // The extra goes back to "-1" so the row offers binding again.
                    parent.adapter.account.setExtra("-1");
                    res = 1;
                } else {
                    res = 4;
                }
            }
        } catch (Exception ex) {
            // Any exception, including a null response, gives 0, which falls into the final else
            // alert.
            ex.printStackTrace();
            res = 0;
        }
        return res;
    }


    /**
     * Runs on the main thread. Only codes 1 and 3 change the button label, so a failed or repeated
     * bind leaves the label as it was. Code 0 and any unlisted code reach the last branch.
     */
    protected void showBindResult(Integer res) {
        super.onPostExecute(res);
        progressDialog.dismiss();
        if (res == 1) {
            AlertDialog.Builder alert = new AlertDialog.Builder(parent.adapter.context);
            alert.setTitle("消息提示").setMessage("解除绑定成功!").setPositiveButton("确定", null).create().show();
            parent.holder.bindButton.setText("绑定");
        } else if (res == 2) {
            AlertDialog.Builder alert = new AlertDialog.Builder(parent.adapter.context);
            alert.setTitle("消息提示").setMessage("该账号已绑定过慧通号").setPositiveButton("确定", null).create().show();
        } else if (res == 3) {
            AlertDialog.Builder alert = new AlertDialog.Builder(parent.adapter.context);
            alert.setTitle("消息提示").setMessage("绑定成功!").setPositiveButton("确定", null).create().show();
            parent.holder.bindButton.setText("解绑");
        } else if (res == 5) {
            AlertDialog.Builder alert = new AlertDialog.Builder(parent.adapter.context);
            alert.setTitle("消息提示").setMessage("绑定失败!").setPositiveButton("确定", null).create().show();
        } else if (res == 4) {
            AlertDialog.Builder alert = new AlertDialog.Builder(parent.adapter.context);
            alert.setTitle("消息提示").setMessage("解除绑定失败!").setPositiveButton("确定", null).create().show();
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(parent.adapter.context);
            alert.setTitle("消息提示").setMessage("系统维护中").setPositiveButton("确定", null).create().show();
        }
    }
}
