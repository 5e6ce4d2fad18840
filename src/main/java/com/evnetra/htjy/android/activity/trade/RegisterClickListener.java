/*
 * Handles the register button. It requires that a code has been sent and that the code input is
 * six characters long. It then sets requestType to 2, clears the application's appFlag, starts the
 * verify service and shows a dialog that lets the user leave or keep waiting.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.flavor.resolver.AppNameResolver;

// 注册按钮监听器
class RegisterClickListener implements View.OnClickListener {

	final MessageVerify verify;
	
	RegisterClickListener(MessageVerify verify) {
		this.verify = verify;
	}
	
	@Override
	public void onClick(View v) {
		// 点击注册按钮，首先判断是否已经收到验证码
		if (verify.codeSent) {
			// 已经收到验证码则判断输入的验证码字符数是否正确
			if (verify.codeInput.getText().toString().length() != 6) {
				Toast.makeText(verify, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
			} else {
				// The send-code path sets requestType to 1, so this value tells startVerifyService
				// which request is being made.
				verify.requestType = 2;
				final MyApplication application = MyApplication.getInstance();
				// appFlag stays false until the user picks the leave button, whose listener sets
				// it back to true.
				application.appFlag = Boolean.FALSE;
				verify.startVerifyService(); // 后台请求服务器
				showProgressDialog(application);
			}
		} else {
			// 还没有收到验证码则提示
			Toast.makeText(verify, "请先获取验证码", Toast.LENGTH_SHORT).show();
		}
	}
	
	// 提示正在注册或者找回账户
	private void showProgressDialog(final MyApplication application) {
		// 显示提示框
		AlertDialog.Builder builder = new AlertDialog.Builder(verify.context);
		builder.setTitle(verify.context.getResources().getString(AppNameResolver.getAppNameRes(verify.context)));
		// The message depends only on whether the launching intent carries FORGET_ACCOUNT_TYPE,
		// not on that extra's value.
		String msg = verify.getIntent().hasExtra("FORGET_ACCOUNT_TYPE") ? "正在为您找回帐户,请稍等..." :
			"正在为您开户...";
		builder.setMessage(msg);
		// The dialog is not cancelable, so the user must pick one of its two buttons.
		builder.setCancelable(false);
		builder.setPositiveButton("先去逛逛", new RegisterConfirmListener(this, application));
		builder.setNegativeButton("等一会儿", new RegisterCancelListener(this));
		verify.alertDialog =  builder.show();
	}

}
