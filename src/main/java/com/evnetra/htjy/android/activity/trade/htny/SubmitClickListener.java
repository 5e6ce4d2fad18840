/*
 * Click handler for the build button that runs pre-submit checks in a fixed order. Each failed
 * check shows a dialog and stops before the order is sent. Only when every check passes does it
 * call submitOrder on the panel, whose code, mode and input fields it reads directly.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;


// 提交按钮点击监听
// - 不可交易的商品, 返回此次操作
// - 交易状态不正常, 返回此次操作
// - 可交易数量为0, 返回此次操作
// - 买操作该商品的交易权限为零, 返回此次操作
// - 卖操作该商品交易权限为零, 返回此次操作
// - 检查数量是否为空或为小数
// - 检查价格是否为空、是否为数字、小数位数及是否为0
class SubmitClickListener implements View.OnClickListener {
    final BuildTradePanel panel;

    SubmitClickListener(BuildTradePanel buildtradepanel) {
        this.panel = buildtradepanel;
    }

    @Override
    public void onClick(View view) {

        final String[] arrayOfNotAllowedStuffs = this.panel.app.getSettings().getKeys();// 不允许的商品编号列表
        Boolean isStuffAllowed = true;// 默认为允许交易

        // The loop does not stop on a match, so a code listed twice shows the refusal dialog
        // twice.
        for (int i = 0; i < arrayOfNotAllowedStuffs.length; i++) {
            if (arrayOfNotAllowedStuffs[i].equals(panel.stuffCode)) {
                DialogUtil.showMessage(panel.context, "该商品不允许此交易");
                isStuffAllowed = false;
                continue;
            }

        }
        // A refused code skips every later check and the submission, with no other message.
        if (isStuffAllowed) {
            // The trade-prompt flag comes from preferences named "set" plus the account number,
            // defaulting to true, and is stored on the panel before any later check can fail.
            SharedPreferences settings = panel.context.getSharedPreferences("set" + panel.app.getNyTrade().getSession().getAccountNo(), Context.MODE_PRIVATE);
            panel.tradePromptOn = settings.getBoolean("TRADEPROMPT", true);

            // Only the exact status "N" passes; any other value, including null, blocks the order.
            if (!"N".equals(this.panel.app.getNyTrade().getMarketData().getLastStatus())) {
                DialogUtil.showMessage(panel.context, "您的账户状态处于非正常状态  请确认账户状态");
                return;
            }
            // The order is blocked only when elements 10 and 11 are both "0"; if either one is
            // non-zero it goes on.
            if (this.panel.app.getNyTrade().getMarketData().getDetailsMap().get(this.panel.stuffCode).get(10).equals("0")
                    && this.panel.app.getNyTrade().getMarketData().getDetailsMap().get(this.panel.stuffCode).get(11).equals("0")) {
                DialogUtil.showMessage(panel.context, "您的可交易数量为0，请确认账户状态！如确认账户状态正常，请重新登录重试！");
                return;
            }

            // Buy mode checks the C_L_B_O parameter and sell mode checks C_L_C_O; a value of "0"
            // refuses that direction.
            if (panel.buyMode && this.panel.app.getNyTrade().getMarketData().getCommodityParams().get(this.panel.stuffCode).get("C_L_B_O").equals("0")) {
                DialogUtil.showMessage(panel.context, "对不起，您没有此商品售出摘牌权限 ");
                return;
            }
            if (!panel.buyMode && this.panel.app.getNyTrade().getMarketData().getCommodityParams().get(this.panel.stuffCode).get("C_L_C_O").equals("0")) {
                DialogUtil.showMessage(panel.context, "对不起，您没有此商品购入条件摘牌权限");
                return;
            }
            if (panel.quantityInput.getText().toString().length() <= 0) {
                DialogUtil.showMessage(panel.context, "数量不能为空");
                return;
            }
            // Any text with a dot is refused even when it is numeric, so "3.0" fails and "3"
            // passes.
            if (!DialogUtil.isNumeric(panel.quantityInput.getText().toString())
                    || panel.quantityInput.getText().toString().contains(".")) {
                DialogUtil.showMessage(panel.context, "数量必须为整数");
                return;
            }

            if (panel.priceInput.getText().toString().length() <= 0) {
                DialogUtil.showMessage(panel.context, "价格不能为空");
                return;
            }
            if (!DialogUtil.isNumeric(panel.priceInput.getText().toString())) {
                DialogUtil.showMessage(panel.context, "价格必须为数字，请输入数字");
                return;
            }
            // The allowed number of decimals comes from element 12 of the detail list, the same
            // element loadStuffParams keeps as priceDecimals.
            if (!DialogUtil.checkDecimalPlaces(panel.priceInput.getText().toString(),
                    DialogUtil.getDecimalPlaces(this.panel.app.getNyTrade().getMarketData().getDetailsMap().get(this.panel.stuffCode).get(12)))) {
                DialogUtil.showMessage(panel.context,
                        "价格最多为" + DialogUtil.getDecimalPlaces(this.panel.app.getNyTrade().getMarketData().getDetailsMap().get(this.panel.stuffCode).get(12))
                                + "位小数");
                return;
            }

            // Any text whose numeric value is zero is refused, so "0", "0.0" and "0.00" all fail.
            if (Double.parseDouble(panel.priceInput.getText().toString()) == 0) {
                DialogUtil.showMessage(panel.context, "价格不能为0");
                return;
            }
            panel.submitOrder();
        }

    }
}
