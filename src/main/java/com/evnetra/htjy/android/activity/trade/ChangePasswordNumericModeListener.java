/*
 * Switches ChangePassword to the phone-password tab. It highlights the right button and dims the
 * left, and sets values[0] to "1" and loginSelected to false. Both new-password fields are limited
 * to digits but stay masked. All three fields are emptied so text typed for the login password is
 * not carried over.
 */
package com.evnetra.htjy.android.activity.trade;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.evnetra.htjy.android.R;

/**
 * 修改电话密码标签
 */
class ChangePasswordNumericModeListener implements View.OnClickListener {
    final ChangePassword owner;

    ChangePasswordNumericModeListener(ChangePassword owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.phonePwdButton.setBackgroundResource(R.drawable.drawer_btn_right_selected);
        owner.loginPwdButton.setBackgroundResource(R.drawable.drawer_btn_left);
        owner.phonePwdButton.setTextColor(owner.getResources().getColor(R.color.build_title_selected));
        owner.loginPwdButton.setTextColor(owner.getResources().getColor(R.color.build_title_default));
        // values goes to buildChangePasswordRequest in ChangePasswordTask, so this slot picks
        // which password is changed: "1" here, "0" on the login tab.
        owner.values[0] = "1";
        owner.loginSelected = false;
        owner.newPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
        owner.confirmPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The plain number class has no password variation, so masking is set again after the
        // input type changes.
        owner.newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        owner.confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        owner.oldPassword.setText("");
        owner.newPassword.setText("");
        owner.confirmPassword.setText("");
    }
}
