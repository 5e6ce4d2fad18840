/*
 * Guards code submission. It shows a toast if no code has been requested yet (started is false) or
 * if the code is not six characters long. Otherwise it sets the app flag to false, submits the
 * verification, and shows a progress dialog on the activity that cannot be cancelled.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.util.DialogUtil;

class VerifyConfirmClickListener implements View.OnClickListener
{
	final ShuMessageVerify verify;
	
	VerifyConfirmClickListener(ShuMessageVerify verify)
	{
		this.verify = verify;
	}
	
	@Override
	public void onClick(View v)
	{
		if (!this.verify.started)
		{
			Toast.makeText(this.verify, "请先获取验证码", Toast.LENGTH_SHORT).show();
		}
		else if (this.verify.codeEdit.getText().toString().length() != 6)
		{
			Toast.makeText(this.verify, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
		}
		else//验证手机号码和验证码
		{
			MyApplication.getInstance().getNyTrade().getConfig().setAppFlag(Boolean.valueOf(false));
            //提交验证手机号码和验证码
			this.verify.submitVerify();
            this.verify.dialog = DialogUtil.showProgressDialog(this.verify.context, "");
			this.verify.dialog.setCancelable(false);
		}
	}
	
}
