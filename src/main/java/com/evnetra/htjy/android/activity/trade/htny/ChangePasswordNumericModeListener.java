/*
 * Switches the ChangePassword screen to the phone-password tab. It restyles both tabs so the right
 * one looks selected, records mode "1" in codes[0], limits the new and confirmation fields to
 * digits while keeping them masked, and clears all three inputs. It also clears loginPwdSelected,
 * which ChangePasswordTask reads after a successful change.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.evnetra.htjy.android.R;

class ChangePasswordNumericModeListener implements View.OnClickListener {
	
	final ChangePassword activity;
	
	ChangePasswordNumericModeListener(ChangePassword activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	public void onClick(View v) {
		activity.phonePwdTab.setBackgroundResource(R.drawable.drawer_btn_right_selected_ny);
		activity.loginPwdTab.setBackgroundResource(R.drawable.drawer_btn_left_ny);
		activity.phonePwdTab.setTextColor(activity.getResources().getColor(R.color.drop_selected_ny));
		activity.loginPwdTab.setTextColor(activity.getResources().getColor(R.color.drop_unselected_ny));
		activity.phonePwdTab.setTextColor(activity.getResources().getColor(R.color.build_title_selected_ny));
		activity.loginPwdTab.setTextColor(activity.getResources().getColor(R.color.build_title_default_ny));
		// codes[0] travels with the old and new passwords in codes[1] and codes[2] when
		// ChangePasswordTask sends the change.
		activity.codes[0] = "1";
		activity.confirmPwdInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		activity.newPwdInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The digits-only input type carries no password variation, so masking is applied here
		// through the transformation method.
		activity.newPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance()); 
		activity.confirmPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance()); 
		// Clearing every field stops text typed under the other mode from being submitted in this
		// one.
		activity.confirmPwdInput.setText("");
		activity.newPwdInput.setText("");
		activity.oldPwdInput.setText("");
		activity.loginPwdSelected = false;
	}

}
