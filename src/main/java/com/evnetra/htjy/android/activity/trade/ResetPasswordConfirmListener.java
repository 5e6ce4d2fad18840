/*
 * Checks the two password fields of ForgetPasswordReset. When both are filled, equal and 6 to 16
 * characters long, it stores the password in owner.token and calls requestReset; otherwise it
 * shows one message and sends nothing.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;

/**
 * Click listener: Reset password.
 */
class ResetPasswordConfirmListener implements View.OnClickListener {
    /**
     * Enclosing instance.
     */
    final ForgetPasswordReset owner;

    /**
     * Constructor.
     */
    ResetPasswordConfirmListener(ForgetPasswordReset owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String newPwdStr = owner.newPassword.getText().toString();
        String confirmPwdStr = owner.confirmPassword.getText().toString();
        if (newPwdStr != null && !"".equals(newPwdStr)) {
            if (confirmPwdStr != null && !"".equals(confirmPwdStr)) {
                // On a mismatch both fields are cleared and correctIcon is hidden, so no match
                // indicator stays visible over the emptied fields.
                if (!newPwdStr.equals(confirmPwdStr)) {
                    DialogUtil.showMessage(owner.context, "两次输入的新密码不一致");
                    owner.newPassword.setText("");
                    owner.confirmPassword.setText("");
                    owner.correctIcon.setVisibility(View.INVISIBLE);
                } else {
                    // The bounds are inclusive: 6 and 16 characters pass, while 5 and 17 fail.
                    if (newPwdStr.length() > 16 || newPwdStr.length() < 6) {
                        DialogUtil.showMessage(owner.context, "密码位数只能为6到16位");
                    } else {
                        owner.token = newPwdStr;
                        // 执行重置密码操作
                        owner.requestReset();
                    }
                }
            } else {
                DialogUtil.showMessage(owner.context, "请重复输入新密码");
            }
        } else {
            DialogUtil.showMessage(owner.context, "请输入新密码");
        }
    }
}
