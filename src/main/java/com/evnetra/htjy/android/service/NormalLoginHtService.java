/*
 * On creation, looks up a stored account. If one exists, it binds that account's HtId through
 * NormalBindTask; if not, it starts NormalLoginTask for automatic login. On destroy it broadcasts
 * the service action.
 */
package com.evnetra.htjy.android.service;

import android.content.Intent;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.entity.login.UserInfo;

public class NormalLoginHtService extends AbstractLoginHtService {

    String doneMessage = "serviec执行完成";

    @Override
    public void onDestroy() {
        // super.onDestroy cancels the tasks registered through executeTask before the broadcast
        // goes out.
        super.onDestroy();
        AppLog.info("LoginHtByTradeService...onDestroy");

        Intent intent = new Intent();
        intent.setAction("cn.com.miya.action.service");
        this.sendBroadcast(intent);
    }

    void logMessage(String payload) {
        AppLog.info("NormalLoginHtService..." + payload);
    }

    @Override
    public void startLoginFlow() {
        // 2.根据user是否为空判断是否已经有交易账号
        AccountDao accountDao = new AccountDao(appContext);
        UserInfo user = accountDao.getHtAccount();
        // 3.有，进行绑定
        if (user != null) {
            logMessage("已登录慧通号");
            startLoginTask(user.getHtId());
        }
        // 4.无，进行自动登录
        else {
            logMessage("未登录慧通号，准备自动登录慧通号");
            startAutoLogin();
        }
    }

    private void startLoginTask(String htId) {
        // Started directly rather than through executeTask, so cancelAllTasks does not cancel it.
        new NormalBindTask(this, htId).execute();
    }

    private void startAutoLogin() {
        this.executeTask(new NormalLoginTask(this));
    }

}
