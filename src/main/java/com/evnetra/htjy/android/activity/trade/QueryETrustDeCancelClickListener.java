/*
 * Handles the cancel button on an entrust detail screen. It ignores rapid repeat clicks, checks
 * the commodity's permission parameter, and asks for confirmation before handing off to
 * ParentCancelListener.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.AlertDialog;
import android.view.View;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

class QueryETrustDeCancelClickListener implements View.OnClickListener {
	final QueryETrustDe detail;
	QueryETrustDeCancelClickListener(QueryETrustDe thiz_){detail=thiz_;}
	public void onClick(View arg0) {
		long currentTime = System.currentTimeMillis();
		
		// ignore clicks that follow the previous one within 400 ms
		if (currentTime - detail.loadedAt > 400) 
		{
			// The timestamp is stored only for accepted clicks, so a burst of taps is measured
			// from the last click that got through.
			detail.loadedAt = currentTime;
			
		String code = detail.code;
		

		HashMap<String, String> commodity = detail.application
				.getCommonTrade().getMarketData().getCommodityParams().get(code);

		// The commodity is looked up by the detail screen's code in the market data's commodity
		// parameters.
		String isCanModify = commodity.get("W_D_T_P");

		// Only the string "0" blocks cancelling; it shows a message and no confirmation dialog.
		if (isCanModify.equals("0")) {
			DialogUtil
					.showMessage(
							detail.context,
							"对不起，您没有此商品撤销指价委托单的权限");
			return;
		}
		// Confirming passes this listener to ParentCancelListener; the negative button has no
		// listener, so it just closes the dialog.
		new AlertDialog.Builder(detail.context)
				.setTitle(R.string.alert)
				.setMessage(R.string.comfimcancletruse)
				.setPositiveButton(R.string.confirm,
						new ParentCancelListener(QueryETrustDeCancelClickListener.this))
				.setNegativeButton(R.string.cancel,
						null).show();		
		
		}
	}
}
