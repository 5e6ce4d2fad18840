/*
 * Click handler on the order detail screen that drops rapid repeat taps and checks a per-commodity
 * permission for some orders. It then asks for confirmation and hands the confirm button to
 * CancelOrderConfirmListener.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.AlertDialog;
import android.view.View;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.util.DialogUtil;


/**
 * 取消订单
 * @ClassName: CancelOrderClickListener
*/
class CancelOrderClickListener implements View.OnClickListener {
	final QueryETrustDe owner;

	CancelOrderClickListener(QueryETrustDe owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		
		// 防止重复点击
		long currentTime = System.currentTimeMillis();
		// Taps within 400 ms of the last accepted one are dropped: a tap accepted at 1000 ms
		// blocks one at 1300, while a tap at 1401 passes and becomes the new lastTime.
		if ((currentTime - owner.lastTime) > 400) {
			owner.lastTime = currentTime;
		} else {
			return;
		}
		
		//检查该商品的撤单权限
		owner.count =Integer.valueOf(  owner.app.getNyTrade().getMarketData().getDigits(owner.code));
		// Only counts of 2 or 5 trigger the W_D_T_P check, where a value of "0" blocks the dialog;
		// owner.count stored here is read later by CancelOrderTask to pick its request.
		if(owner.count==2 || owner.count==5){
			if (owner.app.getNyTrade().getMarketData().getCommodityParams().get(owner.code).get("W_D_T_P").equals("0")) {
				DialogUtil.showMessage(owner.context, "对不起，您没有此商品撤销订单的权限");
				return;
			}
		}
		new AlertDialog.Builder(owner.context)
			.setTitle(R.string.alert_ny)
			.setMessage(R.string.comfimcancletruse_ny)
			.setPositiveButton(R.string.confirm_ny, new CancelOrderConfirmListener(this))
			.setNegativeButton(R.string.cancel_ny, null).show();
	}
}
