/*
 * Builds a password-change screen with two tab buttons, three masked entry fields and a match
 * icon, and hands the change itself to a queued task. onCreate wires everything in order: the
 * login-password tab starts selected, then the tab, confirm and back listeners are attached, and
 * the new and confirm fields each get a length watcher. Each edit in either of those two fields
 * runs MaxLengthWatcher, which trims input past 16 characters and sets the icon to hidden, fail or
 * confirm. The confirm listener receives this activity, and requestPasswordCheck queues
 * ChangePasswordTask through addTask from BaseTradeActivity.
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

public class ChangePassword extends BaseTradeActivity {
	private Button confirmButton;
	EditText oldPassword;
	EditText newPassword;
	EditText confirmPassword;
	ImageView correctIcon;
	Context context;
	public Dialog dialog;
	MyApplication application;
	Button loginPwdButton;
	Button phonePwdButton;
	boolean loginSelected;
	String[] values = new String[3];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepassword);
		application = (MyApplication) getApplicationContext();

		context = this;

		confirmButton = (Button) findViewById(R.id.btnConfirm);

		loginPwdButton = (Button) findViewById(R.id.bt_loginpwd);
		phonePwdButton = (Button) findViewById(R.id.bt_phonepwd);
		// The login-password tab is drawn as selected from the start, in step with loginSelected =
		// true and values[0] = "0" set just after.
		loginPwdButton.setBackgroundResource(R.drawable.drawer_btn_left_selected);
		loginSelected = true;
		values[0] = "0";
		bindTabListeners();
		correctIcon = (ImageView) findViewById(R.id.img_correct);

		oldPassword = (EditText) findViewById(R.id.et_old_pw);
		newPassword = (EditText) findViewById(R.id.et_new_pw);
		confirmPassword = (EditText) findViewById(R.id.et_new_pw_again);

		// Setting both the input type and the transformation method masks the text whatever the
		// layout declares.
		oldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		oldPassword.setTransformationMethod(PasswordTransformationMethod
				.getInstance());

		newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		newPassword.setTransformationMethod(PasswordTransformationMethod
				.getInstance());

		confirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		confirmPassword.setTransformationMethod(PasswordTransformationMethod
				.getInstance());

		// Only the new and confirm fields get a watcher, so typing in the old-password field never
		// changes the match icon.
		confirmPassword
				.addTextChangedListener(new MaxLengthWatcher(confirmPassword,
						16, context));
		newPassword
		.addTextChangedListener(new MaxLengthWatcher(newPassword,
				16, context));
		confirmButton
				.setOnClickListener(new ChangePasswordSubmitListener(this));
		
		ImageButton btnBack = (ImageButton) findViewById(R.id.back);
		btnBack.setOnClickListener(new ChangePasswordBackListener(this));
	}

	private void bindTabListeners() {
		loginPwdButton.setOnClickListener(new ChangePasswordPasswordModeListener(this));
		phonePwdButton.setOnClickListener(new ChangePasswordNumericModeListener(this));
	}

	/**
	 * Each instance is bound to one field but reads both newPassword and confirmPassword, so the
	 * icon always reflects the pair, whichever field changed.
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
			// calls in afterTextChanged never run on null.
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
			// Keeps the full text after the change so afterTextChanged can compare its length with
			// maxLength.
			text = s;
		}

		public void afterTextChanged(Editable s) {
			// Both fields empty hides the icon; any text shows the fail drawable first, and the
			// last check below may switch it to confirm.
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

			// Example with maxLength 16: typing a 17th character at the end leaves the cursor at
			// 17, so delete(16, 17) removes just that character.
			if (text.length() > maxLength) {
				s.delete(selectionStart - 1, selectionEnd);
				int tempSelection = selectionStart;
				editText.setText(s);
				editText.setSelection(tempSelection);
			}

			// This runs after any trim, so it compares the final text; a non-empty new password
			// equal to the confirmation replaces fail with confirm.
			if ((!newPassword.getText().toString().equals(""))
					&& newPassword.getText().toString()
							.equals(confirmPassword.getText().toString())) {
				correctIcon.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.confirm));
			}
		}
	}

	/**
	 * Package-private and final; it queues ChangePasswordTask, built on this activity, with the
	 * base class's addTask.
	 */
	final void requestPasswordCheck() {
		addTask(new ChangePasswordTask(this));
	}
}
