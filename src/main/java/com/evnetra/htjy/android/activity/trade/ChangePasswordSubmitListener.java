/*
 * Checks the change-password form in a fixed order and stops at the first failure with a message.
 * The checks are: old password present, new password present, repeat present, the two new entries
 * equal, then the length in range. If all pass, the old and new passwords are stored in values and
 * the request is started.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;

/**
 * 修改密码确定按钮：检查原密码和两次新密码，通过后提交
 */
class ChangePasswordSubmitListener implements View.OnClickListener {
    final ChangePassword owner;

    ChangePasswordSubmitListener(ChangePassword owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String oldPwdStr = owner.oldPassword.getText().toString();
        String newPwdStr = owner.newPassword.getText().toString();
        String confirmPwdStr = owner.confirmPassword.getText().toString();
        if ("".equals(oldPwdStr)) {
            DialogUtil.showMessage(owner.context, "请输入原密码");
        } else if ("".equals(newPwdStr)) {
            DialogUtil.showMessage(owner.context, "请输入新密码");
        } else if ("".equals(confirmPwdStr)) {
            DialogUtil.showMessage(owner.context, "请重复输入新密码");
        } else if (!newPwdStr.equals(confirmPwdStr)) {
            DialogUtil.showMessage(owner.context, "两次输入的新密码不一致");
            owner.newPassword.setText("");
            owner.confirmPassword.setText("");
            owner.correctIcon.setVisibility(View.INVISIBLE);
        } else if (newPwdStr.length() > 16 || newPwdStr.length() < 6) {
            DialogUtil.showMessage(owner.context, "密码位数只能为6到16位");
        } else {
            // Slots 1 and 2 hold the old and new passwords; slot 0 keeps the type set by the tab
            // listeners.
            owner.values[1] = oldPwdStr;
            owner.values[2] = newPwdStr;
            // 执行修改密码操作
            owner.requestPasswordCheck();
        }
    }
}
