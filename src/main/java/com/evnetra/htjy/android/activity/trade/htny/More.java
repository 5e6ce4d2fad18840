/*
 * Shows a menu of trade options (settings, link speed, password change, current state, log off),
 * each row opening its own click listener that is handed this activity. A close button leaves the
 * screen, and onResume closes any progress dialog still showing.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;

public class More extends BaseTradeHtnyActivity {

	Context context;
	private Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_ny);
		context = this;

		RelativeLayout changePwBtn = (RelativeLayout) this
				.findViewById(R.id.bt_changepassword);
		RelativeLayout changeLinkBtn = (RelativeLayout) this
				.findViewById(R.id.bt_changelink);
		RelativeLayout currentStateBtn = (RelativeLayout) this
				.findViewById(R.id.bt_currentstate);
		RelativeLayout settingBtn = (RelativeLayout) findViewById(R.id.bt_setting);
		RelativeLayout logoffBtn = (RelativeLayout) findViewById(R.id.rl_logoff);

		settingBtn.setOnClickListener(new OpenSettingListener(this));
		changeLinkBtn.setOnClickListener(new OpenLinkSpeedListener(this));
		changePwBtn.setOnClickListener(new OpenChangePasswordListener(this));
		currentStateBtn.setOnClickListener(new OpenCurrentStateListener(this));
		logoffBtn.setOnClickListener(new LogoutClickListener(this));

		ImageButton closeBtn = (ImageButton) this.findViewById(R.id.back);
		closeBtn.setOnClickListener(new MoreCloseClickListener(this));

	}

	@Override
	protected void onResume() {
		// Dismissed before super.onResume so a dialog left from an earlier action does not stay
		// over the menu when the user returns.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onResume();
	}
}
