/*
 * Checks a TradeDropFragment order step by step and then does one of three things: shows the first
 * error, opens the confirmation dialog, or submits directly. It requires market status "N" and the
 * buy or sell permission for the commodity. It then requires a whole-number quantity no larger
 * than holdNumber, and valid values in whichever of the cut and reverse-quantity options are
 * ticked. When prompting is on, the confirmation dialog opens at most once per 400 ms; otherwise
 * submitOrder runs at once.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;

class TradeDropSubmitClickListener implements View.OnClickListener {
	final TradeDropFragment owner;

	TradeDropSubmitClickListener(TradeDropFragment outerClass) {
		this.owner = outerClass;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		Boolean cutStatus = owner.cutBox.isChecked();
		// Prompt settings are kept per account, in a preferences file named "set" followed by the
		// session's account number.
		SharedPreferences promptSharedPreferences = owner.context
				.getSharedPreferences("set"
						+ owner.app.getNyTrade()
								.getSession().getAccountNo(), Context.MODE_WORLD_READABLE);
		// A missing key counts as true, so the confirmation dialog is shown by default.
		owner.promptEnabled = promptSharedPreferences.getBoolean(
				"TRADEPROMPT", true);
		Boolean spreadStatus = owner.backBuildBox.isChecked();
		// All four limits are parsed before any check runs. The commodity's detail list must
		// therefore hold numeric entries at indexes 17 and 18 (spread) and 10 and 11 (reverse
		// quantity).
		double minSpread = Double.valueOf(owner.app.getNyTrade()
				.getMarketData().getDetailsMap().get(owner.stuffCode)
				.get(17));
		double maxSpread = Double.valueOf(owner.app.getNyTrade()
				.getMarketData().getDetailsMap().get(owner.stuffCode)
				.get(18));
		double quantityMin = Double.valueOf(owner.app.getNyTrade()
				.getMarketData().getDetailsMap().get(owner.stuffCode)
				.get(10));
		double quantityMax = Double.valueOf(owner.app.getNyTrade()
				.getMarketData().getDetailsMap().get(owner.stuffCode)
				.get(11));

		// Any status other than "N" blocks the order, a null status included.
		if (!"N".equals(owner.app.getNyTrade()
				.getMarketData().getLastStatus())) {
			DialogUtil.showMessage(owner.context, "您的账户状态处于非正常状态 " +
							" 请确认账户状态");
			return;
		}

		// The buy side is refused when its B_L_P flag is "0", and the sell side below when S_L_P
		// is "0"; any other value passes.
		if (owner.isBuy
				&& owner.app.getNyTrade()
						.getMarketData().getCommodityParams().get(owner.stuffCode)
						.get("B_L_P").equals("0")) {
			DialogUtil.showMessage(owner.context, "对不起，您没有此商品转让购入权限");
			return;
		}

		if (!owner.isBuy
				&& owner.app.getNyTrade()
						.getMarketData().getCommodityParams().get(owner.stuffCode)
						.get("S_L_P").equals("0")) {
			DialogUtil.showMessage(owner.context, "对不起，您没有此商品转让售出权限");
			return;
		}

		// Quantity checks run in order: empty, then rejected by isNumeric, then containing a dot.
		// So "2.0" is refused even if isNumeric accepts it.
		if (owner.allowOperationEdit.getText().toString().length() <= 0) {
			DialogUtil.showMessage(owner.context, "数量不能为空");
			return;
		} else if (!DialogUtil.isNumeric(owner.allowOperationEdit
				.getText().toString())) {
			DialogUtil.showMessage(owner.context, "数量必须为整数");
			return;
		} else if (owner.allowOperationEdit.getText().toString().contains(".")) {
			DialogUtil.showMessage(owner.context, "数量必须为整数");
			return;
		} else {

			// The comparison is done in doubles. With holdNumber 5, an entry of 5 passes and 6
			// shows 持牌不足.
			if (Double.valueOf(owner.allowOperationEdit
					.getText().toString()) > Double.valueOf(owner.holdNumber)) {
				// This branch has no return, but the else branch below is skipped, so nothing is
				// submitted.
				DialogUtil.showMessage(owner.context, "持牌不足");
			} else {

				// Cut and reverse fields are validated only when their box is ticked; the text of
				// an unticked field is ignored.
				if (cutStatus && owner.cutEdit.getText().toString().length() <= 0) {
					DialogUtil.showMessage(owner.context, "点差不能为空");
				} else if (cutStatus
						&& !DialogUtil.isNumeric(owner.cutEdit.getText().toString())) {
					DialogUtil.showMessage(owner.context, "点差必须为数字");
				} else if (cutStatus
						&& owner.cutEdit.getText().toString().contains(".")) {
					DialogUtil.showMessage(owner.context, "点差必须为整数");
				} else if (spreadStatus
						&& owner.backBuildEdit.getText().toString().length() <= 0) {
					DialogUtil.showMessage(owner.context, "反向摘牌数量不能为空");
				} else if (spreadStatus
						&& !DialogUtil.isNumeric(owner.backBuildEdit.getText().toString())) {

					DialogUtil.showMessage(owner.context, "反向摘牌的数量必须为整数");
				} else if (spreadStatus
						&& owner.backBuildEdit.getText().toString()
								.contains(".")) {
					DialogUtil.showMessage(owner.context, "反向摘牌的数量必须为整数");
				} else {

					// Four cases follow by tick state: reverse only, cut only, both, and neither.
					// Range checks apply only to the ticked options.
					if (spreadStatus && !cutStatus) {
						owner.reverseQuantity = Double
								.parseDouble(owner.backBuildEdit.getText().toString());
						// The bounds are inclusive. With limits 1 and 100, an entry of 100 passes,
						// while 101 shows the message with the bounds cast to int, e.g. (1~100).
						if (owner.reverseQuantity < quantityMin
								|| owner.reverseQuantity > quantityMax) {
							StringBuffer message = new StringBuffer();
							message.append("反向摘牌请输入范围(")
									.append((int) quantityMin).append("~")
									.append((int) quantityMax).append(")")
									.append("内的数");
							DialogUtil.showMessage(
									owner.context,
									message.toString());

						} else {
							if (owner.promptEnabled) {
								StringBuffer intramural = new StringBuffer();
								if (spreadStatus) {
									intramural
											.append("反向摘牌数量:")
											.append(owner.backBuildEdit.getText())
											.append("\n");
								}

								// lastSubmitTime is static and shared through TradeDropFragment. A
								// second click within 400 ms of the last dialog therefore does
								// nothing and gives no feedback.
								long time = System.currentTimeMillis();
								if ((time - TradeDropFragment.lastSubmitTime) > 400) {
									TradeDropFragment.lastSubmitTime = time;
									owner.showConfirmDialog(intramural);
								}
							} else {

								owner.submitOrder();
							}
						}
					} else if (cutStatus && !spreadStatus) {
						owner.spread = Double.parseDouble(owner.cutEdit.getText()
								.toString());
						// The spread bounds are inclusive and printed as doubles, e.g. (0.0~50.0),
						// unlike the int-cast quantity bounds.
						if (owner.spread < minSpread
								|| owner.spread > maxSpread) {
							StringBuffer message = new StringBuffer();
							message.append("成交价和报价的最大差点请输入范围(")
									.append(minSpread).append("~")
									.append(maxSpread).append(")").append("内的数");
							DialogUtil.showMessage(
									owner.context,
									message.toString());
						} else {
							if (owner.promptEnabled) {
								StringBuffer intramural = new StringBuffer();
								// The reverse box is unticked in this branch, so the dialog gets
								// an empty StringBuffer.
								if (spreadStatus) {
									intramural
											.append("反向摘牌数量:")
											.append(owner.backBuildEdit.getText())
											.append("\n");
								}
								long time = System.currentTimeMillis();
								if ((time - TradeDropFragment.lastSubmitTime) > 400) {
									TradeDropFragment.lastSubmitTime = time;
									owner.showConfirmDialog(intramural);
								}
							} else {
								owner.submitOrder();
							}
						}
					} else if (cutStatus && spreadStatus) {
						// Both fields are parsed first. The quantity range is then checked before
						// the spread, so only the first failing message appears.
						owner.reverseQuantity = Double
								.parseDouble(owner.backBuildEdit.getText().toString());
						owner.spread = Double.parseDouble(owner.cutEdit.getText()
								.toString());
						if (owner.reverseQuantity < quantityMin
								|| owner.reverseQuantity > quantityMax) {
							StringBuffer message = new StringBuffer();
							message.append("反向摘牌请输入范围(")
									.append((int) quantityMin).append("~")
									.append((int) quantityMax).append(")")
									.append("内的数");
							DialogUtil.showMessage(
									owner.context,
									message.toString());

						} else if (owner.spread < minSpread
								|| owner.spread > maxSpread) {
							StringBuffer message = new StringBuffer();
							message.append("成交价和报价的最大差点请输入范围(")
									.append(minSpread).append("~")
									.append(maxSpread).append(")").append("内的数");
							DialogUtil.showMessage(
									owner.context,
									message.toString());
						} else {
							if (owner.promptEnabled) {
								StringBuffer intramural = new StringBuffer();
								if (spreadStatus) {
									intramural
											.append("反向摘牌数量:")
											.append(owner.backBuildEdit.getText())
											.append("\n");
								}

								long time = System.currentTimeMillis();
								if ((time - TradeDropFragment.lastSubmitTime) > 400) {
									TradeDropFragment.lastSubmitTime = time;
									owner.showConfirmDialog(intramural);
								}
							} else {
								owner.submitOrder();
							}
						}

					} else {
						if (owner.promptEnabled) {
							StringBuffer intramural = new StringBuffer();
							if (spreadStatus) {
								intramural.append("反向摘牌数量:")
										.append(owner.backBuildEdit.getText()).append("\n");
							}

							long time = System.currentTimeMillis();

							if ((time - TradeDropFragment.lastSubmitTime) > 400) {
								TradeDropFragment.lastSubmitTime = time;
								owner.showConfirmDialog(intramural);
							}
						} else {

							owner.submitOrder();
						}
					}
				}
			}
		}
	}
}
