/*
 * Lays out the nickname form and routes both of its buttons through one onClick that dispatches on
 * the view id.
 */
package com.evnetra.htjy.android.activity.service;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseActivity;

/** Edits the HT account's nickname: SubmitInfoTask sends it and closes the screen on success. */
public class HtUpdateInfoActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	EditText infoInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ht_updateinfo_activity);
		context = this;
		infoInput = (EditText) findViewById(R.id.et_info);
		findViewById(R.id.btn_ok).setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_ok) {
			// An empty field stops here with a toast, so SubmitInfoTask never starts with an empty
			// nickname; whitespace-only text still passes.
			if (infoInput.getText().length() == 0) {
				showToast("请输入昵称");
			} else {
				new SubmitInfoTask(this).execute();
			}
		} else if (v.getId() == R.id.btn_back) {
			finish();
		}
	}
}
