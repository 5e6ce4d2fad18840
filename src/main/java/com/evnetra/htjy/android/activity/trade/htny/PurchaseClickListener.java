/*
 * Validates an order entry on the market price fragment before it goes out. First it blocks
 * commodities whose code appears among the settings keys. Then it runs a chain of checks on
 * account status, tradable quantity fields, buy or sell permission for the current mode, and the
 * quantity and price inputs. The first failing check shows its message and ends the click. If
 * every check passes, the per-account TRADEPROMPT setting decides between showOrderConfirm and
 * fetchEntries.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.SharedPreferences;
import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;


class PurchaseClickListener implements View.OnClickListener {
    final BuildActivityMarketPriceFragmentZiYouZhaiPai owner;

    PurchaseClickListener(BuildActivityMarketPriceFragmentZiYouZhaiPai fragment) {
        owner = fragment;
    }

    public void onClick(View view) {
        boolean isJYWXSP = false;
        String[] forbiddenCodes = owner.app.getSettings().getKeys();
        // The loop does not break, so any match blocks the order and a code listed twice shows the
        // message twice.
        for (int i = 0; i < forbiddenCodes.length; i++) {
            if (forbiddenCodes[i].equals(owner.stuffCode)) {
                isJYWXSP = true;
                DialogUtil.showMessage(owner.context, "\u8be5\u5546\u54c1\u4e0d\u5141\u8bb8\u6b64\u4ea4\u6613");
            }
        }

        if (!isJYWXSP) {
            // The preferences file name is "set" plus the session account number, so each account
            // keeps its own prompt setting.
            SharedPreferences defaultSharedPreferences = owner.context.getSharedPreferences("set" + "" + owner.app.getNyTrade().getSession().getAccountNo(), 1);
            // TRADEPROMPT defaults to true, so an account that never set it gets the confirmation
            // step.
            owner.pendingFlag = defaultSharedPreferences.getBoolean("TRADEPROMPT", true);
            // Parsed for validation only; the values themselves are not used
            Double.valueOf(owner.app.getNyTrade().getMarketData().getDetailsMap().get(owner.stuffCode).get(17)).doubleValue();
            Double.valueOf(owner.app.getNyTrade().getMarketData().getDetailsMap().get(owner.stuffCode).get(18)).doubleValue();

            // Only a last status of exactly "N" lets the checks continue; null or any other value
            // stops here.
            if (!"N".equals(owner.app.getNyTrade().getMarketData().getLastStatus())) {
                DialogUtil.showMessage(owner.context, "\u60a8\u7684\u8d26\u6237\u72b6\u6001\u5904\u4e8e\u975e\u6b63\u5e38\u72b6\u6001  \u8bf7\u786e\u8ba4\u8d26\u6237\u72b6\u6001");
            } else if (owner.app.getNyTrade().getMarketData().getDetailsMap().get(owner.stuffCode).get(10).equals("0") && owner.app.getNyTrade().getMarketData().getDetailsMap().get(owner.stuffCode).get(11).equals("0")) {
                DialogUtil.showMessage(owner.context, "\u60a8\u7684\u53ef\u4ea4\u6613\u6570\u91cf\u4e3a0\uff0c\u8bf7\u786e\u8ba4\u8d26\u6237\u72b6\u6001\uff01\u5982\u786e\u8ba4\u8d26\u6237\u72b6\u6001\u6b63\u5e38\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55\u91cd\u8bd5\uff01");
            } else if (owner.isBuyMode.booleanValue() && owner.app.getNyTrade().getMarketData().getCommodityParams().get(owner.stuffCode).get("C_L_B_O").equals("0")) {
                DialogUtil.showMessage(owner.context, "\u5bf9\u4e0d\u8d77\uff0c\u60a8\u6ca1\u6709\u6b64\u5546\u54c1\u6458\u724c\u4e70\u5165\u6743\u9650 ");
            } else if (!owner.isBuyMode.booleanValue() && owner.app.getNyTrade().getMarketData().getCommodityParams().get(owner.stuffCode).get("C_L_C_O").equals("0")) {
                DialogUtil.showMessage(owner.context, "\u5bf9\u4e0d\u8d77\uff0c\u60a8\u6ca1\u6709\u6b64\u5546\u54c1\u6458\u724c\u552e\u51fa\u6743\u9650 ");
            } else if (owner.quantityInput.getText().toString().length() <= 0) {
                DialogUtil.showMessage(owner.context, "\u6570\u91cf\u4e0d\u80fd\u4e3a\u7a7a");
            } else if (!DialogUtil.isNumeric(owner.quantityInput.getText().toString()) || owner.quantityInput.getText().toString().contains(".")) {
                DialogUtil.showMessage(owner.context, "\u6570\u91cf\u5fc5\u987b\u4e3a\u6574\u6570");
            } else if (owner.zhaipaiPriceView.getText().toString().length() <= 0) {
                DialogUtil.showMessage(owner.context, "\u4ef7\u683c\u4e0d\u80fd\u4e3a\u7a7a");
            } else {
                // pendingFlag holds the TRADEPROMPT value just read: true routes to
                // showOrderConfirm, false calls fetchEntries straight away.
                if (owner.pendingFlag) {
                    owner.showOrderConfirm();
                } else {
                    owner.fetchEntries();
                }
            }
        }
    }
}
