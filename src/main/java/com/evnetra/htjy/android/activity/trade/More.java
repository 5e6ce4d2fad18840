/*
 * Menu screen whose five option rows and back button each get their own listener class built with
 * this activity. onResume closes the dialog if it is still showing, so a dialog from before the
 * screen was left does not stay on top when the user comes back.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;

public class More extends BaseTradeActivity {
	private Dialog dialog;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		context = this;

		RelativeLayout changePassword = (RelativeLayout) findViewById(R.id.bt_changepassword);
		RelativeLayout changeLink = (RelativeLayout) findViewById(R.id.bt_changelink);
		RelativeLayout currentState = (RelativeLayout) findViewById(R.id.bt_currentstate);
		RelativeLayout setting = (RelativeLayout) findViewById(R.id.bt_setting);
		RelativeLayout logout = (RelativeLayout) findViewById(R.id.rl_logoff);

		setting.setOnClickListener(new MoreSettingClickListener(this));
		changeLink.setOnClickListener(new MoreToastClickListener(this));
		changePassword.setOnClickListener(new MoreChangePasswordClickListener(this));
		currentState.setOnClickListener(new MoreCurrentStateClickListener(this));
		logout.setOnClickListener(new MoreLogoutClickListener(this));

		((ImageButton) findViewById(R.id.back)).setOnClickListener(new MoreBackClickListener(this));
	}

	@Override
	protected void onResume() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onResume();
	}
}
