/*
 * Handles the reply to a login made with a verification code from LoginCodeFragment; only message
 * what 4 is processed. On success, it saves the account, marks it as the auto-login account and
 * makes it current. It then either opens ChangePassword or completes the login by setting the
 * session flags, starting the login service, broadcasting changeaccount and finishing the activity
 * with result 1. On failure, it shows a dialog, and when a reply exists it refreshes the
 * verification code first.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.flavor.resolver.ServiceClassResolver;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

class LoginResultHandler extends Handler {
    LoginCodeFragment loginFragment;

    LoginResultHandler(LoginCodeFragment tradeLoginActivity) {
        this.loginFragment = tradeLoginActivity;
    }

    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 交易登录结果处理
            case 4:
                HashMap<String, Object> resultMap = (HashMap<String, Object>) msg.obj;
                // Any non-null map must hold a Boolean under result; a null map leads to the
                // generic login failure message.
                if (resultMap != null && (Boolean) resultMap.get("result")) {
                    // 更新登录的账户
                    AccountDao dao = new AccountDao(loginFragment.context);
                    dao.saveAndAutoLogin(String.valueOf(loginFragment.platformNumber),
                            String.valueOf(loginFragment.envNumber),
                            loginFragment.userId);

                    // 更新最后选择的账户
                    AccountDao accountDao = new AccountDao(loginFragment.context);
                    // getAutoLoginAccount below reads back the account set here for the same
                    // platform and environment strings.
                    accountDao.setAutoLoginAccount(String.valueOf(loginFragment.platformNumber),
                            String.valueOf(loginFragment.envNumber),
                            loginFragment.userId);

                    // 读取最后选择的账户，保持本地账户信息
                    TradeAccount selectedAccount = new AccountDao(
                            loginFragment.context).getAutoLoginAccount(String
                            .valueOf(loginFragment.platformNumber), String
                            .valueOf(loginFragment.envNumber));
                    // The current trade account is the one read back from the store, not one built
                    // from the fragment's fields.
                    loginFragment.app.getCommonTrade().setCurrent(selectedAccount);

                    if (resultMap != null) {
                        if (resultMap.get("forcechangepw") != null
                                && (Boolean) resultMap.get("forcechangepw")) {
                            // 跳转到修改密码页面
                            Intent intent = new Intent(loginFragment.context, ChangePassword.class);
                            // The reply with request code 20 goes to the fragment, and the session
                            // flags, service start and broadcast below do not run on this path.
                            loginFragment.startActivityForResult(intent, 20);
                        } else {
                            Toast.makeText(
                                    loginFragment.context,
                                    "最后一次登录来源：\n" + resultMap.get("module")
                                            + "\n上次登录ip：\n"
                                            + resultMap.get("ip")
                                            + "\n上次登录时间：\n"
                                            + resultMap.get("time"),
                                    Toast.LENGTH_LONG).show();

                            loginFragment.app.initialized = true;
                            loginFragment.app.getSession()
                                    .setLoggedIn(true);

                            // 启动后台服务
                            Class serviceClass = ServiceClassResolver
                                    .getLoginService(loginFragment.context);
                            // ServiceClassResolver decides which service class is started.
                            loginFragment.context.startService(new Intent(
                                    loginFragment.context, serviceClass));

                            // 通知账户已切换
                            Intent intent = new Intent();
                            intent.setAction("changeaccount");
                            // setPackage keeps the changeaccount broadcast to receivers inside
                            // this app's package.
                            intent.setPackage(loginFragment.context
                                    .getPackageName());
                            loginFragment.context.sendBroadcast(intent);

                            loginFragment.getActivity().setResult(1);
                            // The host activity closes with result 1 only on this path.
                            loginFragment.getActivity().finish();
                        }
                    }

                } else {
                    if (resultMap == null) {
                        DialogUtil.showMessage(loginFragment.context, "登录失败");

                    } else {
                        // 刷新验证码
                        loginFragment.refreshCode();
                        // refreshCode runs for any non-null failed reply, before the server
                        // message is shown in a dialog. A null reply only shows the fixed failure
                        // text.
                        String msgString = (String) resultMap.get("message");
                        DialogUtil.showMessage(loginFragment.context, msgString);
                    }

                }
                break;
            default:
                break;
        }
    }
}
