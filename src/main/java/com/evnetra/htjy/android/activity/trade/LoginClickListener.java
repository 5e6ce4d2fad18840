/*
 * Validates the login form and starts the login. It copies the typed account, the password and the
 * spinner selections into the owner's pending fields and checks them in order. Each failure shows
 * one message and stops; showLoading runs only when every check passes.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

import com.evnetra.htjy.android.entity.GoodsGroup;
import com.evnetra.htjy.android.entity.CategoryGroup;
import com.evnetra.htjy.android.util.DialogUtil;

/**
 * Click listener: login.
 */
class LoginClickListener implements View.OnClickListener {
    /**
     * Enclosing instance.
     */
    final Login owner;

    /**
     * Constructor.
     */
    LoginClickListener(Login owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.pendingAccount = owner.usernameEdit.getText().toString();
        // Every space is removed, so " 12 34 " becomes "1234". The emptiness check below runs on
        // this stripped value, so an entry made only of spaces counts as empty.
        owner.pendingAccount = owner.pendingAccount.replaceAll(" ", "");
        // The environment and platform values are copied before any validation, so they are
        // updated even when a check below fails.
        owner.defaultEnvirId = ((GoodsGroup) owner.envirSpinner.getSelectedItem()).getTotal();
        owner.pendingPhonePassword = ((GoodsGroup) owner.envirSpinner.getSelectedItem()).getTitle();
        owner.unusedId = ((GoodsGroup) owner.envirSpinner.getSelectedItem()).getCount();
        owner.defaultPlatformId = ((CategoryGroup) owner.platformSpinner.getSelectedItem()).getTotal();
        owner.pendingTradePassword = owner.passwordEdit.getText().toString();
        if ("".equals(owner.pendingAccount)) {
            DialogUtil.showMessage(owner.context, "请输入交易账号");
        } else if ("".equals(owner.pendingTradePassword)) {
            DialogUtil.showMessage(owner.context, "请输入密码");
        } else if (owner.pendingTradePassword.length() < 6) {
            DialogUtil.showMessage(owner.context, "密码的长度为6~16位，您输入的长度不正确");
        } else {
            // With unusedFlag set, the first three characters of the account must equal some entry
            // in permissions; for example, "ABC123" passes if "ABC" is listed. The loop checks
            // every entry without stopping early.
            if (owner.unusedFlag) {
                boolean isMatch = false;
                for (int i = 0; i < owner.permissions.size(); i++) {
                    // accounts shorter than the 3-character prefix never match
                    if (owner.pendingAccount.length() >= 3
                            && owner.permissions.get(i).equals(owner.pendingAccount.substring(0,3))) {
                        isMatch = true;
                    }
                }
                if (!isMatch) {
                    DialogUtil.showMessage(owner.context, "你的账户未开通手机实盘交易服务，请联系会员单位");
                } else {
                    owner.showLoading();
                }
            } else {
                owner.showLoading();
            }
        }
    }
}
