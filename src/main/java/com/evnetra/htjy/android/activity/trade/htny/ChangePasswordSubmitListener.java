/*
 * Validates the three password fields of the ChangePassword screen when submit is clicked. Only
 * when every check passes does it store the old and new passwords in codes[1] and codes[2] and
 * call showConfirmDialog. The checks run in a fixed order and stop at the first failure, each with
 * its own message. The order is: empty old, empty new, empty confirmation, mismatch, new equal to
 * old, then a length rule for old and for new.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;

class ChangePasswordSubmitListener implements View.OnClickListener {
	
	final ChangePassword activity;
	
	ChangePasswordSubmitListener(ChangePassword activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		String oldPwd = activity.oldPwdInput.getText().toString();
		String newPwd = activity.newPwdInput.getText().toString();
		String confirmPwd = activity.confirmPwdInput.getText().toString();
		if(oldPwd == null || "".equals(oldPwd))
			DialogUtil.showMessage(activity.context, "\u8bf7\u8f93\u5165\u539f\u5bc6\u7801");
		else if(newPwd == null || "".equals(newPwd)) {
			DialogUtil.showMessage(activity.context, "\u8bf7\u8f93\u5165\u65b0\u5bc6\u7801");
		}
		else if(confirmPwd == null || "".equals(confirmPwd)) {
			DialogUtil.showMessage(activity.context, "\u8bf7\u91cd\u590d\u8f93\u5165\u65b0\u5bc6\u7801");
		}
		else if(!newPwd.equals(confirmPwd)) {
			DialogUtil.showMessage(activity.context, "\u4e24\u6b21\u8f93\u5165\u7684\u65b0\u5bc6\u7801\u4e0d\u4e00\u81f4");
			activity.newPwdInput.setText("");
			activity.confirmPwdInput.setText("");
			activity.correctIcon.setVisibility(View.INVISIBLE);
		}
		else if(newPwd.equals(oldPwd)) {
			DialogUtil.showMessage(activity.context, "\u8bf7\u8f93\u5165\u4e0e\u65e7\u5bc6\u7801\u4e0d\u540c\u7684\u65b0\u5bc6\u7801");
			activity.oldPwdInput.setText("");
			activity.newPwdInput.setText("");
			activity.newPwdInput.setHint("\u8bf7\u8f93\u5165\u65b0\u5bc6\u7801");
			activity.confirmPwdInput.setText("");
			activity.confirmPwdInput.setHint("\u8bf7\u91cd\u590d\u65b0\u5bc6\u7801");
			activity.correctIcon.setVisibility(View.INVISIBLE);
		}
		else if(oldPwd.length() > 16 || oldPwd.length() < 6){
			DialogUtil.showMessage(activity.context, "\u5bc6\u7801\u4f4d\u6570\u53ea\u80fd\u4e3a6\u523016\u4f4d");
		}
		else if(newPwd.length() > 16 || newPwd.length() < 6){
			DialogUtil.showMessage(activity.context, "\u5bc6\u7801\u4f4d\u6570\u53ea\u80fd\u4e3a6\u523016\u4f4d");
		}
		else
		{
			// Nothing is sent here; the request waits for whatever follows showConfirmDialog.
			activity.codes[1] = oldPwd;
			activity.codes[2] = newPwd;
			activity.showConfirmDialog();
		}
	}

}
