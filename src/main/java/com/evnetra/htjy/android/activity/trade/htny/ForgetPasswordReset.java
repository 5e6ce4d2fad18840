/*
 * Shows the screen where the new password is typed twice. onCreate masks both fields, caps each at
 * 16 characters with its own PasswordWatcher, and wires the confirm and back buttons. submitReset
 * queues a PasswordChangeTask. After every edit, the inner PasswordWatcher reads both of the
 * activity's fields to set the shared correctIcon. The icon is hidden when both fields are empty
 * and shows the failure drawable once either has text. It switches to the confirm drawable when
 * the new password is non-empty and equal to the confirmation.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;

/**
 * @Description: 重置密码界面
 * 
 * */
public class ForgetPasswordReset extends BaseTradeHtnyActivity {

	EditText newPasswordInput;
	EditText confirmPasswordInput;
	private Button confirmButton;
	ImageView correctIcon;

	MyApplication app;
	Context context;
	public Dialog loadingDialog;
	String pendingPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgetpasswordreset_ny);
		app = (MyApplication) getApplicationContext();
		context = this;
		confirmButton = (Button) findViewById(R.id.btnConfirm);
		correctIcon = (ImageView) findViewById(R.id.img_correct);
		newPasswordInput = (EditText) findViewById(R.id.et_new_pw);
		confirmPasswordInput = (EditText) findViewById(R.id.et_new_pw_again);

		// TYPE_TEXT_VARIATION_PASSWORD tells the keyboard this is a password field, while
		// PasswordTransformationMethod draws the dots on screen.
		newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		
		//设置密码长度
		confirmPasswordInput.addTextChangedListener(new PasswordWatcher(confirmPasswordInput, 16, context));
		// Each watcher trims only its own field, but every watcher updates correctIcon from both
		// fields, so editing either field refreshes the icon.
		newPasswordInput.addTextChangedListener(new PasswordWatcher(newPasswordInput, 16, context));

		confirmButton.setOnClickListener(new ResetPasswordClickListener(this));
		((ImageButton) findViewById(R.id.back)).setOnClickListener(new ResetCancelClickListener(this));
	}

	/**
	 * It is called from the same package and queues a new PasswordChangeTask built on this
	 * activity.
	 */
	final void submitReset() {
		addTask(new PasswordChangeTask(this));
	}

	// 监听密码输入字符数
	public class PasswordWatcher implements TextWatcher {
		private EditText editText;
		private int selectionStart;
		private int selectionEnd;
		private CharSequence lastText;
		private int maxLength;

		/**
		 * A null field is replaced by a new EditText that is not attached to any view, so later
		 * selection reads in afterTextChanged never hit null.
		 */
		public PasswordWatcher(EditText editText, int maxLength, Context context) {
			if (editText == null) {
				this.editText = new EditText(context);
			} else
				this.editText = editText;
			this.maxLength = maxLength;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// onTextChanged runs before afterTextChanged, so lastText already holds the current
			// text when the length check runs.
			lastText = s;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// These two checks cover opposite cases: both fields empty hides the icon, and any
			// text shows the fail drawable. The block below can then upgrade it to confirm.
			if (newPasswordInput.getText().toString().equals("") && confirmPasswordInput.getText().toString().equals("")) {
				correctIcon.setVisibility(View.GONE);
			}
			if (!(newPasswordInput.getText().toString().equals("") && confirmPasswordInput.getText().toString().equals(""))) {
				correctIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.fail_ny));
				correctIcon.setVisibility(View.VISIBLE);
			}
			// The selection is read before any trimming, so it still points just past the
			// character that was typed last.
			selectionStart = editText.getSelectionStart();
			selectionEnd = editText.getSelectionEnd();

			// Example: typing a 17th character with the cursor after it gives length 17 > 16, so
			// the character just before the cursor is deleted and 16 remain.
			if (lastText.length() > maxLength) {
				s.delete(selectionStart - 1, selectionEnd);
				int tempSelection = selectionStart;
				editText.setText(s);
				editText.setSelection(tempSelection);
			}
			// 两次输入一致时显示正确图标
			if (!newPasswordInput.getText().toString().equals("")) {
				// No visibility call is needed here, because a non-empty new field already made
				// the icon VISIBLE above.
				if (newPasswordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
					correctIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.confirm_ny));
				}
			}
		}
	}

}
