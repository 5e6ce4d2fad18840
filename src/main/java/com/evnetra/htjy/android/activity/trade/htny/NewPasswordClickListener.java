/*
 * Validates the two new-password fields of ForgetPassword and asks the screen to request
 * verification only when all checks pass. The checks run in order and stop at the first failure:
 * empty new password, empty repeat, mismatch, then a length outside 6 to 16. A 5-character
 * password that matches its repeat is rejected, while 16 characters pass.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;

class NewPasswordClickListener implements View.OnClickListener {
    final ForgetPassword owner;

    NewPasswordClickListener(ForgetPassword owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        String tempPassword = owner.newPasswordInput.getText().toString();
        String tempPasswordRepet = owner.confirmPasswordInput.getText().toString();

        if (tempPassword == null || "".equals(tempPassword))
            DialogUtil.showMessage(owner.context, "请输入新密码");
        else if (tempPasswordRepet == null || "".equals(tempPasswordRepet))
            DialogUtil.showMessage(owner.context, "请重复输入新密码");
        else if (!tempPassword.equals(tempPasswordRepet)) {
            // On a mismatch both fields are cleared, so the user types the pair again.
            DialogUtil.showMessage(owner.context, "两次输入的新密码不一致");
            owner.newPasswordInput.setText("");
            owner.confirmPasswordInput.setText("");
        }
        else if(tempPassword.length() > 16 || tempPassword.length() < 6)
            DialogUtil.showMessage(owner.context, "密码位数只能为6到16位");
        else
            owner.requestVerification();
    }
}
