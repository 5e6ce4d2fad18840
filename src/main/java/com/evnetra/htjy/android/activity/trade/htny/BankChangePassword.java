/*
 * Bank password change screen. The old and new password inputs are capped at six characters, and
 * the confirm input uses PasswordMatchWatcher. That watcher also caps at six and shows a fail or
 * confirm icon depending on whether the confirm text matches the new password. Submitting goes
 * through BankChangePasswordSubmitListener, and startChangePassword queues a
 * BankChangePasswordTask through addTask.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.util.MaxLengthWatcher;

@SuppressLint("HandlerLeak")
public class BankChangePassword extends BaseTradeHtnyActivity {

	String oldPassword;
	String newPassword;
	Dialog dialog;
	Context context;
	EditText oldPwInput, newPwInput, newPwAgainInput;
	private Button confirmButton;
	private ImageView correctIcon;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.bankchangepassword_ny);
		context = this;
		confirmButton = (Button) findViewById(R.id.btnConfirm); // 获取确认按钮
		correctIcon = (ImageView) findViewById(R.id.img_correct); // 获取图标

		oldPwInput = (EditText) findViewById(R.id.et_old_pw); // 获取旧密码输入框
		newPwInput = (EditText) findViewById(R.id.et_new_pw); // 获取新密码输入框
		newPwAgainInput = (EditText) findViewById(R.id.et_new_pw_again); // 获取新密码确认框
		oldPwInput.addTextChangedListener(new MaxLengthWatcher(
				oldPwInput, 6, context)); //设置旧密码输入框最大长度
		newPwInput.addTextChangedListener(new MaxLengthWatcher(
				newPwInput, 6, context)); //设置新密码输入框最大长度
		newPwAgainInput.addTextChangedListener(new PasswordMatchWatcher(
				newPwAgainInput, 6, context)); //设置新密码确认框最大长度
		
		confirmButton.setOnClickListener(new BankChangePasswordSubmitListener(this)); //提交请求
		ImageButton back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new ChangePasswordCancelListener(this));
	}

	final void startChangePassword() {
		addTask(new BankChangePasswordTask(this));
	}

	/**
	 * This is an inner class, not a static one, so it can reach correctIcon, newPwInput and
	 * getResources of the enclosing activity.
	 */
	public class PasswordMatchWatcher implements TextWatcher {

		private int selectionStart;
		private int selectionEnd;
		private int maxLength;
		private EditText editText;
		/**
		 * onTextChanged sets this field, and it runs before afterTextChanged, so afterTextChanged
		 * reads the text of the current edit.
		 */
		private CharSequence lastText;

		/**
		 * EditText输入框输入监听器， 当输入的字符长度最大的时候拦截，
		 *
		 * @param maxLength
		 *            文本框可输入的最大长度
		 */
		public PasswordMatchWatcher(EditText editText, int maxLength,
									Context context) {
			// A null editText is replaced with a new EditText that is not on screen.
			if (editText != null)
				this.editText = editText;
			else {
				this.editText = new EditText(context);
			}
			this.maxLength = maxLength; //设置最大长度
		}

		@Override
		public void afterTextChanged(Editable arg0) {
			// The icon resets to fail on every change and turns to confirm only when the check
			// below holds, so any edit after a match shows fail again.
			correctIcon.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.fail_ny));
			correctIcon.setVisibility(View.VISIBLE);
			selectionStart = editText.getSelectionStart();
			selectionEnd = editText.getSelectionEnd();
			if (lastText.length() > maxLength) {
				// This removes the character just before the cursor; typing a seventh character at
				// the end with the cursor at 7 deletes the range 6 to 7.
				arg0.delete(selectionStart - 1, selectionEnd); //删除多余的字符
				editText.setSelection(selectionStart);
			}
			// For example, new "123456" and confirm "123456" give the confirm icon, while a
			// confirm of "12345" stays fail.
			if (lastText.length() == maxLength
					&& newPwInput.getText().toString()
					.equals(editText.getText().toString())) {
				correctIcon.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.confirm_ny)); //输入最大长度且判断两次密码相等，则正确
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			lastText = s;

		}
	}
}
