/*
 * Sends the selected function's name back to the caller with RESULT_OK, stored on the activity's
 * own intent under ZDYGS_INSERT_fUNCTION_REQUEST_CODE_KEY, then leaves. With no selection, a click
 * does nothing.
 */
package com.evnetra.htjy.android.zdygs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class InsertConfirmListener implements View.OnClickListener {
	final InsertFucntionActivity activity;

	InsertConfirmListener(InsertFucntionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedFunction != null) {
			Intent in = activity.getIntent();
			in.putExtra("ZDYGS_INSERT_fUNCTION_REQUEST_CODE_KEY",
					activity.selectedFunction.b());
			activity.setResult(Activity.RESULT_OK, in);
			activity.onBackPressed();
		}
	}
}
