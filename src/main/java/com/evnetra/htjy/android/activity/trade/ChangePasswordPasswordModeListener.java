/*
 * Switches ChangePassword to the login-password tab. It highlights the left button and dims the
 * right, and sets values[0] to "0" and loginSelected to true. Both new-password fields take free
 * text again and stay masked. The three fields are emptied so digits typed for the phone password
 * do not carry over.
 */
package com.evnetra.htjy.android.activity.trade;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.evnetra.htjy.android.R;

/**
 * 修改登录密码标签
 */
class ChangePasswordPasswordModeListener implements View.OnClickListener {
    final ChangePassword owner;

    ChangePasswordPasswordModeListener(ChangePassword owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.loginPwdButton.setBackgroundResource(R.drawable.drawer_btn_left_selected);
        owner.phonePwdButton.setBackgroundResource(R.drawable.drawer_btn_right);
        owner.loginPwdButton.setTextColor(owner.getResources().getColor(R.color.build_title_selected));
        owner.phonePwdButton.setTextColor(owner.getResources().getColor(R.color.build_title_default));
        // This slot is sent with the request built in ChangePasswordTask; "0" selects the login
        // password, the phone tab writes "1".
        owner.values[0] = "0";
        owner.loginSelected = true;
        owner.newPassword.setInputType(InputType.TYPE_CLASS_TEXT);
        owner.confirmPassword.setInputType(InputType.TYPE_CLASS_TEXT);
        // The plain text class carries no password variation, so masking is applied again after
        // the type change.
        owner.newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        owner.confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        owner.oldPassword.setText("");
        owner.newPassword.setText("");
        owner.confirmPassword.setText("");
    }
}
