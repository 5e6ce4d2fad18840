/*
 * Checks the login form and starts the background login. It copies the account, the password and
 * the selected environment and platform values into the Login activity's fields. It rejects an
 * empty account and an empty or short password. When flagD is set, it also rejects an account
 * whose prefix is not permitted. Each rejection shows a message and returns at the first failure.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

import com.evnetra.htjy.android.entity.CategoryGroup;
import com.evnetra.htjy.android.entity.GoodsGroup;
import com.evnetra.htjy.android.util.DialogUtil;

class LoginSubmitListener implements View.OnClickListener {
    private final Login login;

    LoginSubmitListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        this.login.stateG = this.login.usernameEdit.getText().toString();
        // Spaces are stripped, so a formatted entry such as 1234 5678 is submitted as 12345678.
        this.login.stateG = this.login.stateG.replaceAll(" ", "");
        this.login.envirId = ((GoodsGroup) this.login.envirSpinner.getSelectedItem())
                .getTotal();
        this.login.stateI = ((GoodsGroup) this.login.envirSpinner.getSelectedItem())
                .getTitle();
        this.login.envirIndex = ((GoodsGroup) this.login.envirSpinner.getSelectedItem())
                .getCount();
        this.login.platformId = ((CategoryGroup) this.login.platformSpinner.getSelectedItem())
                .getTotal();
        this.login.stateH = this.login.passwordEdit.getText().toString();
        // the trade account cannot be empty
        if ("".equals(this.login.stateG)) {
            DialogUtil.showMessage(this.login.context,
                    "请输入交易账号");
            return;
        }

        // password cannot be empty
        if ("".equals(this.login.stateH)) {
            DialogUtil.showMessage(this.login.context, "请输入密码");
            return;
        }

        // password must have at least 6 characters
        if (this.login.stateH.length() < 6) {
            DialogUtil.showMessage(this.login.context,
                    "密码的长度为6~16位，您输入的长度不正确");
            return;
        }

        // check that the account prefix has access right for real money trading
        if (this.login.flagD) {
            boolean hasAuth = false;
            for (int i = 0; i < this.login.permissionList.size(); i++) {
                // The first three characters of the account must equal some entry of
                // permissionList. An account shorter than three characters never matches, and
                // 12345678 needs an entry of 123.
                if (this.login.stateG.length() >= 3
                        && this.login.permissionList.get(i).equals(
                        this.login.stateG.substring(0, 3))) {
                    hasAuth = true;
                }
            }
            if (!hasAuth) {
                DialogUtil
                        .showMessage(this.login.context, "你的账户未开通手机实盘交易服务，请联系会员单位");
                return;
            } else {
                this.login.startBackgroundLoad();
            }
        } else {
            this.login.startBackgroundLoad();
        }

    }
}
