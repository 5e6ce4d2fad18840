/*
 * Applies a code-less login reply on the thread whose looper owns this handler; only message what
 * 4 is handled. On success, it stores the account as the auto-login account and makes it current.
 * It then opens ChangePassword when forcechangepw is true, or else marks the session logged in,
 * starts the login service, broadcasts changeaccount and finishes the host activity with result 1.
 * A null reply only shows a toast. Any other failure shows the server message and finishes the
 * activity with a result chosen by rcode.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.entity.accountlist.AccountManager;
import com.evnetra.htjy.android.flavor.resolver.ServiceClassResolver;

import java.util.HashMap;

class LoginNoCodeResultHandler extends Handler {
    LoginNoCodeFragment fragment;

    LoginNoCodeResultHandler(LoginNoCodeFragment noCodeFragment) {
        this.fragment = noCodeFragment;
    }

    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 交易登录结果处理
            case 4:
                // A null map means there is no usable server reply; otherwise result must hold a
                // Boolean.
                HashMap<String, Object> resultMap = (HashMap<String, Object>) msg.obj;
                if (resultMap != null && (Boolean) resultMap.get("result")) {
                    // 更新登录的账户
                    AccountDao dao = new AccountDao(fragment.context);
                    // The platform and environment numbers are stored as strings; for example,
                    // platform 2 and environment 1 are saved as "2" and "1" together with the
                    // username.
                    dao.saveAndAutoLogin(String.valueOf(fragment.platformNumber),
                            String.valueOf(fragment.environmentNumber),
                            fragment.username);

                    // 读取最后选择的账户，保持本地账户信息
                    TradeAccount selectedAccount = new AccountDao(
                            fragment.context).getAutoLoginAccount(String
                            .valueOf(fragment.platformNumber), String
                            .valueOf(fragment.environmentNumber));
                    // The account is read back from the store rather than built from the
                    // fragment's fields, so the current account carries whatever the store holds.
                    fragment.app.getCommonTrade().setCurrent(selectedAccount);

                    if (resultMap != null) {
                        if (resultMap.get("forcechangepw") != null
                                && (Boolean) resultMap.get("forcechangepw")) {
                            // 跳转到修改密码页面
                            Intent intent = new Intent(fragment.context, ChangePassword.class);
                            // Because it is started from the fragment, the reply with request code
                            // 20 arrives in the fragment's onActivityResult, which only calls
                            // super. The session flags, service start and broadcast below are
                            // skipped on this path.
                            fragment.startActivityForResult(intent, 20);
                        } else {
                            Toast.makeText(
                                    fragment.context,
                                    "最后一次登录来源：\n" + resultMap.get("module")
                                            + "\n上次登录ip：\n"
                                            + resultMap.get("ip")
                                            + "\n上次登录时间：\n"
                                            + resultMap.get("time"),
                                    Toast.LENGTH_LONG).show();

                            fragment.app.initialized = true;
                            fragment.app.getSession()
                                    .setLoggedIn(true);

                            // 启动后台服务
                            Class serviceClass = ServiceClassResolver
                                    .getLoginService(fragment.context);
                            // ServiceClassResolver chooses the concrete service class for this
                            // context.
                            fragment.context.startService(new Intent(
                                    fragment.context, serviceClass));

                            // 通知账户已切换
                            Intent intent = new Intent();
                            intent.setAction("changeaccount");
                            // setPackage limits the changeaccount broadcast to receivers in this
                            // app's package.
                            intent.setPackage(fragment.context
                                    .getPackageName());
                            fragment.context.sendBroadcast(intent);

                            fragment.getActivity().setResult(1);
                            fragment.getActivity().finish();
                        }
                    }

                } else {
                    if (resultMap == null) {
                        Toast.makeText(fragment.context, "服务器返回数据失败", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Toast.makeText(fragment.context,
                                (String) resultMap.get("message"), Toast.LENGTH_SHORT)
                                .show();
                        // rcode must be present in any failed reply and is compared as a string.
                        // 10017 finishes with result 4, and 10018 finishes with result 3 after
                        // updating the selection. Any other code finishes without setting a
                        // result.
                        if (resultMap.get("rcode").equals("10017")) {
                            fragment.getActivity().setResult(4);
                            fragment.getActivity().finish();
                        } else if (resultMap.get("rcode").equals("10018")) {
                            // 按平台和环境匹配已登录的本地账号
                            AccountDao accountDao = new AccountDao(fragment.context);
                            // Each stored account with market "1" and the fragment's platform and
                            // environment numbers is passed to saveSelection in turn; if none
                            // match, nothing is saved.
                            for (TradeAccount account : accountDao.getAllTradeAccounts()) {
                                if (account.getMarket().equals("1") && account.getPlatformNumber() == fragment.platformNumber
                                        && account.getEnvirNumber() == fragment.environmentNumber) {
                                    AccountManager accountManager = new AccountManager(fragment.context);
                                    accountManager.saveSelection(account.getPlatformNumber(), account.getEnvirNumber(), account.getUserId());
                                }
                            }

                            fragment.getActivity().setResult(3);
                            fragment.getActivity().finish();
                        } else {
                            // No result is set here, so the caller gets RESULT_CANCELED unless a
                            // result was set earlier.
                            fragment.getActivity().finish();
                        }
                    }

                }
                break;
            default:
                break;
        }
    }
}
