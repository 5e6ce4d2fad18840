/*
 * Switches the ChangePassword screen to the login-password tab. It restyles both tabs so the left
 * one looks selected and records mode "0" in codes[0]. It makes the new and confirmation fields
 * masked text password inputs and clears all three inputs. It sets loginPwdSelected, which makes
 * ChangePasswordTask save the new password locally and return it after a successful change.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.evnetra.htjy.android.R;

class ChangePasswordTextModeListener implements View.OnClickListener {
	
	final ChangePassword activity;
	
	ChangePasswordTextModeListener(ChangePassword activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.loginPwdTab.setBackgroundResource(R.drawable.drawer_btn_left_selected_ny);
		activity.phonePwdTab.setBackgroundResource(R.drawable.drawer_btn_right_ny);
		activity.loginPwdTab.setTextColor(activity.getResources().getColor(R.color.drop_selected_ny));
		activity.phonePwdTab.setTextColor(activity.getResources().getColor(R.color.drop_unselected_ny));
		activity.loginPwdTab.setTextColor(activity.getResources().getColor(R.color.build_title_selected));
		activity.phonePwdTab.setTextColor(activity.getResources().getColor(R.color.build_title_default_ny));
		// codes[0] is sent together with the old and new passwords in codes[1] and codes[2].
		activity.codes[0] = "0";
		activity.confirmPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		activity.newPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// Masking is also applied explicitly through the transformation method, matching the
		// phone-password mode.
		activity.newPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		activity.confirmPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		// Clearing the fields stops text typed under the other mode from being submitted here.
		activity.confirmPwdInput.setText("");
		activity.newPwdInput.setText("");
		activity.oldPwdInput.setText("");
		activity.loginPwdSelected = true;
	}

}
