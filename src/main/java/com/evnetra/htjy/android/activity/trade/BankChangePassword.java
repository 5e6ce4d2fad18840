/*
 * Form for changing the bank password. The old and new password fields are capped by a
 * MaxLengthWatcher of 6, while the repeat field uses the inner PasswordTextWatcher, which also
 * drives a status image. The inner watcher is non-static so it can read this activity's
 * correctImage and newPwEdit. The confirm button's listener is handed this activity, and
 * changePassword queues a BankChangePasswordTask via addTask.
 */
package com.evnetra.htjy.android.activity.trade;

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
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.util.MaxLengthWatcher;

/**
 * 银行修改密码
 * 
 */
@SuppressLint("HandlerLeak")
public class BankChangePassword extends BaseTradeActivity {

	String oldPassword;
	String newPassword;

	Context context;

	EditText oldPwEdit;
	EditText newPwEdit;
	EditText newPwAgainEdit;

	private Button confirmButton;
	private ImageView correctImage;

	Dialog dialog;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.bankchangepassword);

		context = this;

		confirmButton = (Button) findViewById(R.id.btnConfirm);
		correctImage = (ImageView) findViewById(R.id.img_correct);
		oldPwEdit = (EditText) findViewById(R.id.et_old_pw);
		newPwEdit = (EditText) findViewById(R.id.et_new_pw);
		newPwAgainEdit = (EditText) findViewById(R.id.et_new_pw_again);

		oldPwEdit.addTextChangedListener(new MaxLengthWatcher(oldPwEdit, 6,
				context));
		newPwEdit.addTextChangedListener(new MaxLengthWatcher(newPwEdit, 6,
				context));
		newPwAgainEdit.addTextChangedListener(new PasswordTextWatcher(
				newPwAgainEdit, 6, context));

		confirmButton.setOnClickListener(new BankChangePasswordSubmitListener(this));
		
		((ImageButton)findViewById(R.id.back)).setOnClickListener(new BankChangePasswordCloseListener(this));
	}

	/**
	 * Change password.
	 * 
	 */
	final void changePassword() {
		addTask(new BankChangePasswordTask(this));
	}

	/**
	 * Password text watcher.
	 * 
	 */
	public class PasswordTextWatcher implements TextWatcher {

		private int maxLength;

		private int selectionStart;

		private int selectionEnd;

		private EditText editText;

		private CharSequence lastText;

		/**
		 * A null editText is replaced by a new EditText built from context, so afterTextChanged
		 * always has a view to read the selection from; that view is in no layout.
		 */
		public PasswordTextWatcher(final EditText editText, final int maxLength,
				final Context context) {
			super();
			if (editText != null) {
				this.editText = editText;
			} else {
				this.editText = new EditText(context);
			}

			this.maxLength = maxLength;

		}

		@Override
		public void onTextChanged(final CharSequence s, final int start,
				final int before, final int count) {
			// Keeps the whole current text; afterTextChanged compares its length with maxLength.
			lastText = s;
		}

		@Override
		public void beforeTextChanged(final CharSequence s, final int start,
				final int count, final int after) {
		}

		@Override
		public void afterTextChanged(final Editable s) {
			// Every change first shows the fail image; it is swapped for the confirm image only
			// when the check below passes.
			correctImage.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.fail));
			correctImage.setVisibility(View.VISIBLE);
			selectionStart = editText.getSelectionStart();
			selectionEnd = editText.getSelectionEnd();

			// Past the limit, the character just before the cursor is deleted, e.g. a seventh
			// digit typed at the end (cursor 7) removes index 6 to 7, leaving six.
			if (lastText.length() > maxLength) {
				s.delete(selectionStart - 1, selectionEnd);
				editText.setSelection(selectionStart);
			}
			// Confirm shows only when exactly maxLength characters are entered and they equal the
			// new-password field, e.g. 123456 in both.
			if ((lastText.length() == maxLength)
					&& newPwEdit.getText().toString().equals(editText.getText().toString())) {
				correctImage.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.confirm));
			}
		}
	}
}
