/*
 * Cancel handler for TradeEmpActivity. It reports RESULT_CANCELED and then closes the screen; the
 * result is set before finish so the caller receives it.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.Activity;
import android.view.View;
import com.evnetra.htjy.android.activity.trade.htny.TradeEmpActivity;
import android.view.View.OnClickListener;

class EmpCancelListener implements OnClickListener{
	EmpCancelListener(TradeEmpActivity activity){
		this.activity = activity;
	}
	final TradeEmpActivity activity;
	@Override
	public void onClick(View view) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
	
}
