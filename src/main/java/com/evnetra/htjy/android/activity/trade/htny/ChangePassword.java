/*
 * Password-change form with old, new and confirm fields plus two tabs whose listeners switch
 * modes. It starts on the login-password tab with codes[0] set to "0". PasswordInputWatcher caps
 * the new and confirm fields at 16 characters and switches an icon between hidden, fail and
 * confirm as the two fields change. The confirm button hands off to ChangePasswordSubmitListener,
 * and showConfirmDialog queues a ChangePasswordTask.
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

public class ChangePassword extends BaseTradeHtnyActivity {
	EditText confirmPwdInput;
	Context context;
	Button loginPwdTab, phonePwdTab;
	public Dialog progressDialog;
	/**
	 * Three slots; only the first is set here, to "0", when the login tab starts selected.
	 */
	String[] codes = new String[3];
	boolean loginPwdSelected;
	EditText oldPwdInput, newPwdInput;
	private Button confirmButton;
	ImageView correctIcon;
	MyApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepassword_ny);
		app = (MyApplication) getApplicationContext();
		context = this;
		confirmButton = (Button) findViewById(R.id.btnConfirm);
		loginPwdTab = ((Button) findViewById(R.id.bt_loginpwd));
		phonePwdTab = ((Button) findViewById(R.id.bt_phonepwd));
		loginPwdTab.setBackgroundResource(R.drawable.drawer_btn_left_selected_ny);
		// The initial state is login tab highlighted, the flag true and codes[0] "0", set before
		// the tab listeners are bound.
		loginPwdSelected = true;
		codes[0] = "0";
		bindTabListeners();
		correctIcon = (ImageView) findViewById(R.id.img_correct);
		oldPwdInput = ((EditText) findViewById(R.id.et_old_pw));
		newPwdInput = ((EditText) findViewById(R.id.et_new_pw));
		confirmPwdInput = ((EditText) findViewById(R.id.et_new_pw_again));
		// Each field gets both the password input type and the masking transformation, so typed
		// text stays hidden.
		oldPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		oldPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		newPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		newPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		confirmPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		confirmPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

		// Only the new and confirm fields get watchers with a 16-character cap; the old password
		// field has no cap and does not update the icon.
		confirmPwdInput.addTextChangedListener(new PasswordInputWatcher(confirmPwdInput, 16, context));
		newPwdInput.addTextChangedListener(new PasswordInputWatcher(newPwdInput, 16, context));

		confirmButton.setOnClickListener(new ChangePasswordSubmitListener(this));
		((ImageButton) findViewById(R.id.back)).setOnClickListener(new ChangePasswordCloseListener(
				this));
	}

	/**
	 * An inner class, so it reads the activity's fields directly to compare both password fields
	 * whenever either one changes.
	 */
	public class PasswordInputWatcher implements TextWatcher {

		private EditText editText;

		private int maxLength;

		/**
		 * A null field falls back to a fresh EditText that is not in the layout.
		 */
		public PasswordInputWatcher(EditText firstEditText, int maxLength, Context context) {
			if (firstEditText != null) {
				editText = firstEditText;
			} else {
				editText = new EditText(context);
			}
			this.maxLength = maxLength;
		}

		/**
		 * Set in onTextChanged, which TextWatcher calls before afterTextChanged, so it is filled
		 * by the time it is read.
		 */
		private CharSequence lastText;

		private int selectionStart;

		private int selectionEnd;

		@Override
		public void afterTextChanged(Editable s) {
			// Steps run in order: hide the icon when both fields are empty, show fail when either
			// has text, and switch to confirm below on a match. For example, "abc" and "ab" show
			// fail, and "abc" and "abc" show confirm.
			if (ChangePassword.this.newPwdInput.getText().toString().equals("") && ChangePassword.this.confirmPwdInput.getText().toString().equals("")){
				ChangePassword.this.correctIcon.setVisibility(View.GONE) ;
			}
			if (!ChangePassword.this.newPwdInput.getText().toString().equals("") || !ChangePassword.this.confirmPwdInput.getText().toString().equals("")){
				ChangePassword.this.correctIcon.setBackgroundDrawable(ChangePassword.this.getResources().getDrawable(R.drawable.fail_ny));
				ChangePassword.this.correctIcon.setVisibility(View.VISIBLE) ;
			}
			selectionStart = editText.getSelectionStart();
			selectionEnd = editText.getSelectionEnd();
			// Past the cap, the character just before the cursor is deleted, so typing a 17th
			// character at the end leaves 16. setText runs this watcher again, and the length
			// check then no longer passes.
			if (lastText.length() > maxLength) {
				s.delete(selectionStart - 1, selectionEnd);
				int tempSelection = selectionStart;
				// 设置新的光标所在位置
				editText.setText(s);
				editText.setSelection(tempSelection);
			}
			// A match counts only when the new password is not empty; this replaces the fail icon
			// set above.
			if (!ChangePassword.this.newPwdInput.getText().toString().equals("")){
				if (ChangePassword.this.newPwdInput.getText().toString().equals(ChangePassword.this.confirmPwdInput.getText().toString())){
					ChangePassword.this.correctIcon.setBackgroundDrawable(ChangePassword.this.getResources().getDrawable(R.drawable.confirm_ny));
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			lastText = s;

		}
	}

	private void bindTabListeners() {
		loginPwdTab.setOnClickListener(new ChangePasswordTextModeListener(this));
		phonePwdTab.setOnClickListener(new ChangePasswordNumericModeListener(this));
	}

	/**
	 * Despite the name, it queues a ChangePasswordTask through the base activity's addTask.
	 */
	final void showConfirmDialog() {
		addTask(new ChangePasswordTask(this));
	}

}
