/*
 * Validates an order when the submit button is pressed, then either shows the confirmation dialog
 * or submits at once. It first reads the TRADEPROMPT preference into the panel. It then checks, in
 * order, the account status, the tradable quantity, buy or sell permission for the commodity, the
 * quantity text and, when enabled, the point difference against bounds from the commodity details.
 * The first failing check shows a message and stops. Passing every check leads to
 * showConfirmDialog when the prompt is enabled, else submitOrder.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.SharedPreferences;
import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;


class OrderSubmitListener implements View.OnClickListener {
	final TradeOrderPanel panel;

	OrderSubmitListener(TradeOrderPanel paramSubmitPanel) {
		this.panel = paramSubmitPanel;
	}

	public void onClick(View v) {
		// The file name is "set" plus the account number, so the prompt setting is kept per
		// account; a missing key counts as true.
		SharedPreferences sp = this.panel.context.getSharedPreferences("set" + this.panel.app.getNyTrade().getSession().getAccountNo(), 1);

		this.panel.tradePromptEnabled = Boolean.valueOf(sp.getBoolean("TRADEPROMPT", true));
		// Details entries 17 and 18 serve as the lower and upper point-difference bounds. They are
		// parsed even when the box is unchecked, so a non-numeric entry throws
		// NumberFormatException here.
		double minPointDiff = Double.valueOf(panel.app.getNyTrade().getMarketData().getDetailsMap().get(panel.stuffCode).get(17)).doubleValue();
		double maxPointDiff = Double.valueOf(panel.app.getNyTrade().getMarketData().getDetailsMap().get(panel.stuffCode).get(18)).doubleValue();
		// Any last status other than "N" blocks the order.
		if (!"N".equals(this.panel.app.getNyTrade().getMarketData().getLastStatus())) {
			DialogUtil.showMessage(this.panel.context, "您的账户状态处于非正常状态  请确认账户状态");
			return;
		}
		// Entries 10 and 11 are the quantity range shown in initTrade; both being "0" means
		// nothing can be traded.
		if ((this.panel.app.getNyTrade().getMarketData().getDetailsMap().get(this.panel.stuffCode).get(10).equals("0"))
				&& (this.panel.app.getNyTrade().getMarketData().getDetailsMap().get(this.panel.stuffCode).get(11).equals("0"))) {
			DialogUtil.showMessage(this.panel.context, "您的可交易数量为0，请确认账户状态！如确认账户状态正常，请重新登录重试！");
			return;
		}
		if ((this.panel.buyMode.booleanValue())
				&& (this.panel.app.getNyTrade().getMarketData().getCommodityParams().get(this.panel.stuffCode).get("B_O_P").equals("0"))) {
			DialogUtil.showMessage(this.panel.context, "对不起，您没有此商品摘牌买入权限 ");
			return;
		}
		if ((!panel.buyMode.booleanValue())
				&& (panel.app.getNyTrade().getMarketData().getCommodityParams().get(panel.stuffCode).get("S_O_P").equals("0"))) {
			DialogUtil.showMessage(this.panel.context, "对不起，您没有此商品摘牌售出权限 ");
			return;
		}
		if ((this.panel.quantityEdit.getText().toString().length() <= 0)
				|| (this.panel.quantityEdit.getText().toString().equals("0"))) {
			DialogUtil.showMessage(this.panel.context, "请输入正确的数量");
			return;
		}

		// A dot is rejected separately from the isNumeric test, so a value such as 2.5 is refused.
		if (!DialogUtil.isNumeric(this.panel.quantityEdit.getText().toString())
				|| (this.panel.quantityEdit.getText().toString().contains("."))) {
			DialogUtil.showMessage(this.panel.context, "数量必须为整数");
			return;
		}

		if ((this.panel.pointDiffChecked)
				&& (!DialogUtil.isNumeric(this.panel.pointDiffEdit.getText().toString()))) {
			DialogUtil.showMessage(this.panel.context, "点差必须为数字");
			return;
		}

		// Dots are rejected here as well, so only whole point differences pass.
		if ((this.panel.pointDiffChecked)
				&& (this.panel.pointDiffEdit.getText().toString().contains("."))) {
			DialogUtil.showMessage(this.panel.context, "点差必须为数字");
			return;
		}
		if (this.panel.pointDiffChecked) {
			double pointDiff = Double.valueOf(this.panel.pointDiffEdit.getText().toString()).doubleValue();
			// Example: with bounds 0 and 50, a value of 30 passes, while 60 shows a message
			// listing the range (0.0~50.0).
			if ((pointDiff < minPointDiff) || (pointDiff > maxPointDiff)) {
				StringBuffer message = new StringBuffer();
				message.append("成交价和报价的最大点差请输入范围(").append(minPointDiff)
						.append("~")
						.append(maxPointDiff).append(")").append("内的数");
				DialogUtil.showMessage(this.panel.context, message.toString());
				return;
			}

			// Whether or not the point difference was checked, the outcome is the same: an enabled
			// prompt shows the dialog, otherwise the order is sent immediately.
			if (this.panel.tradePromptEnabled.booleanValue())
				this.panel.showConfirmDialog();
			else
				this.panel.submitOrder();
		} else if (this.panel.tradePromptEnabled.booleanValue()) {
			this.panel.showConfirmDialog();
		} else {
			this.panel.submitOrder();
		}
	}
}
