/*
 * Checks a market order on click, then either shows the confirm dialog or submits at once. First
 * it reads the user's TRADEPROMPT setting and the cut bounds. It then checks, in this order:
 * account status, the detail entries at 10 and 11, the buy or sell permission, the lot text and,
 * when enabled, the cut text. The first check that fails shows its message and ends the click.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;


/**
 * 提交订单点击监听器。<br/>
 * 点击提交订单后会进行一些条件判断工作和值的检测工作：<br/>
 * <ol>
 * <li>判断账户是否处于可交易状态</li>
 * <li>判断交易权限是否足够</li>
 * <li>判断手数是否已填写且为整数</li>
 * <li>判断点差是否为整数且在允许范围内</li>
 * <li>检测是否需要确认对话框的提示</li>
 * </ol>
 * 
 * @see MarketPriceFragment
 * @see TradePromptDismissListener
 * 
 */
class TradeOrderSubmitListener
	implements OnClickListener
{

	final MarketPriceFragment	panel;

	TradeOrderSubmitListener(MarketPriceFragment panel)
	{
		this.panel = panel;
	}

	public void onClick(View v)
	{
		// The prefs file is named "set" plus the user id, so each user keeps separate settings.
		// sessionFlag is true when no TRADEPROMPT value is stored.
		SharedPreferences tradePromptPrefs = panel.context.getSharedPreferences(
			"set" + panel.app.getCommonTrade().getRequestInfo().getUserId(),
			Activity.MODE_WORLD_READABLE);
		panel.sessionFlag = tradePromptPrefs.getBoolean("TRADEPROMPT", true);

		//点差允许范围
		double cutLower = Double.valueOf(
			panel.app.getCommonTrade().getMarketData().getDetailsMap()
				.get(panel.stuffCode).get(17)).doubleValue();
		// Both bounds are parsed before any check runs. So the detail list for stuffCode must
		// exist and hold numeric text at 17 and 18, even when the cut input is off.
		double cutUpper = Double.valueOf(
			panel.app.getCommonTrade().getMarketData().getDetailsMap()
				.get(panel.stuffCode).get(18)).doubleValue();

		// Only the status "N" lets the order go on. Any other value, null included, shows the
		// status message.
		if (!"N".equals(panel.app.getCommonTrade().getMarketData().getLastStatus())) {
			com.evnetra.htjy.android.util.DialogUtil.showMessage(
				panel.context, "您的账户处于非正常状态，请确认账户状态！如果确认状态正常，请重新登录重试！");
		} else {

			// The order is refused only when both entries are the string "0"; if either one
			// differs, the checks continue.
			if (panel.app.getCommonTrade().getMarketData()
				.getDetailsMap().get(panel.stuffCode).get(10).equals("0")
				&& panel.app.getCommonTrade().getMarketData()
					.getDetailsMap().get(panel.stuffCode).get(11).equals("0")) {
				com.evnetra.htjy.android.util.DialogUtil.showMessage(
					panel.context,
					"您的可交易手数为0，请确认账户状态！如确认账户状态正常，请重新登录重试！");
			}

			else if (panel.buyMode
				&& panel.app.getCommonTrade().getMarketData()
					.getCommodityParams().get(panel.stuffCode).get("B_O_P")
					.equals("0")) {
				// Buy orders are checked against B_O_P and sell orders against S_O_P. A value of
				// "0" shows the matching no-permission message.
				com.evnetra.htjy.android.util.DialogUtil.showMessage(
					panel.context, "对不起，您没有此商品买入市建权限 ");
			} else if (!panel.buyMode
				&& panel.app.getCommonTrade().getMarketData()
					.getCommodityParams().get(panel.stuffCode).get("S_O_P")
					.equals("0")) {
				com.evnetra.htjy.android.util.DialogUtil.showMessage(
					panel.context, "对不起，您没有此商品卖出市建权限 ");
			} else if ((panel.priceInput
				.getText().toString()).length() <= 0) {
				com.evnetra.htjy.android.util.DialogUtil.showMessage(
					panel.context, "手数不能为空");
			} else if (com.evnetra.htjy.android.util.DialogUtil
				.isNumeric(panel.priceInput
					.getText().toString())
				&& !panel.priceInput
					.getText().toString().contains(".")) {
				// The lot text must pass isNumeric and contain no dot, so "3.5" always ends in the
				// integer message. The cut text is checked only when cutEnabled is set: it must
				// also be numeric and dot-free, and lie within cutLower to cutUpper inclusive. For
				// example, with bounds 0 and 50, a cut of 50 passes and 51 shows the range
				// message.
				if (panel.cutEnabled
					&& !com.evnetra.htjy.android.util.DialogUtil
						.isNumeric(panel.cutInput
							.getText().toString())) {
					com.evnetra.htjy.android.util.DialogUtil
						.showMessage(panel.context, "点差必须为整数");
				} else if (panel.cutEnabled
					&& panel.cutInput.getText().toString()
						.contains(".")) {
					com.evnetra.htjy.android.util.DialogUtil
						.showMessage(panel.context, "点差必须为整数");
				} else if (panel.cutEnabled
					&& (Double.valueOf(
						panel.cutInput.getText()
							.toString()).doubleValue() < cutLower || Double
						.valueOf(
							panel.cutInput.getText()
								.toString())
						.doubleValue() > cutUpper)) {
					StringBuffer strBuf = new StringBuffer();
					strBuf.append("成交价和报价的最大点差").append("请输入范围(")
						.append("" + cutLower).append("~")
						.append("" + cutUpper).append(")").append("内的数");
					com.evnetra.htjy.android.util.DialogUtil
						.showMessage(panel.context, strBuf.toString());
				} else {

					// When sessionFlag is true the order goes through showConfirmDialog; when it
					// is false submitOrder runs directly.
					if (panel.sessionFlag) {
						panel.showConfirmDialog();
					} else {
						panel.submitOrder();
					}
				}
			} else
				com.evnetra.htjy.android.util.DialogUtil.showMessage(
					panel.context, "手数必须为整数");
		}
	}

}
