/*
 * Opens GSMainActivity for a result when the switch text is tapped; the context must be an
 * Activity, and the result returns to that activity's onActivityResult with request code 10000.
 */
package com.evnetra.htjy.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.zdygs.GSMainActivity;

class SwitchQuotaClickListener implements View.OnClickListener {
	final KLineView outerPanel;
	final Context context;

	SwitchQuotaClickListener(KLineView klineView, Context context) {
		this.outerPanel = klineView;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		((Activity)context).startActivityForResult(new Intent(context, GSMainActivity.class), 10000);
	}
}
