/*
 * Handles the confirm button of ShuMessageVerify. A code must have been requested (counting) and
 * the entered code must have six characters; otherwise a toast is shown.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.util.DialogUtil;

class VerifyConfirmClickListener implements OnClickListener{
	VerifyConfirmClickListener(ShuMessageVerify verify){
		this.verify = verify;
	}
	final ShuMessageVerify verify;
	@Override
	public void onClick(View view) {
		if(!verify.counting){
			Toast t=Toast.makeText(verify,"请先获取验证码",Toast.LENGTH_SHORT); 
			t.show();
		}else if(verify.codeEdit.getText().toString().length()!=6){
			Toast t=Toast.makeText(verify,"请输入正确的验证码",Toast.LENGTH_SHORT); 
			t.show();
		}else{
			// Clears the application's appFlag before calling submit. The progress dialog is then
			// shown after submit returns and cannot be cancelled by the user.
			MyApplication.getInstance().appFlag = Boolean.FALSE;
			verify.submit();
			//显示加载提示
			verify.dialog = DialogUtil.showProgressDialog(verify.context, "");
			verify.dialog.setCancelable(false);
		}
	}
	
}
