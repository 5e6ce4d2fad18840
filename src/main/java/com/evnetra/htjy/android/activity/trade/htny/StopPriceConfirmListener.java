/*
 * Validates the stop-earn and stop-loss form of a DropAppointPriceFragment when its confirm view
 * is clicked. The checks form one else-if chain, so only the first failing check shows a message
 * and nothing is sent. They cover, in order, account status, empty fields, per-commodity
 * permissions, hold selection, numeric format, decimal places and range, and finally each price's
 * direction against stopEarnValueView or stopLossValueView. Only when every check for the ticked
 * boxes passes does it call submitStopOrder, or refreshAccountData if TRADEPROMPT is false.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;


class StopPriceConfirmListener implements View.OnClickListener {

	final DropAppointPriceFragment owner;

	StopPriceConfirmListener(final DropAppointPriceFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		final SharedPreferences preferences = owner.context
				.getSharedPreferences("set" + owner.app.getNyTrade().getSession().getAccountNo(),
						Context.MODE_WORLD_READABLE);
		// A missing key counts as true, which leads to submitStopOrder at the end of the chain.
		final Boolean needConfirm = preferences.getBoolean("TRADEPROMPT",
				true);
		// Any last status other than exactly "N", including null, blocks the order.
		if (!"N".equals(owner.app.getNyTrade().getMarketData().getLastStatus())) {
			DialogUtil.showMessage(owner.context, "您的账户状态处于非正常状态"
					+ "  " + "请确认账户状态");
		} else if (!(owner.stopEarnInput.getText().toString().length() > 0)
				&& !(owner.stopLossInput.getText().toString().length() > 0)) {
			// Reached only when both inputs are empty; if either one holds text the chain goes on,
			// whichever box is ticked.
			DialogUtil.showMessage(owner.context, "止损价/止盈价必须为数字，请输入数字");

		} else if (owner.stopEarnCheckBox.isChecked()
				&& owner.isBuy
				&& owner.app.getNyTrade().getMarketData().getCommodityParams().get(owner.stuffCode)
						.get("B_S_P").equals("0")) {
			// Each permission check reads a flag for stuffCode from getCommodityParams: B_S_P or
			// S_S_P for stop-earn, and B_S_L or S_S_L for stop-loss, chosen by isBuy. The value
			// "0" blocks.
			DialogUtil.showMessage(owner.context, "对不起，您没有此商品售出止盈权限");
		} else if (owner.stopEarnCheckBox.isChecked()
				&& !owner.isBuy
				&& owner.app.getNyTrade().getMarketData().getCommodityParams().get(owner.stuffCode)
						.get("S_S_P").equals("0")) {
			DialogUtil.showMessage(owner.context, "对不起，您没有此商品购入止盈权限");
		} else if (owner.stopLossCheckBox.isChecked()
				&& owner.isBuy
				&& owner.app.getNyTrade().getMarketData().getCommodityParams().get(owner.stuffCode)
						.get("B_S_L").equals("0")) {
			DialogUtil.showMessage(owner.context, "对不起，您没有此商品售出止损权限");
		} else if (owner.holdIdView.getText().toString().equals("请选择持牌单")) {
			// If the hold text still equals its placeholder, no hold was picked. This check runs
			// only after both earn permission checks and the buy-side loss permission check have
			// passed.
			DialogUtil.showMessage(owner.context, "请选择持牌单");
		} else if (owner.stopLossCheckBox.isChecked()
				&& !owner.isBuy
				&& owner.app.getNyTrade().getMarketData().getCommodityParams().get(owner.stuffCode)
						.get("S_S_L").equals("0")) {
			DialogUtil.showMessage(owner.context, "对不起，您没有此商品购入止损权限");
		} else if (owner.stopEarnCheckBox.isChecked()
				&& !DialogUtil.isNumeric(owner.stopEarnInput
						.getText().toString())) {
			DialogUtil.showMessage(owner.context, "止盈必须为数字");

		} else if (owner.stopEarnCheckBox.isChecked()
				&& !DialogUtil.checkDecimalPlaces(owner.stopEarnInput
						.getText().toString(), DialogUtil.getDecimalPlaces(owner.app
						.getNyTrade().getMarketData().getDetailsMap()
						.get(owner.stuffCode).get(12)))) {
			// The allowed number of places comes from getDecimalPlaces applied to entry 12 of the
			// commodity's details.
			DialogUtil.showMessage(owner.context, "止盈价格最多为"
					+ DialogUtil.getDecimalPlaces(owner.app
							.getNyTrade().getMarketData().getDetailsMap().get(owner.stuffCode)
							.get(12)) + "位小数");
		} else if (owner.stopEarnCheckBox.isChecked()
				&& Double.parseDouble(owner.stopEarnInput
						.getText().toString()) <= 0) {
			DialogUtil.showMessage(owner.context,
					"止盈价格应大于0，请输入正确的止盈价格");
		} else if (owner.stopEarnCheckBox.isChecked()
				&& Double.parseDouble(owner.stopEarnInput
						.getText().toString()) >= 100000000) {
			// The bound is exclusive: 99999999.99 passes and 100000000 is rejected.
			DialogUtil.showMessage(owner.context,
					"止盈价格上限为1亿，请输入正确的止盈价格");
		} else if (owner.stopLossCheckBox.isChecked()
				&& !DialogUtil.isNumeric(owner.stopLossInput
						.getText().toString())) {
			DialogUtil.showMessage(owner.context, "止损必须为数字");

		} else if (owner.stopLossCheckBox.isChecked()
				&& !DialogUtil.checkDecimalPlaces(owner.stopLossInput
						.getText().toString(), DialogUtil.getDecimalPlaces(owner.app
						.getNyTrade().getMarketData().getDetailsMap()
						.get(owner.stuffCode).get(12)))) {
			DialogUtil.showMessage(owner.context, "止损价格最多为"
					+ DialogUtil.getDecimalPlaces(owner.app
							.getNyTrade().getMarketData().getDetailsMap().get(owner.stuffCode)
							.get(12)) + "位小数");
		} else if (owner.stopLossCheckBox.isChecked()
				&& Double.parseDouble(owner.stopLossInput
						.getText().toString()) <= 0) {
			DialogUtil.showMessage(owner.context,
					"止损价格应大于0，请输入正确的止损价格");
		} else if (owner.stopLossCheckBox.isChecked()
				&& Double.parseDouble(owner.stopLossInput
						.getText().toString()) >= 100000000) {
			DialogUtil.showMessage(owner.context,
					"止损价格上限为1亿，请输入正确的止损价格");
		} else if (owner.stopEarnCheckBox.isChecked()
				&& !owner.stopLossCheckBox.isChecked()) {
			// For a buy the stop-earn price must be below stopEarnValueView, and for a sell above
			// it. With 50 shown, a buy accepts 49.9 and rejects 50.
			if (owner.isBuy) {
				if (Double.parseDouble(owner.stopEarnInput.getText()
						.toString()) >= Double
						.parseDouble(owner.stopEarnValueView.getText()
								.toString())) {
					DialogUtil.showMessage(owner.context, "止盈价格不符合规定 请重新输入");
				} else {
					// If needConfirm is true the order is submitted; if false, account data is
					// only refreshed.
					if (needConfirm) {
						owner.submitStopOrder();
					} else {
						owner.refreshAccountData();
					}
				}
			} else {
				if (Double.parseDouble(owner.stopEarnInput.getText()
						.toString()) <= Double
						.parseDouble(owner.stopEarnValueView.getText()
								.toString())) {
					DialogUtil.showMessage(owner.context, "止盈价格不符合规定 请重新输入");
				} else {
					if (needConfirm) {
						owner.submitStopOrder();
					} else {
						owner.refreshAccountData();
					}
				}
			}

		} else if (owner.stopLossCheckBox.isChecked()
				&& !owner.stopEarnCheckBox.isChecked()) {

			// Stop-loss runs the other way: above stopLossValueView for a buy, below it for a
			// sell, with equality rejected either way.
			if (owner.isBuy) {
				if (Double.parseDouble(owner.stopLossInput.getText()
						.toString()) <= Double
						.parseDouble(owner.stopLossValueView.getText()
								.toString())) {
					DialogUtil.showMessage(owner.context, "止损价格不符合规定 请重新输入");
				} else {
					if (needConfirm) {
						owner.submitStopOrder();
					} else {
						owner.refreshAccountData();
					}
				}
			} else {
				if (Double.parseDouble(owner.stopLossInput.getText()
						.toString()) >= Double
						.parseDouble(owner.stopLossValueView.getText()
								.toString())) {
					DialogUtil.showMessage(owner.context, "止损价格不符合规定 请重新输入");
				} else {
					if (needConfirm) {
						owner.submitStopOrder();
					} else {
						owner.refreshAccountData();
					}
				}
			}
		} else if (owner.stopLossCheckBox.isChecked()
				&& owner.stopEarnCheckBox.isChecked()) {
			// With both boxes ticked the loss rule is checked before the earn rule, so when both
			// fail only the loss message shows. If neither box is ticked, none of the final
			// branches matches and the click ends with no message.
			if (owner.isBuy) {
				if (Double.parseDouble(owner.stopLossInput.getText()
						.toString()) <= Double
						.parseDouble(owner.stopLossValueView.getText()
								.toString())) {
					DialogUtil.showMessage(owner.context, "止损价格不符合规定 请重新输入");
				} else if (Double.parseDouble(owner.stopEarnInput
						.getText().toString()) >= Double
						.parseDouble(owner.stopEarnValueView.getText()
								.toString())) {
					DialogUtil.showMessage(owner.context, "止盈价格不符合规定 请重新输入");
				} else {
					if (needConfirm) {
						owner.submitStopOrder();
					} else {
						owner.refreshAccountData();
					}
				}
			} else {
				if (Double.parseDouble(owner.stopLossInput.getText()
						.toString()) >= Double
						.parseDouble(owner.stopLossValueView.getText()
								.toString())) {
					DialogUtil.showMessage(owner.context, "止损价格不符合规定 请重新输入");
				} else if (Double.parseDouble(owner.stopEarnInput
						.getText().toString()) <= Double
						.parseDouble(owner.stopEarnValueView.getText()
								.toString())) {
					DialogUtil.showMessage(owner.context, "止盈价格不符合规定 请重新输入");
				} else {
					if (needConfirm) {
						owner.submitStopOrder();
					} else {
						owner.refreshAccountData();
					}
				}
			}
		}
	}
}
