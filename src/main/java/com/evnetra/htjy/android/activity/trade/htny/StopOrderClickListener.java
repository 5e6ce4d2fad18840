/*
 * Validates a conditional order entry when clicked, then either asks the user to confirm or
 * submits the order. Every input comes from the owning ConditionalOrderPanel: the account session,
 * the market data maps, the buy/sell and stop-loss/stop-earn flags, and the text fields. The
 * checks form one else-if chain. The first failing check shows a single message through
 * DialogUtil, and the click ends there. Once every check passes, the per-account TRADEPROMPT
 * preference chooses between owner.showConfirmDialog, throttled by the static
 * ConditionalOrderPanel.lastTick, and an immediate owner.submitOrder.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;


/**
 * Click handler tied to one panel. It keeps no state of its own beyond the owner reference and
 * writes only owner.tradeFlag and the shared static lastTick.
 */
class StopOrderClickListener implements View.OnClickListener {

	/**
	 * Panel whose context, app, edit fields and flags are read on each click. It is fixed at
	 * construction.
	 */
	final ConditionalOrderPanel owner;

	/**
	 * Only stores the panel. Nothing is read until onClick runs, so the panel's fields can still
	 * be filled in after this listener is created.
	 */
	StopOrderClickListener(ConditionalOrderPanel instance) {
		this.owner = instance;
	}

	/**
	 * Checks run in a fixed order: account status, quantity availability, trade permissions,
	 * quantity, price, stop-loss, stop-earn, then each enabled stop against its reference text
	 * view. The method stops through its branch structure rather than return statements, so a new
	 * check has to be placed as another else-if at the right point in the chain.
	 */
	@Override
	public void onClick(View v) {
		// The preferences file name is "set" followed by the account number, so each account keeps
		// its own prompt setting.
		SharedPreferences sp = owner.context.getSharedPreferences("set"
				+ owner.app.getNyTrade().getSession().getAccountNo(),
				Context.MODE_WORLD_READABLE);
		// Read on every click before any check, so a changed setting applies on the next click.
		// The default of true means a confirm dialog is shown when the key was never stored.
		owner.tradeFlag = sp.getBoolean("TRADEPROMPT", true);
		// Only a last status of exactly "N" lets the order go on. Any other value, including null,
		// shows the account-status message.
		if (!"N".equals(owner.app.getNyTrade().getMarketData().getLastStatus())) {
			DialogUtil.showMessage(owner.context,
					"\u60a8\u7684\u8d26\u6237\u72b6\u6001\u5904\u4e8e\u975e\u6b63\u5e38\u72b6\u6001  \u8bf7\u786e\u8ba4\u8d26\u6237\u72b6\u6001");
		} else if (owner.app.getNyTrade().getMarketData().getDetailsMap()
				.get(owner.stockCode).get(10).equals("0")
				&& owner.app.getNyTrade().getMarketData().getDetailsMap()
				.get(owner.stockCode).get(11).equals("0")) {
			// Reached when entries 10 and 11 of the commodity's detail list are both the string
			// "0". If either one differs, the chain continues.
			DialogUtil.showMessage(owner.context,
					"\u60a8\u7684\u53ef\u4ea4\u6613\u6570\u91cf\u4e3a0\uff0c\u8bf7\u786e\u8ba4\u8d26\u6237\u72b6\u6001\uff01\u5982\u786e\u8ba4\u8d26\u6237\u72b6\u6001\u6b63\u5e38\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55\u91cd\u8bd5\uff01");
		} else if (owner.buyMode
				&& owner.app.getNyTrade().getMarketData().getCommodityParams()
				.get(owner.stockCode).get("B_X_O_P").equals("0")) {
			// The permission key depends on buyMode: B_X_O_P in buy mode, S_X_O_P otherwise. A
			// value of "0" blocks the order.
			DialogUtil.showMessage(owner.context,
					"\u5bf9\u4e0d\u8d77\uff0c\u60a8\u6ca1\u6709\u6b64\u5546\u54c1\u552e\u51fa\u6458\u724c\u6743\u9650 ");
		} else if (!owner.buyMode
				&& owner.app.getNyTrade().getMarketData().getCommodityParams()
				.get(owner.stockCode).get("S_X_O_P").equals("0")) {
			DialogUtil.showMessage(owner.context,
					"\u5bf9\u4e0d\u8d77\uff0c\u60a8\u6ca1\u6709\u6b64\u5546\u54c1\u8d2d\u5165\u6761\u4ef6\u6458\u724c\u6743\u9650");
		} else if (owner.stopEarnEnabled && owner.buyMode
				&& owner.app.getNyTrade().getMarketData().getCommodityParams()
				.get(owner.stockCode).get("B_S_P").equals("0")) {
			// Stop-earn permission is only consulted when stop-earn is enabled. It uses key B_S_P
			// in buy mode and S_S_P otherwise.
			DialogUtil.showMessage(owner.context,
					"\u5bf9\u4e0d\u8d77\uff0c\u60a8\u6ca1\u6709\u6b64\u5546\u54c1\u552e\u51fa\u6b62\u76c8\u6743\u9650");
		} else if (owner.stopEarnEnabled && !owner.buyMode
				&& owner.app.getNyTrade().getMarketData().getCommodityParams()
				.get(owner.stockCode).get("S_S_P").equals("0")) {
			DialogUtil.showMessage(owner.context,
					"\u5bf9\u4e0d\u8d77\uff0c\u60a8\u6ca1\u6709\u6b64\u5546\u54c1\u8d2d\u5165\u6b62\u76c8\u6743\u9650");
		} else if (owner.stopLoseEnabled && owner.buyMode
				&& owner.app.getNyTrade().getMarketData().getCommodityParams()
				.get(owner.stockCode).get("B_S_L").equals("0")) {
			// Same pattern for stop-loss, with key B_S_L in buy mode and S_S_L otherwise.
			DialogUtil.showMessage(owner.context,
					"\u5bf9\u4e0d\u8d77\uff0c\u60a8\u6ca1\u6709\u6b64\u5546\u54c1\u552e\u51fa\u6b62\u635f\u6743\u9650");
		} else if (owner.stopLoseEnabled && !owner.buyMode
				&& owner.app.getNyTrade().getMarketData().getCommodityParams()
				.get(owner.stockCode).get("S_S_L").equals("0")) {
			DialogUtil.showMessage(owner.context,
					"\u5bf9\u4e0d\u8d77\uff0c\u60a8\u6ca1\u6709\u6b64\u5546\u54c1\u8d2d\u5165\u6b62\u635f\u6743\u9650");
		} else if (owner.amountEdit.getText().toString().length() <= 0) {
			// The quantity is checked before the price, so an empty quantity is reported even if
			// the price is also wrong.
			DialogUtil.showMessage(owner.context, "\u6570\u91cf\u4e0d\u80fd\u4e3a\u7a7a");
		} else if (!DialogUtil.isNumeric(owner.amountEdit.getText().toString())
				|| owner.amountEdit.getText().toString().contains(".")) {
			// The quantity must pass isNumeric and contain no dot, so "10" passes while "10.0" is
			// rejected.
			DialogUtil.showMessage(owner.context, "\u6570\u91cf\u5fc5\u987b\u4e3a\u6574\u6570");
		} else if (owner.priceEdit.getText().toString().length() <= 0) {
			DialogUtil.showMessage(owner.context, "\u4ef7\u683c\u4e0d\u80fd\u4e3a\u7a7a");
		} else if (!DialogUtil.isNumeric(owner.priceEdit.getText().toString())) {
			DialogUtil.showMessage(owner.context,
					"\u4ef7\u683c\u5fc5\u987b\u4e3a\u6570\u5b57\uff0c\u8bf7\u8f93\u5165\u6570\u5b57");
		} else if (!DialogUtil.checkDecimalPlaces(owner.priceEdit.getText().toString(),
				DialogUtil.getDecimalPlaces(owner.app.getNyTrade().getMarketData()
						.getDetailsMap().get(owner.stockCode).get(12)))) {
			// The allowed number of decimals comes from entry 12 of the detail list through
			// DialogUtil.getDecimalPlaces. The same limit applies to both stop fields and is shown
			// in the message.
			DialogUtil.showMessage(owner.context,
					"\u4ef7\u683c\u6700\u591a\u4e3a"
							+ DialogUtil.getDecimalPlaces(owner.app.getNyTrade()
									.getMarketData().getDetailsMap().get(owner.stockCode).get(12))
							+ "\u4f4d\u5c0f\u6570");
		} else if (Double.parseDouble(owner.priceEdit.getText().toString()) == 0.0D) {
			// The price is compared after parsing, so "0" and "0.000" both end up here.
			DialogUtil.showMessage(owner.context, "\u4ef7\u683c\u4e0d\u80fd\u4e3a0");
		} else if (Double.parseDouble(owner.priceEdit.getText().toString()) > Double
				.parseDouble(owner.getSellLimitPrice())
				&& Double.parseDouble(owner.priceEdit.getText().toString()) < Double
				.parseDouble(owner.getBuyLimitPrice())) {
			// A price is rejected only when it lies strictly between the sell limit and the buy
			// limit. With a sell limit of 100 and a buy limit of 110, 105 is rejected, while 100,
			// 110 or 120 pass.
			DialogUtil.showMessage(owner.context, "\u4ef7\u683c\u4e0d\u7b26\u5408\u6761\u4ef6");
		} else if (owner.stopLoseEnabled
				&& owner.stopLoseEdit.getText().toString().length() <= 0) {
			// Stop-loss checks mirror the price checks but run only when stop-loss is enabled. A
			// disabled stop field is never read.
			DialogUtil.showMessage(owner.context, "\u8bf7\u8f93\u5165\u6b62\u635f\u4ef7\u683c");
		} else if (owner.stopLoseEnabled
				&& !DialogUtil.isNumeric(owner.stopLoseEdit.getText().toString())) {
			DialogUtil.showMessage(owner.context,
					"\u6b62\u635f\u5fc5\u987b\u4e3a\u6570\u5b57\uff0c\u8bf7\u8f93\u5165\u6570\u5b57");
		} else if (owner.stopLoseEnabled
				&& !DialogUtil.checkDecimalPlaces(owner.stopLoseEdit.getText().toString(),
						DialogUtil.getDecimalPlaces(owner.app.getNyTrade()
								.getMarketData().getDetailsMap().get(owner.stockCode).get(12)))) {
			DialogUtil.showMessage(owner.context,
					"\u6b62\u635f\u4ef7\u683c\u6700\u591a\u4e3a"
							+ DialogUtil.getDecimalPlaces(owner.app.getNyTrade()
									.getMarketData().getDetailsMap().get(owner.stockCode).get(12))
							+ "\u4f4d\u5c0f\u6570");
		} else if (owner.stopLoseEnabled
				&& Double.parseDouble(owner.stopLoseEdit.getText().toString()) <= 0.0D) {
			// The stop-loss must be strictly positive, so "0" is rejected here even though it
			// passed the numeric and decimal checks.
			DialogUtil.showMessage(owner.context,
					"\u6b62\u635f\u4ef7\u683c\u5e94\u5927\u4e8e0\uff0c\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u6b62\u635f\u4ef7\u683c");
		} else if (owner.stopLoseEnabled
				&& Double.parseDouble(owner.stopLoseEdit.getText().toString()) >= 100000000.0D) {
			// The stop-loss must also be strictly below 100000000, so 99999999.99 passes and
			// 100000000 is rejected.
			DialogUtil.showMessage(owner.context,
					"\u6b62\u635f\u4ef7\u683c\u4e0a\u9650\u4e3a1\u4ebf\uff0c\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u6b62\u635f\u4ef7\u683c");
		} else if (owner.stopEarnEnabled
				&& owner.stopEarnEdit.getText().toString().length() <= 0) {
			// Stop-earn gets the same five checks as stop-loss, in the same order.
			DialogUtil.showMessage(owner.context, "\u8bf7\u8f93\u5165\u6b62\u76c8\u4ef7\u683c");
		} else if (owner.stopEarnEnabled
				&& !DialogUtil.isNumeric(owner.stopEarnEdit.getText().toString())) {
			DialogUtil.showMessage(owner.context,
					"\u6b62\u76c8\u5fc5\u987b\u4e3a\u6570\u5b57\uff0c\u8bf7\u8f93\u5165\u6570\u5b57");
		} else if (owner.stopEarnEnabled
				&& !DialogUtil.checkDecimalPlaces(owner.stopEarnEdit.getText().toString(),
						DialogUtil.getDecimalPlaces(owner.app.getNyTrade()
								.getMarketData().getDetailsMap().get(owner.stockCode).get(12)))) {
			DialogUtil.showMessage(owner.context,
					"\u6b62\u76c8\u4ef7\u683c\u6700\u591a\u4e3a"
							+ DialogUtil.getDecimalPlaces(owner.app.getNyTrade()
									.getMarketData().getDetailsMap().get(owner.stockCode).get(12))
							+ "\u4f4d\u5c0f\u6570");
		} else if (owner.stopEarnEnabled
				&& Double.parseDouble(owner.stopEarnEdit.getText().toString()) <= 0.0D) {
			DialogUtil.showMessage(owner.context,
					"\u6b62\u76c8\u4ef7\u683c\u5e94\u5927\u4e8e0\uff0c\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u6b62\u76c8\u4ef7\u683c");
		} else if (owner.stopEarnEnabled
				&& Double.parseDouble(owner.stopEarnEdit.getText().toString()) >= 100000000.0D) {
			DialogUtil.showMessage(owner.context,
					"\u6b62\u76c8\u4ef7\u683c\u4e0a\u9650\u4e3a1\u4ebf\uff0c\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u6b62\u76c8\u4ef7\u683c");
		} else if (owner.stopLoseEnabled && !owner.stopEarnEnabled) {
			// This branch handles stop-loss only. refreshStopPrices runs before stopLossPriceText
			// is parsed, so whatever value it leaves in that view is the reference used below.
			owner.refreshStopPrices();
			// The stop-loss text is checked again after the refresh, and this branch's outcome
			// depends on the field as it stands at this point.
			if (!DialogUtil.isNumeric(owner.stopLoseEdit.getText().toString())) {
				DialogUtil.showMessage(owner.context,
						"\u6b62\u635f\u5fc5\u987b\u4e3a\u6570\u5b57\uff0c\u8bf7\u8f93\u5165\u6570\u5b57");
			} else if (owner.buyMode) {
				// In buy mode the stop-loss must be strictly below the reference. With a reference
				// of 50.0, 49.9 passes and 50.0 is rejected.
				if (Double.parseDouble(owner.stopLoseEdit.getText().toString()) >= Double
						.parseDouble(owner.stopLossPriceText.getText().toString())) {
					DialogUtil.showMessage(owner.context,
							"\u6b62\u635f\u8bbe\u7f6e\u4e0d\u7b26\u5408\u6761\u4ef6");
				} else if (owner.tradeFlag) {
					// The confirmation text lists each enabled stop on its own line. In this
					// branch only the stop-loss line is added.
					StringBuffer msg = new StringBuffer();
					if (owner.stopLoseEnabled) {
						msg.append("\u6b62\u635f\uff1a").append(owner.stopLoseEdit.getText()).append("\n");
					}
					if (owner.stopEarnEnabled) {
						msg.append("\u6b62\u76c8\uff1a").append(owner.stopEarnEdit.getText()).append("\n");
					}
					// ignore repeated clicks within 400 ms
					long now = System.currentTimeMillis();
					// lastTick is static, so every panel shares the 400 ms window. A second
					// confirm request inside it is dropped silently, while the direct submitOrder
					// path never checks it.
					if (now - ConditionalOrderPanel.lastTick > 400L) {
						ConditionalOrderPanel.lastTick = now;
						owner.showConfirmDialog(msg);
					}
				} else {
					// With the prompt setting off, the order is submitted straight away without a
					// dialog.
					owner.submitOrder();
				}
			} else if (Double.parseDouble(owner.stopLoseEdit.getText().toString()) <= Double
					.parseDouble(owner.stopLossPriceText.getText().toString())) {
				// In sell mode the rule flips: the stop-loss must be strictly above the reference,
				// so an equal value is rejected.
				DialogUtil.showMessage(owner.context,
						"\u6b62\u635f\u8bbe\u7f6e\u4e0d\u7b26\u5408\u6761\u4ef6");
			} else if (owner.tradeFlag) {
				StringBuffer msg = new StringBuffer();
				if (owner.stopLoseEnabled) {
					msg.append("\u6b62\u635f\uff1a").append(owner.stopLoseEdit.getText()).append("\n");
				}
				if (owner.stopEarnEnabled) {
					msg.append("\u6b62\u76c8\uff1a").append(owner.stopEarnEdit.getText()).append("\n");
				}
				// ignore repeated clicks within 400 ms
				long now = System.currentTimeMillis();
				if (now - ConditionalOrderPanel.lastTick > 400L) {
					ConditionalOrderPanel.lastTick = now;
					owner.showConfirmDialog(msg);
				}
			} else {
				owner.submitOrder();
			}
		} else if (!owner.stopLoseEnabled && owner.stopEarnEnabled) {
			// This branch handles stop-earn only. It follows the same flow as the stop-loss branch
			// but compares against stopWinPriceText after the refresh.
			owner.refreshStopPrices();
			if (!DialogUtil.isNumeric(owner.stopEarnEdit.getText().toString())) {
				DialogUtil.showMessage(owner.context,
						"\u6b62\u76c8\u5fc5\u987b\u4e3a\u6570\u5b57\uff0c\u8bf7\u8f93\u5165\u6570\u5b57");
			} else if (owner.buyMode) {
				// Logs the two strings about to be compared, under the tag "doits", before either
				// is parsed.
				Log.i("doits", owner.stopEarnEdit.getText().toString() + ","
						+ owner.stopWinPriceText.getText().toString());
				// In buy mode the stop-earn must be strictly above the reference. With a reference
				// of 60, 60.1 passes and 60 is rejected.
				if (Double.parseDouble(owner.stopEarnEdit.getText().toString()) <= Double
						.parseDouble(owner.stopWinPriceText.getText().toString())) {
					DialogUtil.showMessage(owner.context,
							"\u6b62\u76c8\u8bbe\u7f6e\u4e0d\u7b26\u5408\u6761\u4ef6");
				} else if (owner.tradeFlag) {
					StringBuffer msg = new StringBuffer();
					if (owner.stopLoseEnabled) {
						msg.append("\u6b62\u635f\uff1a").append(owner.stopLoseEdit.getText()).append("\n");
					}
					if (owner.stopEarnEnabled) {
						msg.append("\u6b62\u76c8\uff1a").append(owner.stopEarnEdit.getText()).append("\n");
					}
					// ignore repeated clicks within 400 ms
					long now = System.currentTimeMillis();
					if (now - ConditionalOrderPanel.lastTick > 400L) {
						ConditionalOrderPanel.lastTick = now;
						owner.showConfirmDialog(msg);
					}
				} else {
					owner.submitOrder();
				}
			} else if (Double.parseDouble(owner.stopEarnEdit.getText().toString()) >= Double
					.parseDouble(owner.stopWinPriceText.getText().toString())) {
				// In sell mode the stop-earn must be strictly below the reference, so an equal
				// value is rejected.
				DialogUtil.showMessage(owner.context,
						"\u6b62\u76c8\u8bbe\u7f6e\u4e0d\u7b26\u5408\u6761\u4ef6");
			} else if (owner.tradeFlag) {
				StringBuffer msg = new StringBuffer();
				if (owner.stopLoseEnabled) {
					msg.append("\u6b62\u635f\uff1a").append(owner.stopLoseEdit.getText()).append("\n");
				}
				if (owner.stopEarnEnabled) {
					msg.append("\u6b62\u76c8\uff1a").append(owner.stopEarnEdit.getText()).append("\n");
				}
				// ignore repeated clicks within 400 ms
				long now = System.currentTimeMillis();
				if (now - ConditionalOrderPanel.lastTick > 400L) {
					ConditionalOrderPanel.lastTick = now;
					owner.showConfirmDialog(msg);
				}
			} else {
				owner.submitOrder();
			}
		} else if (owner.stopLoseEnabled && owner.stopEarnEnabled) {
			// With both stops enabled, the refresh runs once. Both fields must then pass
			// isNumeric, otherwise a single combined message is shown instead of per-field ones.
			owner.refreshStopPrices();
			if (DialogUtil.isNumeric(owner.stopLoseEdit.getText().toString())
					&& DialogUtil.isNumeric(owner.stopEarnEdit.getText().toString())) {
				if (owner.buyMode) {
					// In buy mode the stop-loss is checked against its reference first, then the
					// stop-earn. Only the first failure is reported.
					if (Double.parseDouble(owner.stopLoseEdit.getText().toString()) >= Double
							.parseDouble(owner.stopLossPriceText.getText().toString())) {
						DialogUtil.showMessage(owner.context,
								"\u6b62\u635f\u8bbe\u7f6e\u4e0d\u7b26\u5408\u6761\u4ef6");
					} else if (Double.parseDouble(owner.stopEarnEdit.getText().toString()) <= Double
							.parseDouble(owner.stopWinPriceText.getText().toString())) {
						DialogUtil.showMessage(owner.context,
								"\u6b62\u76c8\u8bbe\u7f6e\u4e0d\u7b26\u5408\u6761\u4ef6");
					} else if (owner.tradeFlag) {
						// In this branch the message carries both lines, stop-loss first.
						StringBuffer msg = new StringBuffer();
						if (owner.stopLoseEnabled) {
							msg.append("\u6b62\u635f\uff1a").append(owner.stopLoseEdit.getText()).append("\n");
						}
						if (owner.stopEarnEnabled) {
							msg.append("\u6b62\u76c8\uff1a").append(owner.stopEarnEdit.getText()).append("\n");
						}
						// ignore repeated clicks within 400 ms
						long now = System.currentTimeMillis();
						if (now - ConditionalOrderPanel.lastTick > 400L) {
							ConditionalOrderPanel.lastTick = now;
							owner.showConfirmDialog(msg);
						}
					} else {
						owner.submitOrder();
					}
				} else if (Double.parseDouble(owner.stopLoseEdit.getText().toString()) <= Double
						.parseDouble(owner.stopLossPriceText.getText().toString())) {
					// In sell mode both rules are reversed: the stop-loss must be strictly above
					// and the stop-earn strictly below their references.
					DialogUtil.showMessage(owner.context,
							"\u6b62\u635f\u8bbe\u7f6e\u4e0d\u7b26\u5408\u6761\u4ef6");
				} else if (Double.parseDouble(owner.stopEarnEdit.getText().toString()) >= Double
						.parseDouble(owner.stopWinPriceText.getText().toString())) {
					DialogUtil.showMessage(owner.context,
							"\u6b62\u76c8\u8bbe\u7f6e\u4e0d\u7b26\u5408\u6761\u4ef6");
				} else if (owner.tradeFlag) {
					StringBuffer msg = new StringBuffer();
					if (owner.stopLoseEnabled) {
						msg.append("\u6b62\u635f\uff1a").append(owner.stopLoseEdit.getText()).append("\n");
					}
					if (owner.stopEarnEnabled) {
						msg.append("\u6b62\u76c8\uff1a").append(owner.stopEarnEdit.getText()).append("\n");
					}
					// ignore repeated clicks within 400 ms
					long now = System.currentTimeMillis();
					if (now - ConditionalOrderPanel.lastTick > 400L) {
						ConditionalOrderPanel.lastTick = now;
						owner.showConfirmDialog(msg);
					}
				} else {
					owner.submitOrder();
				}
			} else {
				DialogUtil.showMessage(owner.context,
						"\u6b62\u635f\u4ef7/\u6b62\u76c8\u4ef7\u5fc5\u987b\u4e3a\u6570\u5b57\uff0c\u8bf7\u8f93\u5165\u6570\u5b57");
			}
		} else if (owner.tradeFlag) {
			// This is reached only when neither stop is enabled, because the three branches above
			// cover every other combination. Both appends are then skipped, and the confirm dialog
			// receives an empty buffer.
			StringBuffer msg = new StringBuffer();
			if (owner.stopLoseEnabled) {
				msg.append("\u6b62\u635f\uff1a").append(owner.stopLoseEdit.getText()).append("\n");
			}
			if (owner.stopEarnEnabled) {
				msg.append("\u6b62\u76c8\uff1a").append(owner.stopEarnEdit.getText()).append("\n");
			}
			// ignore repeated clicks within 400 ms
			long now = System.currentTimeMillis();
			if (now - ConditionalOrderPanel.lastTick > 400L) {
				ConditionalOrderPanel.lastTick = now;
				owner.showConfirmDialog(msg);
			}
		} else {
			// With no stops and the prompt off, the order is submitted immediately.
			owner.submitOrder();
		}
	}

}
