/*
 * Confirms a take-profit cancellation by reading the commodity parameters for the matched symbol.
 * It refuses when the buy field is "--" or the W_D_S_P_P permission flag is "0", and otherwise
 * calls updateDetail("2") on the detail activity.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.DialogInterface;
import android.widget.Toast;

import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

class ProfitConfirmListener implements DialogInterface.OnClickListener {
	final ProfitCancelClickListener owner;

	ProfitConfirmListener(ProfitCancelClickListener pccl) {
		owner = pccl;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Unlike the drop listeners, this checks the commodity-parameter map, not the quote map,
		// for the "--" marker.
		HashMap<String, String> data = owner.activity.app.getCommonTrade().getMarketData().getCommodityParams()
				.get(owner.activity.app.getCommonTrade().getMarketData().getSymbolsVector().get(owner.activity.matchIndex));

		if (data.get("buy").equals("--")) {
			Toast.makeText(owner.activity.context, "该商品信息异常,无法进行此操作", Toast.LENGTH_LONG).show();
		} else {
			String stopprofitflag = owner.activity.app.getCommonTrade().getMarketData().getCommodityParams()
					.get(owner.activity.app.getCommonTrade().getMarketData().getSymbolsVector().get(owner.activity.matchIndex)).get("W_D_S_P_P");
			// Only the exact value "0" denies the permission.
			if (stopprofitflag.equals("0")) {
				DialogUtil.showMessage(owner.activity.context, "对不起，您没有此商品撤销止盈权限");
			} else {
				owner.activity.updateDetail("2");
			}
		}

	}
}
