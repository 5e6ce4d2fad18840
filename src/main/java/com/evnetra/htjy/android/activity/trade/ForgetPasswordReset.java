/*
 * Reset-password screen with two masked fields, one for the new password and one for its
 * confirmation, plus a match icon and a confirm button whose listener receives this activity. Each
 * edit in either field runs MaxLengthWatcher, which trims input past 16 characters and sets the
 * icon to hidden, fail or confirm based on both fields together. requestReset queues
 * ResetPasswordTask through BaseTradeActivity's addTask.
 */
package com.evnetra.htjy.android.activity.trade;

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
import com.evnetra.htjy.android.activity.BaseTradeActivity;

public class ForgetPasswordReset extends BaseTradeActivity {
	private Button confirmButton;
	EditText newPassword;
	EditText confirmPassword;
	ImageView correctIcon;
	Context context;
	String token;
	public Dialog dialog;
	MyApplication application;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgetpasswordreset);
		application = (MyApplication) getApplicationContext();
		context = this;
		confirmButton = (Button) findViewById(R.id.btnConfirm);
		correctIcon = (ImageView) findViewById(R.id.img_correct);
		newPassword = (EditText) findViewById(R.id.et_new_pw);
		confirmPassword = (EditText) findViewById(R.id.et_new_pw_again);
		// Setting both the input type and the transformation method masks the text whatever the
		// layout declares.
		newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		newPassword.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		confirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		confirmPassword.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		// Both fields share the 16-character limit, each with its own watcher instance.
		confirmPassword
				.addTextChangedListener(new MaxLengthWatcher(confirmPassword,
						16, context));
		newPassword
		.addTextChangedListener(new MaxLengthWatcher(newPassword,
				16, context));
		confirmButton
				.setOnClickListener(new ResetPasswordConfirmListener(this));
		ImageButton btnBack = (ImageButton) findViewById(R.id.back);
		btnBack.setOnClickListener(new ResetPasswordCancelListener(this));
	}

	/**
	 * Reads both fields whichever one it is attached to, so typing in the confirmation also
	 * re-evaluates the icon against the new password.
	 */
	public class MaxLengthWatcher implements TextWatcher {
		private int maxLength;
		private EditText editText;
		private CharSequence text;
		private int selectionStart;
		private int selectionEnd;

		public MaxLengthWatcher(EditText editText, int maxLength,
				Context context) {
			// A null field is replaced by a fresh EditText built from context, so the selection
			// calls below never run on null.
			if (editText != null) {
				this.editText = editText;
			} else {
				this.editText = new EditText(context);
			}
			this.maxLength = maxLength;
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Keeps the full changed text so afterTextChanged can compare its length with
			// maxLength.
			text = s;
		}

		public void afterTextChanged(Editable s) {
			// Both fields empty hides the icon; any text shows the fail drawable, which the last
			// check may then switch to confirm.
			if (newPassword.getText().toString().equals("")
					&& confirmPassword.getText().toString().equals("")) {
				correctIcon.setVisibility(View.GONE);
			}
			if (!(newPassword.getText().toString().equals("") && confirmPassword
					.getText().toString().equals(""))) {
				correctIcon.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.fail));
				correctIcon.setVisibility(View.VISIBLE);
			}

			selectionStart = editText.getSelectionStart();
			selectionEnd = editText.getSelectionEnd();

			// Example with maxLength 16: a 17th character typed at the end leaves the cursor at
			// 17, so delete(16, 17) removes just that character.
			if (text.length() > maxLength) {
				s.delete(selectionStart - 1, selectionEnd);
				int tempSelection = selectionStart;
				editText.setText(s);
				editText.setSelection(tempSelection);
			}

			// This runs after any trim, so it compares the final text; a non-empty new password
			// equal to the confirmation shows confirm.
			if ((!newPassword.getText().toString().equals(""))
					&& newPassword.getText().toString()
							.equals(confirmPassword.getText().toString())) {
				correctIcon.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.confirm));
			}
		}
	}

	/**
	 * Package-private and final; it queues ResetPasswordTask, built on this activity.
	 */
	final void requestReset() {
		addTask(new ResetPasswordTask(this));
	}
}
